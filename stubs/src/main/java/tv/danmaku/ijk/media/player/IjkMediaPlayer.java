// Stand-in for IJKPlayer's IjkMediaPlayer (Tencent IoT fork; not served here): decodes nothing, tracks its state and calls the listeners in a player's order on the caller's looper; tells the XP2P stand-in when it opens a stream of its proxy.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/**
 * Listener callbacks are posted to a Handler on the constructing thread's looper, or the main
 * looper when that thread has none. release drops pending posts and listeners, so nothing fires
 * afterwards. prepareAsync then start gives onPrepared followed by one rendering-start info, which
 * fires again only after stop.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_ERROR = 6;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static int logLevel;

    private final Handler handler;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnSeekCompleteListener onSeekComplete;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private String dataSource;
    private Surface surface;
    private boolean startOnPrepared;
    private boolean preparing;
    private boolean prepared;
    private boolean playing;
    private boolean startPending;
    private boolean rendered;
    private boolean released;
    private long position;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float frameSpeed = 1f;
    private String recordPath;

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER && "start-on-prepared".equals(name)) {
            startOnPrepared = value != 0;
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void prepareAsync() {
        if (released || preparing || prepared) return;
        preparing = true;
        handler.post(() -> {
            if (released || !preparing) return;
            preparing = false;
            prepared = true;
            com.tencent.xnet.XP2P.streamOpened(dataSource); // the stream is pulled through the XP2P proxy
            if (onPrepared != null) onPrepared.onPrepared(this);
            if (startOnPrepared || startPending) begin();
        });
    }

    @Override
    public void start() {
        if (released) return;
        if (prepared) begin();
        else startPending = true;
    }

    private void begin() {
        startPending = false;
        if (playing) return;
        playing = true;
        if (!rendered) {
            rendered = true;
            handler.post(() -> {
                if (!released && onInfo != null) onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    public void pause() {
        playing = false;
        startPending = false;
    }

    public void stop() {
        playing = false;
        startPending = false;
        preparing = false;
        prepared = false;
        rendered = false;
    }

    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
        onPrepared = null;
        onCompletion = null;
        onSeekComplete = null;
        onError = null;
        onInfo = null;
        surface = null;
    }

    public void seekTo(long msec) {
        if (released) return;
        position = msec;
        handler.post(() -> {
            if (!released && onSeekComplete != null) onSeekComplete.onSeekComplete(this);
        });
    }

    public long getDuration() {
        // Always 0 here, while the real player reports the stream's duration in milliseconds.
        return 0L;
    }

    public long getCurrentPosition() {
        // This is only the last seekTo value and never advances, unlike the real player's playback
        // position.
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void startRecord(String path) {
        recordPath = path;
    }

    public void stopRecord() {
        recordPath = null;
    }

    public void setFrameSpeed(float speed) {
        frameSpeed = speed;
    }
}
