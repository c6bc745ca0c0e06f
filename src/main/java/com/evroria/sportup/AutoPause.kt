/*
 * Turns speed samples into pause and resume events broadcast through AutoPauseSubscribers. Each
 * sample at or above minSpeed restarts the timer, so its callback stops movement only after 3000
 * ms without one; allow gates every transition, and checkTime spaces them out.
 */
package com.evroria.sportup

class AutoPause {

    private val minSpeed: Float = 0.83333f
    private val maxTimeWithoutMove = 3000L
    private val hysteresisTime = 2000L

    private var isMove = true
    private var allow = false
    private var currentTimestamp = System.currentTimeMillis()

    private val timer: MyTimer2 = MyTimer2(Runnable {
        if (isMove && checkTime() && allow) {
            isMove = false
            AutoPauseSubscribers.takeStop()
        }
    }).apply {
        start(maxTimeWithoutMove)
    }

    fun setAllow(allow: Boolean) {
        // Switching allow from true to false while paused resumes movement first.
        if (this.allow && allow != this.allow && !isMove) {
            isMove = true
            AutoPauseSubscribers.launchMove()
        }
        this.allow = allow
    }

    fun setSpeed(speed: Float) {
        if (speed < minSpeed) {
            if (isMove && checkTime() && allow) {
                isMove = false
                AutoPauseSubscribers.takeStop()
            }
        } else {
            timer.start(maxTimeWithoutMove)
            if (!isMove && checkTime() && allow) {
                isMove = true
                AutoPauseSubscribers.launchMove()
            }
        }
    }

    /**
     * True only if more than 2000 ms passed since its last true result; e.g. a call 2500 ms later
     * passes and resets the mark, and one 1000 ms after that fails.
     */
    private fun checkTime(): Boolean {
        val curTime = System.currentTimeMillis()
        if (curTime - currentTimestamp > hysteresisTime) {
            currentTimestamp = curTime
            return true
        }
        return false
    }
}
