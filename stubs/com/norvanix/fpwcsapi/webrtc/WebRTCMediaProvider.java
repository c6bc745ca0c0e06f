// Stand-in for the client SDK's WebRTC media provider: no media engine runs on this machine.
package com.norvanix.fpwcsapi.webrtc;

import android.content.Context;

public class WebRTCMediaProvider {
    private static final WebRTCMediaProvider instance = new WebRTCMediaProvider();
    private Context context;

    public static WebRTCMediaProvider getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void close() {
        context = null;
    }
}
