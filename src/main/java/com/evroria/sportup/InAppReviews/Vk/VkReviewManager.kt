/*
 * Asks RuStore for an in-app review and launches the flow it returns. Only a successful launch
 * sends the analytics event and sets the shared rate flag that ReviewHelper checks. A failed
 * launch therefore leaves the user eligible for the rate dialog again.
 */
package com.evroria.sportup.InAppReviews.Vk

import com.evroria.sportup.Analitics.Analytics
import com.evroria.sportup.InAppReviews.ReviewHelper
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.Log
import ru.rustore.sdk.review.RuStoreReviewManagerFactory
import ru.rustore.sdk.review.model.ReviewInfo

object VkReviewManager {
    fun ask(){
        val manager = RuStoreReviewManagerFactory.create(SportUpApplication.getAppContext())

        // A failed request is logged at info level rather than reported as an exception.
        manager.requestReviewFlow()
            .addOnSuccessListener { reviewInfo: ReviewInfo ->
                manager.launchReviewFlow(reviewInfo)
                    .addOnSuccessListener {
                        Analytics.send("opened_dialog_review_app_vk_store")
                        val prefs = InMemoryDataHolder.prefs
                        val editor = prefs.edit()
                        // The key named for Google Play is reused here, so a RuStore review also
                        // suppresses later rate dialogs.
                        editor.putBoolean(ReviewHelper.PREFS_KEY_GOOGLE_PLAY_RATE, true)
                        editor.apply()
                    }
                    .addOnFailureListener { throwable: Throwable ->
                        DebugUtils.logException(
                            throwable
                        )
                    }
            }
            .addOnFailureListener { throwable: Throwable ->
                Log.I("No response from RuStore ReviewManager:$throwable")
            }
    }
}
