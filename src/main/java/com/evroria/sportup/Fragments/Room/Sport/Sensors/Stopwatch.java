/*
 * Measures active elapsed time, with pauses left out. It ticks every 10 ms on its own
 * HandlerThread and runs the supplied callback on each tick. Whether it is paused is read from
 * SensorsUnifier.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.evroria.sportup.Utils.Log;

public class Stopwatch {

    private long currentTime;
    private long startTime;
    private long eventTimer;
    private long pauseTimer;
    private long prevTime;

    private final Runnable callback;

    private final Handler timerHandler;

    public Stopwatch(Runnable callback) {
        this.callback = callback;
        HandlerThread thread = new HandlerThread("Stopwatch");
        thread.start();
        timerHandler = new Handler(thread.getLooper());
    }

    private final Runnable updateTimerThread = new Runnable() {

        @Override
        public void run() {
            if (SystemClock.uptimeMillis() > startTime) {
                currentTime = SystemClock.uptimeMillis();
                if (!SensorsUnifier.isPause()) {
                    // Example: started at uptime 1000 and paused from 5000 to 7000, so pauseTimer
                    // is 2000; at 9000 the reported time is 9000 - 1000 - 2000 = 6000.
                    eventTimer = currentTime - startTime - pauseTimer;
                } else {
                    // While paused, the gap since the previous tick is added to pauseTimer, so the
                    // paused stretch is later subtracted.
                    pauseTimer += currentTime - prevTime;
                }
                prevTime = currentTime;
            }
            callback.run();
            timerHandler.postDelayed(this, 10);
        }
    };

    public void start() {
        startTime = SystemClock.uptimeMillis();
        currentTime = startTime;
        eventTimer = 0;
        pauseTimer = 0;
        SensorsUnifier.setPause(false);
        if (timerHandler != null) {
            timerHandler.postDelayed(updateTimerThread, 10);
        }
    }

    public void stop() {
        if (timerHandler != null) {
            timerHandler.removeCallbacks(updateTimerThread);
            // Quitting the looper ends the thread, so posts made by start() after stop() never
            // run.
            timerHandler.getLooper().quitSafely();
        }
    }

    public long getTime() {
        return eventTimer;
    }

    public void setTime(long time) {
        Log.I("set Stopwatch" + time);
        // Moving startTime back by time makes the next tick report about time as elapsed, less any
        // pause already counted.
        startTime = SystemClock.uptimeMillis() - time;
    }
}
