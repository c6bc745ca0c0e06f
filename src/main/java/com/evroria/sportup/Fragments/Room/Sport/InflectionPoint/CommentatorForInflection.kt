package com.evroria.sportup.Fragments.Room.Sport.InflectionPoint

import com.evroria.sportup.Fragments.Room.Sport.Commentator.Commentator
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.Settings.EMeasureType
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Units.DistanceConverter
import com.evroria.sportup.Units.SpeedConverter
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.DebugUtils
import kotlin.math.abs

object CommentatorForInflection {

    /**
     * Peak or pit first, then height, length, average and maximum speed, each by its own setting.
     * Nothing while the mountain commentator is off.
     */
    private fun getTextAboutInflection(point: InflectionPoint): List<String> {
        val settings = InMemoryDataHolder.settings
        val context = SportUpApplication.getAppContext()
        val listToSay: MutableList<String> = ArrayList()
        if (!settings.isCommentatorForMountainEnable) return listToSay

        point.description?.let { listToSay.add(it) }
        if (settings.isSayAboutHeightOfMountain) {
            listToSay.add(
                String.format(
                    settings.locale, "%s %s %s",
                    context.getString(R.string.speech_mountain_heigth),
                    UnitConverter.convertAltitudeToString(abs(point.altitudeBetweenLastInflectionPoint)),
                    UnitConverter.eMeasureToStringForSpeech(EMeasureType.ALTITUDE)
                )
            )
        }
        if (settings.isSayAboutLengthOfMountain) {
            listToSay.add(
                String.format(
                    settings.locale, "%s %s",
                    context.getString(R.string.speech_mountain_length),
                    DistanceConverter.getStringForSpeech(point.distanceBetweenLastInflectionPoint)
                )
            )
        }
        if (settings.isSayAboutAverageSpeed) {
            speedForSpeech(point.averageHorizontalSpeed)?.let { listToSay.add(String.format(settings.locale, "%s %s", context.getString(R.string.speech_mountain_average_speed), it)) }
        }
        if (settings.isSayAboutMaxSpeed) {
            speedForSpeech(point.maxHorizontalSpeed)?.let { listToSay.add(String.format(settings.locale, "%s %s", context.getString(R.string.speech_mountain_maximum_speed), it)) }
        }
        return listToSay
    }

    /**
     * Speed or pace, as the run type's setting shows it, with the spoken unit. The pace mark is
     * read as a pause: "5'45" is said "5 45". Null when there is no speed to say, e.g. a pace
     * below walking speed.
     */
    private fun speedForSpeech(speed: Float): String? {
        val measureType = InMemoryDataHolder.settings.getSetting(SensorsUnifier.runType).eMeasureType
        return String.format(
            InMemoryDataHolder.settings.locale, "%s %s",
            (SpeedConverter.getString(speed) ?: return null).replace("'", " "),
            UnitConverter.eMeasureToStringForSpeech(measureType)
        )
    }

    /**
     * Speaks about a passed climb or descent; Commentator.say mutes it when the commentator is off.
     */
    @JvmStatic
    fun processingAndSay(point: InflectionPoint) {
        try {
            val listToSay = getTextAboutInflection(point)
            if (listToSay.isNotEmpty()) {
                Commentator.say(listToSay)
            }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }
}
