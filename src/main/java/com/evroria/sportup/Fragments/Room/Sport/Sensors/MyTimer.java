/*
 * Runs the subclass's callingBack() repeatedly on a java.util.Timer background thread, first after
 * one period and then every period milliseconds.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors;

import java.util.Timer;
import java.util.TimerTask;

public abstract class MyTimer {


    private long period;
    private Timer timer = new Timer();

    public Timer getTimer() {
        return timer;
    }

    public boolean start(long period) {
        this.period = period;
        // After stop() the timer is null, so start() schedules nothing and returns false; update()
        // is the way to resume.
        if (timer != null) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    MyTimer.this.callingBack();
                }
            }, period, period);
            return true;
        }
        return false;
    }

    public void update() {
        // A cancelled Timer cannot be reused, so a fresh one is made and scheduled with the period
        // saved by the last start().
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MyTimer.this.callingBack();
            }
        }, period, period);
    }

    public void stop() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    public abstract void callingBack();
}
