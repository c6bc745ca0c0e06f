/*
 * Sends throwables to Crashlytics as non-fatal reports, wrapped in a RuntimeException that can
 * carry an extra message.
 */
package com.evroria.sportup.Utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object DebugUtils {
    @JvmStatic
    fun logException(exception: Throwable) {
        logException(exception, null)
    }

    @JvmStatic
    fun logException(throwable: Throwable, message: Any?) {
        // A null message gives a null wrapper message, and the original throwable becomes the
        // cause.
        FirebaseCrashlytics.getInstance().recordException(RuntimeException(message?.toString(), throwable))
    }
}
