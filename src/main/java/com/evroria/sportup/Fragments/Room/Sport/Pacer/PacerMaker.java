/*
 * Plays a step sound at a steady interval so the runner covers the remaining distance in the
 * remaining time. Each tick recomputes the interval from the shared
 * SensorsUnifier.eventCurrentData (distance, elapsed time, stride) and posts the next tick on a
 * Handler. Ticking ends when nothing is left to cover. setTime stops the schedule and recomputes
 * the interval, so start must be called again afterwards; start and stop also switch the step
 * detector on and off.
 */
package com.evroria.sportup.Fragments.Room.Sport.Pacer;

import android.media.MediaPlayer;
import android.os.Handler;

import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.StepDetectorManager;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.Log;

public class PacerMaker {
    private static final float DEFAULT_VOLUME = 0.05F;
    private static final float MAXIMUM_STRIDE_LENGTH = 5;
    private static final int MAX_STEP_PERIOD=1000;
    private static final int MIN_STEP_PERIOD=250;
    private static final float MINIMUM_STRIDE_LENGTH=0.1F;

    /**
     * Created once per pacer with looping off, so each start plays the sample a single time.
     */
    private final MediaPlayer mediaPlayer = MediaPlayer.create(SportUpApplication.getAppContext(),R.raw.single_step);
    private final float eventDistance;
    long desiredTime;
    float volume=DEFAULT_VOLUME;
    Handler handler = new Handler();


    private int period;

    public float getEventDistance() {
        return eventDistance;
    }

    public PacerMaker(float eventDistance, long desiredTime) {
        this.eventDistance = eventDistance;
        this.desiredTime = desiredTime;
        mediaPlayer.setLooping(false);
        period=calculatePeriod();
    }

    public long getDesiredTime() {
        return desiredTime;
    }

    public void setVolume(float volume){
        this.volume=volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setTime(long desiredTime){
        stop();
        this.desiredTime = desiredTime;
        period=calculatePeriod();
    }

    public void start(){
        Log.I("Pacer->start: " + period);
        // Each start makes a new Handler on the calling thread's looper; stop removes pending
        // ticks from whichever handler is current.
        handler=new Handler();
        handler.post(callbackMetronome);
        StepDetectorManager.start();

    }

    public void stop(){
        Log.I("Pacer->stop");
        StepDetectorManager.stop();
        handler.removeCallbacks(callbackMetronome);
    }

    public int calculatePeriod(){

        // Example: 5000 m with 1000 m done leaves 4000 m; 1,500,000 ms with 300,000 ms elapsed
        // leaves 1,200,000 ms. A stride of 1.0 gives 4000 steps and 300 ms per step. A stride of
        // 0.8 gives 240 ms, which is raised to 250. Stride is clamped to 0.1–5, and the result to
        // 250–1000. The result is 0 once distance or time runs out.
        float distanceLeftInMeters=this.eventDistance -SensorsUnifier.eventCurrentData.getDistance();
        float timeLeftInMiliseconds= this.desiredTime - SensorsUnifier.eventCurrentData.getTime();
        if(distanceLeftInMeters>0 && timeLeftInMiliseconds>0) {
            float strideLength= SensorsUnifier.eventCurrentData.getStride();
            if(strideLength<MINIMUM_STRIDE_LENGTH){
                strideLength=MINIMUM_STRIDE_LENGTH;
            }
            if(strideLength>MAXIMUM_STRIDE_LENGTH) {
                strideLength=MAXIMUM_STRIDE_LENGTH;
            }

            float steps=distanceLeftInMeters/strideLength ;
            if(steps>0) {
                // This also writes the unclamped value into the field; callers overwrite it with
                // the clamped value that is returned.
                period = Math.round(timeLeftInMiliseconds / steps);
                if (period<MIN_STEP_PERIOD){
                    return MIN_STEP_PERIOD;
                }
                return Math.min(period,MAX_STEP_PERIOD);
            }
        }
        return 0;
    }

    private final Runnable callbackMetronome = new Runnable() {
        @Override
        public void run() {
            Log.I("Pacer->metronome->interval:" + period);
            period=calculatePeriod();
            if(period>0) {
                // The next tick is scheduled before the sound plays, so a changed interval takes
                // effect at once and a zero interval ends the loop through stop.
                handler.postDelayed(callbackMetronome, period);
                playStep();
            }else{
                stop();
            }
        }
    };

    private void playStep(){
        // Rewinding restarts the sample even if the previous step is still sounding; the volume is
        // applied on every step, so slider changes are heard on the next tick.
        mediaPlayer.seekTo(0);
        mediaPlayer.setVolume(volume,volume);
        mediaPlayer.start();
    }

    /**
     * Speed in metres per second, e.g. 4000 m over 1,200,000 ms is about 3.33.
     */
    public Float getDesiredSpeed(){
        float distanceLeftInMeters= this.eventDistance - SensorsUnifier.eventCurrentData.getDistance();
        float timeLeftInMiliseconds= this.desiredTime - SensorsUnifier.eventCurrentData.getTime();
        if(distanceLeftInMeters>0 && timeLeftInMiliseconds>0){
            return distanceLeftInMeters/(timeLeftInMiliseconds/1000);
        }
        return null;
    }
}
