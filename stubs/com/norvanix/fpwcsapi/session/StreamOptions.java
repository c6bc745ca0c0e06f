// Stand-in for the client SDK's stream options (kept as settings; no media runs here).
package com.norvanix.fpwcsapi.session;

import com.norvanix.fpwcsapi.constraints.Constraints;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.SurfaceViewRenderer;

public class StreamOptions {
    private String name;
    private String rtmpUrl;
    private final Map<String, String> custom = new HashMap<>();
    private SurfaceViewRenderer renderer;
    private Constraints constraints = new Constraints();
    private String[] stripCodecs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setCustom(String key, String value) {
        custom.put(key, value);
    }

    public void setRenderer(SurfaceViewRenderer renderer) {
        this.renderer = renderer;
    }

    public Constraints getConstraints() {
        return constraints;
    }

    public void setConstraints(Constraints constraints) {
        this.constraints = constraints;
    }

    public void setStripCodecs(String[] stripCodecs) {
        this.stripCodecs = stripCodecs;
    }
}
