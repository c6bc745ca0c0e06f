/*
 * Turns an epoch-millisecond timestamp into either an age in whole years or a dd/MM/yyyy string.
 */
package com.evroria.sportup.Utils

import com.evroria.sportup.InMemoryDataHolder

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.util.Calendar

object DateUtils {
    @JvmStatic
    fun getAge(birthDate: Long): Int {
        // The timestamp is read in the system default zone, and Period counts only completed
        // years, so a birthday that is still one day away leaves the previous age.
        return Period.between(LocalDateTime.ofInstant(Instant.ofEpochMilli(birthDate), ZoneId.systemDefault()).toLocalDate(), LocalDate.now()).getYears()
    }

    @JvmStatic
    fun getFormattedDate(date: Long): String {
        // A new formatter is built on every call, using the locale from the stored settings.
        val formatter = SimpleDateFormat("dd/MM/yyyy", InMemoryDataHolder.settings.getLocale())
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(date)
        return formatter.format(calendar.getTime());
    }
}
