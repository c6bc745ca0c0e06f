/*
 * Keeps one process-wide set of observers; takeStop and launchMove call every registered observer
 * in HashSet iteration order, and a duplicate is stored once.
 */
package com.evroria.sportup

class AutoPauseSubscribers {

    companion object {

        val observers: MutableSet<AutoPauseObserver> = HashSet()

        fun takeStop() {
            observers.forEach { it.takeStop() }
        }

        fun launchMove() {
            observers.forEach { it.launchMove() }
        }
    }
}
