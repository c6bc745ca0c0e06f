// Stand-in for FFmpegKit's session state.
package com.arthenica.ffmpegkit;

public enum SessionState {
    COMPLETED,
    FAILED
}
