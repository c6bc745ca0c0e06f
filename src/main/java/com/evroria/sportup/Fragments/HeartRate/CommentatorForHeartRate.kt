/*
 * Turns heart-rate readings and zone changes into spoken phrases for the Commentator, each gated
 * by flags in InMemoryDataHolder.settings. The max-rate warning plays an attention sound, speaks
 * the current value through sayAboutHearRate, then speaks the warning phrase, and stamps
 * messageTime so warnings repeat at most once per MESSAGE_PERIOD. Every method catches and logs
 * its own exceptions, so callers never see a failure; getTextAboutHeartRate returns null instead.
 */
package com.evroria.sportup.Fragments.HeartRate

import com.evroria.sportup.Fragments.HeartRate.BLE.BluetoothLeManager
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HearRateZonesChangeController.HeartRateZonePoint
import com.evroria.sportup.Fragments.Room.Sport.Commentator.Commentator
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.SoundHelper
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils

object CommentatorForHeartRate {

    /**
     * Shared throttle stamp, set when the object is first used, so the first warning can come only
     * 30 s after that. Example: first use at t=0, a reading over the limit at t=10 s is ignored;
     * at t=31 s it fires and the next one can come only after t=61 s.
     */
    private var messageTime: Long =
        System.currentTimeMillis()

    /**
     * Milliseconds, since it is added to currentTimeMillis values: 30 s between warnings.
     */
    private const val MESSAGE_PERIOD = 30000

    /**
     * @brief  Формирование текста для разговорника с фразой
     *      о текущем значении пульса сердца.
     */
    @JvmStatic
    fun getTextAboutHeartRate(
        heartRate: Int
    ): String? {
        try {
            // Text is built only with a connected BLE device and both commentator toggles on;
            // otherwise, or if formatting throws, the method returns null.
            if (BluetoothLeManager.isDeviceConnected()
                && InMemoryDataHolder.settings.isCommentatorEnable()
                && InMemoryDataHolder.settings.isSayHeartRate()
            ) {
                val format: String = SportUpApplication.getAppContext().getString(R.string.speech_heart_rate)
                // Uses the locale from the settings, so the number is formatted for the user's
                // chosen language and not the device default.
                return String.format(
                    InMemoryDataHolder.settings.getLocale(),
                    format,
                    heartRate
                )
            }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
        return null
    }

    /**
     * @brief  Разговорник - фраза о текущем значении пульса сердца.
     */
    @JvmStatic
    fun sayAboutHearRate(heartRate: Int) {
        val textToSay = getTextAboutHeartRate(heartRate)
        // A null result from the gating above means nothing is spoken.
        if (!textToSay.isNullOrEmpty()) {
            Commentator.say(listOf(textToSay))
        }
    }

    /**
     * @brief  Текущая зона пульса.
     */
    @JvmStatic
    fun sayAboutCurrentHearRateZone(point: HeartRateZonePoint?) {
        // Unlike getTextAboutHeartRate, there is no BLE connection check here; a null point says
        // nothing.
        try {
            if (
                point != null
                && InMemoryDataHolder.settings.isCommentatorEnable()
                && InMemoryDataHolder.settings.isSayHeartRateZone()
            ) {
                val format: String = String.format(
                    InMemoryDataHolder.settings.getLocale(),
                    SportUpApplication.getAppContext().getString(R.string.speech_heart_rate_zone),
                    point.title
                )
                Commentator.say(listOf(format))
                // The recommendation is a second, separate phrase after the zone title. If
                // description is null, the !! throws after the title was already spoken, and the
                // catch logs it.
                if (InMemoryDataHolder.settings.isSayHeartRateZoneRecommendation()) {
                    Commentator.say(
                        listOf(
                            point.description!!
                        )
                    )
                }
            }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    /**
     * @brief  Обработка фактического значения пульса.
     *      Если текущий пульс сердца выше, чем установленный, то
     *      происходит предупреждение о том, что его нужно снизить.
     */
    @JvmStatic
    fun processingAndSayAboutMaxHeartRate(heartRate: Int) {
        try {
            // The time check comes before the rate check, and the comparison is strict, so a
            // reading equal to the maximum never warns.
            if (InMemoryDataHolder.settings.isCommentatorEnable()
                && InMemoryDataHolder.settings.isHeartRateControlEnable()
                && System.currentTimeMillis() > (messageTime + MESSAGE_PERIOD)
                && heartRate > InMemoryDataHolder.settings.getMaxHeartRate()
            ) {
                SoundHelper.play(R.raw.attention)
                // sayAboutHearRate applies its own gating, so the value is spoken only with a
                // connected device and the say-heart-rate flag on; the sound and the warning
                // phrase play either way.
                sayAboutHearRate(
                    heartRate
                )
                Commentator.say(
                    listOf(
                        SportUpApplication.getAppContext()
                            .getString(R.string.speech_max_heart_rate_control)
                    )
                )
                // Stamped only after speaking; if any step above throws, the stamp stays old and
                // the next reading above the limit tries again.
                messageTime =
                    System.currentTimeMillis()
            }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }
}
