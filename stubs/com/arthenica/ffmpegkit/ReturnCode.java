// Stand-in for FFmpegKit's return code.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    /**
     * These constants are package-private here, whereas FFmpegKit's ReturnCode makes SUCCESS and
     * CANCEL public, so app code cannot name them against this stub.
     */
    static final int SUCCESS = 0;
    static final int FAILURE = 1;
    static final int CANCEL = 255;

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
