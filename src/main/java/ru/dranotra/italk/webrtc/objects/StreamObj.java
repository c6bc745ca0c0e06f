/*
 * Describes one media stream on top of the inherited coordinates: media session id, name, publish
 * and audio/video flags, status, SDP, recording flag, size, bitrate, quality, media provider, info
 * and a nested room block. Only status and info have setters.
 */
package ru.dranotra.italk.webrtc.objects;

import flexjson.JSON;

import lombok.Getter;
import lombok.Setter;
import ru.dranotra.italk.webrtc.objects.enums.EStreamStatus;

public class StreamObj extends CoordsObj {

    private String mediaSessionId;
    private String name;
    @Getter private boolean published;
    private boolean hasVideo;
    private boolean hasAudio;
    @Setter  private EStreamStatus status;

    public String getMediaSessionId() {
        return mediaSessionId;
    }

    public String getName() {
        return name;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public EStreamStatus getStatus() {
        return status;
    }

    private String sdp;

    /**
     * Flexjson leaves this property out when it serializes, so the SDP text stays out of the JSON
     * while this getter still returns it.
     */
    @JSON(include = false)
    public String getSdp() {
        return sdp;
    }

    @Getter
    private boolean record;
    @Getter private int width;
    @Getter private int height;
    @Getter
    private int bitrate;
    @Getter
    private int quality;


    @Getter
    private String mediaProvider;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Getter @Setter private String info;
    @Getter private StreamCustom custom;


}
