// Stand-in for FFmpegKit (not served here): cannot transcode, so every session ends failed with that reason, on a new thread.
package com.antonkarpenko.ffmpegkit;

public class FFmpegKit {
    public static final int UNAVAILABLE = 1;

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback callback) {
        final FFmpegSession session = new FFmpegSession(command, new ReturnCode(UNAVAILABLE),
                "FFmpeg transcoding is not available in this build (FFmpegKit stand-in)");
        if (callback != null) new Thread(() -> callback.apply(session), "ffmpegkit-stub").start();
        return session;
    }
}
