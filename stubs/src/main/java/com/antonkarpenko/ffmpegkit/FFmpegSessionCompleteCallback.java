// Stand-in for FFmpegKit's FFmpegSessionCompleteCallback (not served here): called once the session ends.
package com.antonkarpenko.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
