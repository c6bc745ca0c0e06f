/*
 * Muxes one video file and one audio file into a new MP4 by running an FFmpegKit command, and
 * passes the output file to a callback only on success.
 */
package com.evroria.sportup.Utils.movie;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.evroria.sportup.Utils.Log;

import java.io.File;
import java.util.function.Consumer;

public class Muxer {

    public static void mux(String dstPath, String audioPath, String videoPath, Consumer<File> run) {
        // Input 0 is the video and input 1 the audio. All streams of the video are kept, the audio
        // streams of the second input are added, and streams are copied without re-encoding.
        // Output stops at the shorter input.
        String SHELL_COMMAND = "-i \"" + videoPath + "\" -i \"" + audioPath + "\" -shortest -fflags shortest -map 0 -map 1:a -c copy  \"" + dstPath + "\"";
        Log.I(SHELL_COMMAND);
        // execute runs synchronously, so the callback runs on the calling thread before mux
        // returns. Cancel and failure are only logged, and the callback is not called.
        FFmpegSession session = FFmpegKit.execute(SHELL_COMMAND);
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            // SUCCESS
            Log.I("Async command execution completed successfully.");
            run.accept(new File(dstPath));
        } else if (ReturnCode.isCancel(session.getReturnCode())) {
            // CANCEL
            Log.I("Async command execution cancelled by user.");
        } else {
            // FAILURE
            Log.I(String.format("Command failed with state %s and rc %s.%s", session.getState(), session.getReturnCode(), session.getFailStackTrace()));
        }
    }
}
