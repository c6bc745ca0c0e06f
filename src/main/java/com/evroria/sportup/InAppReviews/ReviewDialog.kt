/*
 * Shows a non-cancelable star-rating dialog. A rating of four or more sends the user to a store
 * review: RuStore when its store is installed, Google Play otherwise. Any rating change closes the
 * dialog, and so does the No button.
 */
package com.evroria.sportup.InAppReviews

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.evroria.sportup.Billing.rustore.VkBillingManager
import com.evroria.sportup.InAppReviews.Google.GoogleReviewManager
import com.evroria.sportup.InAppReviews.Vk.VkReviewManager
import com.evroria.sportup.databinding.DialogRateBinding

class ReviewDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogRateBinding.inflate(layoutInflater, container, container != null)

        val dialog:  ReviewDialog = this
        // For example, 3.5 stars only dismisses the dialog, while 4.0 or 5.0 dismisses it and then
        // starts the store review flow.
        binding.rbStars.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            dialog.dismiss()
            if (rating >= 4.0){
                // The RuStore check is made first, so it wins even when Google Play is also
                // present.
                if (VkBillingManager.isStoreInstalled){
                    VkReviewManager.ask()
                }else{
                    GoogleReviewManager.ask()
                }
            }
        }

        dialog
            .getDialog()
            ?.getWindow()
            ?.requestFeature(Window.FEATURE_NO_TITLE);

        binding.btNo.setOnClickListener { dialog.dismiss() }

        return binding.root
    }

}
