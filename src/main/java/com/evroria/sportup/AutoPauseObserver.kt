/*
 * Callbacks that AutoPauseSubscribers fans out when auto pause stops or resumes movement.
 */
package com.evroria.sportup

interface AutoPauseObserver {
    fun takeStop()
    fun launchMove()
}
