// Stand-in for RuStore's in-app review: no review flow is available.
package ru.rustore.sdk.review

import android.content.Context
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.review.model.ReviewInfo

object RuStoreReviewManagerFactory {
    fun create(context: Context): RuStoreReviewManager = RuStoreReviewManager()
}

class RuStoreReviewManager internal constructor() {
    /**
     * Always fails here, while the real SDK can start a review dialog.
     */
    fun requestReviewFlow(): Task<ReviewInfo> = Task.failure(RuStoreException("RuStore review is not available"))

    fun launchReviewFlow(reviewInfo: ReviewInfo): Task<Unit> = Task.failure(RuStoreException("RuStore review is not available"))
}
