// Stand-in for the client SDK's media constraints of a stream (audio and video, each on or off).
package com.norvanix.fpwcsapi.constraints;

public class Constraints {
    private AudioConstraints audioConstraints = new AudioConstraints();
    private VideoConstraints videoConstraints = new VideoConstraints();
    private boolean audio = true;
    private boolean video = true;

    public AudioConstraints getAudioConstraints() {
        return audioConstraints;
    }

    public void setAudioConstraints(AudioConstraints audioConstraints) {
        this.audioConstraints = audioConstraints;
    }

    public VideoConstraints getVideoConstraints() {
        return videoConstraints;
    }

    public void setVideoConstraints(VideoConstraints videoConstraints) {
        this.videoConstraints = videoConstraints;
    }

    public void updateAudio(boolean audio) {
        this.audio = audio;
    }

    public void updateVideo(boolean video) {
        this.video = video;
    }
}
