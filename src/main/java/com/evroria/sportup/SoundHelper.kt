/*
 * Plays short one-shot sound resources through MediaPlayer with the application context; the
 * ActionType overload maps three actions to their raw sounds and logs any other.
 */
package com.evroria.sportup

import android.media.MediaPlayer
import com.evroria.sportup.Fragments.Room.Sport.ActionType
import com.evroria.sportup.Utils.Log

class SoundHelper {

    companion object {

        fun play(resId : Int) {
            MediaPlayer.create(SportUpApplication.getAppContext(), resId).apply {
                isLooping = false
                // Frees the player once playback ends, since each call creates a new one.
                setOnCompletionListener { it.release() }
            }.start()
        }

        fun play(actionType: ActionType) {
            when(actionType) {
                ActionType.MAKE_PHOTO -> play(R.raw.clack)
                ActionType.PROCEED -> play(R.raw.proceed)
                ActionType.PAUSE -> play(R.raw.pause)
                else -> Log.I("unknown action")
            }
        }
    }
}
