/*
 * Clears focus from the given view and hides the soft keyboard for its window; a null view does
 * nothing.
 */
package com.evroria.sportup.Utils

import android.view.View
import android.view.inputmethod.InputMethodManager

import com.evroria.sportup.SportUpApplication

object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(focusView: View?) {
        if (focusView != null) {
            focusView.clearFocus()
            // The !! throws if the input method service is unavailable.
            val imn = SportUpApplication.getAppContext().getSystemService(InputMethodManager::class.java)!!
            imn.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
