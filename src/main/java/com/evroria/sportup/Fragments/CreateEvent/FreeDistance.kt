/*
 * Keeps the free-distance switch both in memory and in shared preferences. It is loaded once when
 * the object is first used, and each setChecked updates the field and then saves it asynchronously
 * with apply.
 */
package com.evroria.sportup.Fragments.CreateEvent

import com.evroria.sportup.InMemoryDataHolder

import kotlin.jvm.JvmStatic

object FreeDistance {
    @JvmStatic
    var isEnable = false
    const val DISTANCE = 1495978707
    private var PREFS_KEY_FREE_DISTANCE = "io.sportup.app.free_distance"

    // runs after the preference key is assigned
    init {
        isEnable = read()
    }

    @JvmStatic
    fun setChecked(freeDistance: Boolean) {
        isEnable = freeDistance
        save()
    }

    private fun read(): Boolean {
        return InMemoryDataHolder.prefs.getBoolean(PREFS_KEY_FREE_DISTANCE, false)
    }

    private fun save() {
        InMemoryDataHolder.prefs.edit().putBoolean(PREFS_KEY_FREE_DISTANCE, isEnable).apply()
    }
}
