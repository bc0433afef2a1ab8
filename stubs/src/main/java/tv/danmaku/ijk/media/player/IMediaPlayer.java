// Stand-in for IJKPlayer's IMediaPlayer (Tencent IoT fork; not served here): the info constant, the listener interfaces and the calls the app makes through it.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void start();

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);

        boolean onInfoSEI(IMediaPlayer mp, int what, int extra, String seiContent);

        void onInfoAudioPcmData(IMediaPlayer mp, byte[] pcm, int length);
    }
}
