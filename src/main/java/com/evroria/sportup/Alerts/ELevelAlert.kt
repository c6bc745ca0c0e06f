/*
 * Ranks alert severity by ordinal, CRITICAL first; byOrdinal throws for any index outside 0 to 2.
 */
package com.evroria.sportup.Alerts

import kotlin.jvm.JvmStatic

enum class ELevelAlert(level: Int)
{
    CRITICAL(0),
    IMPORTANT(1),
    INFORM(2);

    companion object
    {
        @JvmStatic
        fun byOrdinal(ordinal : Int): ELevelAlert
        {
            return entries[ordinal]
        }
    }
}
