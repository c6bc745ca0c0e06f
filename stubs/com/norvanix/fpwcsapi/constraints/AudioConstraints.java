// Stand-in for the client SDK's audio constraints (no microphone here; kept only as settings).
package com.norvanix.fpwcsapi.constraints;

import org.webrtc.MediaConstraints;

public class AudioConstraints {
    private boolean useStereo;
    private final MediaConstraints mediaConstraints = new MediaConstraints();

    public void setUseStereo(boolean useStereo) {
        this.useStereo = useStereo;
    }

    public MediaConstraints getMediaConstraints() {
        return mediaConstraints;
    }
}
