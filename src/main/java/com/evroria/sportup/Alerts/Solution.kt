/*
 * Holds one alert row's icon, text and color resources, its severity, and an optional solution
 * text or fragment class.
 */
package com.evroria.sportup.Alerts

import androidx.fragment.app.Fragment

data class Solution(
        val idIcon: Int,
        val idAlert: Int,
        val idColor: Int,
        val levelAlert : ELevelAlert,
        val idSolution: Int?=null,
        val fragment: Class<out Fragment>?=null
)
