// Stand-in for the client SDK's camera switch callback.
package com.norvanix.fpwcsapi.handler;

public interface CameraSwitchHandler {
    void onCameraSwitchDone(boolean isFrontCamera);

    void onCameraSwitchError(String error);
}
