/*
 * Asks Google Play for an in-app review and, when the request succeeds, shows the review flow over
 * the main activity. The request and the launch are asynchronous Play tasks chained through
 * listeners. After the launch task finishes, an analytics event is sent and the shared rate flag
 * is stored so that ReviewHelper stops offering the rate dialog. A failure at either step is only
 * logged.
 */
package com.evroria.sportup.InAppReviews.Google

import android.app.Activity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.evroria.sportup.Analitics.Analytics
import com.evroria.sportup.InAppReviews.ReviewHelper
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.MainActivity
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils

object GoogleReviewManager {
    fun ask(){
        val manager = ReviewManagerFactory.create(SportUpApplication.getAppContext())
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(MainActivity.getInstance() as Activity, reviewInfo)
                // A complete listener fires on both success and failure of the launch, so the flag
                // is written either way.
                flow.addOnCompleteListener {
                    Analytics.send("opened_dialog_review_app_gp_store")
                    val prefs = InMemoryDataHolder.prefs
                    val editor = prefs.edit()
                    editor.putBoolean(ReviewHelper.PREFS_KEY_GOOGLE_PLAY_RATE, true)
                    editor.apply()
                }.addOnFailureListener(OnFailureListener { e ->
                    DebugUtils.logException(
                        e
                    )
                })
            } else {
                // A failed request is logged with the error code taken from the Play review
                // exception.
                val errorCode = (task.exception as ReviewException).errorCode
                DebugUtils.logException(RuntimeException("No response from GooglePlay ReviewManager:" + errorCode))
            }
        }
    }
}
