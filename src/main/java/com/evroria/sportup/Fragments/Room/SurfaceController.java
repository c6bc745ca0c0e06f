/*
 * Owns one SurfaceViewRenderer and the single Stream shown in it, either a remote stream played by
 * name or the local user's published stream. Every operation is posted to MainActivity's UI
 * thread, and each renderer or publish call replaces the stream field, so a caller that must end
 * the old stream calls stopStream() first, as update() does. The view is hidden through alpha:
 * setInvisible() sets alpha 0 and leaves visibility as it is, while setVisible() restores both.
 * isUpdate marks a stop-and-republish so status listeners can tell it from a real stop.
 */
package com.evroria.sportup.Fragments.Room;

import android.view.View;

import com.norvanix.fpwcsapi.constraints.AudioConstraints;
import com.norvanix.fpwcsapi.constraints.Constraints;
import com.norvanix.fpwcsapi.constraints.VideoConstraints;
import com.norvanix.fpwcsapi.session.Stream;
import com.norvanix.fpwcsapi.session.StreamOptions;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.Log;

import java.util.UUID;

import org.webrtc.MediaConstraints;
import org.webrtc.SurfaceViewRenderer;

public class SurfaceController {
    private final SurfaceViewRenderer view;
    private Stream stream;
    /**
     * True from update() until the next stopStream() that finds a stream; read by the publish
     * button's status listener.
     */
    private boolean isUpdate;

    public SurfaceController(SurfaceViewRenderer view) {
        this.view = view;
        // Starts transparent; it becomes visible only when a video stream plays or is published.
        setInvisible();
    }

    /* ======= Data ======= */

    public Stream getStream() {
        return stream;
    }

    public SurfaceViewRenderer getView() {
        return view;
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    /* ======= Logic ======= */

    public void renderer(String roomName, String webrtcname) {
        MainActivity.getInstance().runOnUiThread(() -> {

            StreamOptions streamOpts = new StreamOptions();
            // The RTMP address is built from the wcs_domain string resource with port 1935 and
            // path live; publish() uses the same address.
            streamOpts.setRtmpUrl("rtmp://" + SportUpApplication.getAppContext().getString(R.string.wcs_domain) + ":1935/live");
            streamOpts.setName(webrtcname);
            streamOpts.setCustom("room", roomName);
            streamOpts.setRenderer(view);
            stream = NetworkService.getSession().createStream(streamOpts);
            play();
        });

    }

    public void publish(String roomUuid, boolean isVideo, boolean isAudio) {
        MainActivity.getInstance().runOnUiThread(() -> {
            // Name layout is 'v' or 'a', then the user uuid, then the first 8 characters of a
            // random UUID. For user uuid u1 and random UUID 1a2b3c4d-..., an audio stream is named
            // au11a2b3c4d, which getUuid() turns back into u1.
            String streamName = (isVideo ? "v" : "a") + AuthUtils.authorizedUser.getUserDTO().getUuid() + UUID.randomUUID().toString().substring(0, 8);

            StreamOptions streamOpts = new StreamOptions();
            streamOpts.setRtmpUrl("rtmp://" + SportUpApplication.getAppContext().getString(R.string.wcs_domain) + ":1935/live");
            Constraints constraints = streamOpts.getConstraints();
            streamOpts.setName(streamName);
            streamOpts.setCustom("room", roomUuid);
            streamOpts.setRenderer(view);

            VideoConstraints videoConstraints = constraints.getVideoConstraints();
            // Camera id is fixed at 1 for every publish; later camera changes go through
            // Stream.switchCamera.
            videoConstraints.setCameraId(1);
            constraints.setVideoConstraints(videoConstraints);

            AudioConstraints audioConstraints = constraints.getAudioConstraints();
            audioConstraints.setUseStereo(false);
            constraints.setAudioConstraints(audioConstraints);

            MediaConstraints mediaConstraints = audioConstraints.getMediaConstraints();
            // These optional constraints turn on automatic gain, echo cancellation, noise
            // suppression, high-pass filtering, typing-noise detection and audio mirroring on the
            // audio track.
            mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
            mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("googAutoGainControl2", "true"));

            mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
            mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("googEchoCancellation2", "true"));

            mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
            mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("googNoiseSuppression2", "true"));

            mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
            mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("googTypingNoiseDetection", "true"));
            mediaConstraints.optional.add(new MediaConstraints.KeyValuePair("googAudioMirroring", "true"));

            // Audio-only publishes leave the alpha untouched, so after stopStream() the view stays
            // transparent.
            if (isVideo) {
                setVisible();
            }

            streamOpts.setConstraints(constraints);
            String[] blockedCodecs = {"h264", "flv", "mpv"};
            streamOpts.setStripCodecs(blockedCodecs);
            // Tracks are switched on or off from the flags after the constraints are attached, so
            // isVideo false publishes audio only.
            streamOpts.getConstraints().updateVideo(isVideo);
            streamOpts.getConstraints().updateAudio(isAudio);

            stream = NetworkService.getSession().createStream(streamOpts);
            stream.publish();
        });
    }

    public void play() {
        MainActivity.getInstance().runOnUiThread(() -> {

            // Every status change is logged; PLAYING reveals the view only for video streams,
            // judged by the 'v' name prefix.
            stream.on((stream1, status) -> {
                Log.I("Stream(" + stream1 + ")->" + status);
                switch (status) {
                    case PLAYING:
                        Log.I("Stream(" + stream1 + ")->" + status);
                        if (stream1.getName().charAt(0) == 'v') {
                            setVisible();
                        }
                        break;
                    case STOPPED:
                    case FAILED:
                        // A stopped or failed playback stops the stream, hides the view and clears
                        // the field, so getStream() returns null until the next renderer or
                        // publish call.
                        stopStream();
                        setInvisible();
                        setStream(null);
                        break;
                }
            });

            stream.play();
        });
    }

    public void stopStream() {
        MainActivity.getInstance().runOnUiThread(() -> {
            // A null stream is skipped but the view is still hidden; isUpdate is cleared only when
            // a stream existed.
            if (stream != null) {
                stream.stop();
                isUpdate = false;
            }
            setInvisible();
        });
    }

    public void update(String uuid, boolean isVideo, boolean isAudio) {
        MainActivity.getInstance().runOnUiThread(() -> {
            stopStream();

            // stopStream() has just reset isUpdate to false, so the flag is set again here, before
            // the new publish.
            isUpdate = true;
            publish(uuid, isVideo, isAudio);
        });
    }

    private void setVisible() {
        MainActivity.getInstance().runOnUiThread(() -> {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(1);
        });
    }

    private void setInvisible() {
        MainActivity.getInstance().runOnUiThread(() -> {
            // Only alpha changes; visibility stays as it was, so the view keeps its layout space.
            view.setAlpha(0);
        });
    }

    // Stream names are a one-letter "v"/"a" prefix, the user uuid and an 8-character random suffix.
    public static String getUuid(String streamName) {
        // Names shorter than 9 characters throw StringIndexOutOfBoundsException. Example:
        // au1abcd1234 loses its first character to give u1abcd1234 (10 characters), and dropping
        // the last 8 leaves u1.
        String name = streamName.substring(1);
        return name.substring(0, name.length() - 8);
    }
}
