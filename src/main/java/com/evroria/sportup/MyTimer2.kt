/*
 * Runs a Runnable every period ms, first after one period, on a Timer thread.
 */
package com.evroria.sportup

import java.util.Timer
import java.util.TimerTask

class MyTimer2(
    private val runnable: Runnable
) {

    private var timer = Timer()

    fun start(period: Long) {
        stop()
        // A cancelled Timer cannot take new tasks, so each start makes a fresh one.
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                runnable.run()
            }
        }, period, period)
    }

    fun stop() {
        timer.purge()
        timer.cancel()
    }
}
