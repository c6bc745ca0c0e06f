// Stand-in for FFmpegKit's session: the outcome of one FFmpegKit.execute.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final ReturnCode returnCode;
    private final SessionState state;
    private final String failStackTrace;

    /**
     * The session is built already finished here. In FFmpegKit a session exists before it runs,
     * and its state changes while it runs.
     */
    FFmpegSession(ReturnCode returnCode, SessionState state, String failStackTrace) {
        this.returnCode = returnCode;
        this.state = state;
        this.failStackTrace = failStackTrace;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public SessionState getState() {
        return state;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}
