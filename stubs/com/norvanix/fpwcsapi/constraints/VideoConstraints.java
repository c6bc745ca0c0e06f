// Stand-in for the client SDK's video constraints (no camera here; kept only as settings).
package com.norvanix.fpwcsapi.constraints;

public class VideoConstraints {
    private int cameraId;

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }
}
