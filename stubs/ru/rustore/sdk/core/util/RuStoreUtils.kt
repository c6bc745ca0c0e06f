// Stand-in for RuStore's utilities: the store is never reported installed.
package ru.rustore.sdk.core.util

import android.content.Context

object RuStoreUtils {
    fun isRuStoreInstalled(context: Context): Boolean = false

    fun openRuStoreAuthorization(context: Context) {
    }
}
