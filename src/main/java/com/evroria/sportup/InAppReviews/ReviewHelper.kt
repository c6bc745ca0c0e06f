/*
 * Decides when to offer the rate dialog from two persisted preferences. One is a count of
 * finishes, raised by incFinishCounter. The other is a flag that either store review manager sets
 * after its flow runs.
 */
package com.evroria.sportup.InAppReviews

import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.MainActivity

object ReviewHelper {
    private const val NUMBER_OF_FINISHES_AFTER_WHICH_USER_IS_LOYAL = 3
    private const val PREFS_KEY_COUNTER_FINISHES = "io.sportup.app.finish_counter"
    const val PREFS_KEY_GOOGLE_PLAY_RATE = "io.sportup.app.google_play_rate"
    private const val KEY = "fragment_rate"
    private const val IS_DEBUG = false

    @JvmStatic
    fun showRateDialog() {
        // The dialog is shown only from the third finish on, and only while the rate flag is
        // unset; for example, a counter of 2 skips it.
        if (finishCounter >= NUMBER_OF_FINISHES_AFTER_WHICH_USER_IS_LOYAL) {
            if (!InMemoryDataHolder.prefs.getBoolean(PREFS_KEY_GOOGLE_PLAY_RATE, false)) {
                val dialog = ReviewDialog()
                dialog.setCancelable(false)
                // show throws IllegalStateException once the activity state has been saved, and in
                // that case the dialog is simply not shown.
                try {
                    dialog.show(MainActivity.getInstance().supportFragmentManager, KEY)
                } catch (e: IllegalStateException) {
                }
            }
        }
    }

    private var finishCounter: Int
        get() = InMemoryDataHolder.prefs.getInt(PREFS_KEY_COUNTER_FINISHES, 0)
        set(counter) {
            val prefs = InMemoryDataHolder.prefs
            val editor = prefs.edit()
            editor.putInt(PREFS_KEY_COUNTER_FINISHES, counter)
            editor.apply()
        }

    @JvmStatic
    fun incFinishCounter() {
        finishCounter = finishCounter + 1
    }
}
