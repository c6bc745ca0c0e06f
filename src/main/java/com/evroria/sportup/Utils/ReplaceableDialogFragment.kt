/*
 * A dialog that can show a header with a title and an icon and a close button, and that hosts a
 * child fragment in R.id.fragment_container. onCreateView sets up the header and close button, and
 * onViewCreated then puts the initial fragment in place. replace can later swap the content while
 * the dialog is open. Builder gathers the optional values and passes them to the constructor.
 */
package com.evroria.sportup.Utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.evroria.sportup.R
import com.evroria.sportup.databinding.DialogReplaceableLayoutBinding

class ReplaceableDialogFragment(
    val title: String?,
    val icon: Int?,
    val fragment: Fragment?,
    val callback: Runnable?
) : DialogFragment() {
    private lateinit var binding: DialogReplaceableLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DialogReplaceableLayoutBinding.inflate(inflater, container, false)
        // The header is hidden only when both title and icon are absent.
        if (icon == null && title == null)
            binding.header.visibility = View.GONE
        if (title != null)
            binding.title.text = title
        if (icon != null)
            binding.icon.setImageResource(icon)
        // The tint is cleared every time, so the icon shows its own colours.
        ImageViewCompat.setImageTintList(binding.icon, null)
        // The close button is shown only when there is a callback; a click dismisses the dialog
        // first and then runs the callback.
        if (callback != null) {
            binding.close.setOnClickListener{
                dismiss()
                callback.run()
            }
        } else {
            binding.close.visibility =  View.GONE
        }
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog built without a fragment throws here.
        replace(fragment!!)
    }

    fun replace(fragment: Fragment) {
        // Uses the child fragment manager, so the content stays inside this dialog's container.
        FragmentUtils.replace(getChildFragmentManager(), R.id.fragment_container, fragment, null)
    }

    /**
     * Every field defaults to null; title and icon setters take non-null values, while callback
     * and fragment accept null.
     */
    data class Builder(
        var title: String? = null,
        var icon: Int? = null,
        var callback: Runnable? = null,
        var fragment: Fragment? = null
    ) {
        fun title(title: String) = apply { this.title = title }
        fun icon(icon: Int) = apply { this.icon = icon }
        fun callback(callback: Runnable?) = apply { this.callback = callback }
        fun fragment(fragment: Fragment?) = apply { this.fragment = fragment }
        fun build() = ReplaceableDialogFragment(title, icon, fragment, callback)
    }
}
