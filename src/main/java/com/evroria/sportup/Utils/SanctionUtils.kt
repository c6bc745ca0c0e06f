/*
 * Decides once, from the SIM country, whether the app counts as being in the world region, and
 * picks the flag text for a country code. One listed code gets the neutral-flag string resource
 * instead of an emoji.
 */
package com.evroria.sportup.Utils

import com.evroria.sportup.Fragments.User.Country
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import java.util.Locale

object SanctionUtils {

    /**
     * Computed a single time when the object is first initialised, so a later SIM change is not
     * reflected.
     */
    @JvmStatic
    val isWorldRegion: Boolean = getWorldRegion()

    private fun getWorldRegion(): Boolean {
        val sim: String? = CountryChecker.getUserCountryBySim()
        // With no SIM country available the result stays true; only a match on one of the listed
        // codes returns false.
        if (sim != null) {
            val simUpper = sim.uppercase(Locale.getDefault())
            if(simUpper == "" || simUpper == ""){
                return false
            }
        }
        return true
    }

    @JvmStatic fun getNeutralFlag(country: String): String{
        return if(country==""){
            SportUpApplication.getAppContext().getString(R.string.neutral_flag)
        }
        else{
            Country.countryToEmoji(country)
        }
    }
}
