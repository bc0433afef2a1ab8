// Stand-in for FFmpegKit's FFmpegSession (not served here): the finished session handed to the completion callback.
package com.antonkarpenko.ffmpegkit;

public class FFmpegSession {
    private final String command;
    private final ReturnCode returnCode;
    private final String failStackTrace;

    public FFmpegSession(String command, ReturnCode returnCode, String failStackTrace) {
        this.command = command;
        this.returnCode = returnCode;
        this.failStackTrace = failStackTrace;
    }

    public String getCommand() {
        return command;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}
