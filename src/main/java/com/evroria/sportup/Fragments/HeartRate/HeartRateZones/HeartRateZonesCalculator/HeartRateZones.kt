/*
 * Builds five heart-rate zones from the resting heart rate, age and gender in InMemoryDataHolder
 * settings, and finds the zone, color or action type that matches a pulse. calculateHeartRateZones
 * copies those inputs into private fields, derives a maximum heart rate, and replaces the zones
 * list with boundaries placed at fixed fractions of the heart-rate reserve. The lookup methods
 * search either this cached list or a list the caller passes in.
 */
package com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator

import com.evroria.sportup.Fragments.Room.Sport.ActionType
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.Settings.EGender
import com.evroria.sportup.Utils.DateUtils

object HeartRateZones {
    /**
     * These fields hold the inputs of the last computation, so a later call can tell whether the
     * settings changed.
     */
    private var age = 0
    private var restingHeartRate = 0
    private var maxHeartRate = 0
    private var gender = EGender.MALE

    /**
     * Starts empty and is replaced as a whole list on each recalculation, never changed in place.
     */
    var zones: List<HeartRateZone> = arrayOf<HeartRateZone>().toList()

    /**
     * Runs on the first access to the object, reading the settings as they are at that moment.
     */
    init {
        calculateHeartRateZones()
    }

    /**
     * Oblicza wszystkie 5 stref tętna i zapisuje je do zmiennej zones
     */
    @JvmStatic
    fun calculateHeartRateZones() {
        // maxHeartRate depends only on age and gender, so matching these three inputs means the
        // zones are already current.
        if (restingHeartRate == InMemoryDataHolder.settings.restHeartRate &&
            age == DateUtils.getAge(InMemoryDataHolder.settings.birthday) &&
            gender == InMemoryDataHolder.settings.gender) {
            return
        }

        restingHeartRate = InMemoryDataHolder.settings.restHeartRate
        age = DateUtils.getAge(InMemoryDataHolder.settings.birthday)
        gender = InMemoryDataHolder.settings.gender
        // This must be assigned before the list below is built, because calculateHeartRateZone
        // reads maxHeartRate.
        maxHeartRate = calculateMaxHeartRate(age, gender)

        // Example: age 30, male, resting 60 gives a maximum of 190 and a reserve of 130, so the
        // boundaries are 138, 151, 164 and 177. Each zone's max equals the next zone's min, and
        // the top zone is capped at 1000. The final argument is restTime.
        zones = listOf(
            HeartRateZone(
                0, calculateHeartRateZone(0.6f),
                R.string.recovery_heart_rate_zone_name, R.string.recovery_heart_rate_zone_description,
                ActionType.HEART_RATE_ZONE_IS_RECOVERY.color, ActionType.HEART_RATE_ZONE_IS_RECOVERY, 5
            ),
            HeartRateZone(
                calculateHeartRateZone(0.6f), calculateHeartRateZone(0.7f),
                R.string.fitness_heart_rate_zone_name, R.string.fitness_heart_rate_zone_description,
                ActionType.HEART_RATE_ZONE_IS_FITNESS.color, ActionType.HEART_RATE_ZONE_IS_FITNESS, 6
            ),
            HeartRateZone(
                calculateHeartRateZone(0.7f), calculateHeartRateZone(0.8f),
                R.string.aerobic_heart_rate_zone_name, R.string.aerobic_heart_rate_zone_description,
                ActionType.HEART_RATE_ZONE_IS_AEROBIC.color, ActionType.HEART_RATE_ZONE_IS_AEROBIC, 10
            ),
            HeartRateZone(
                calculateHeartRateZone(0.8f), calculateHeartRateZone(0.9f),
                R.string.anaerobic_heart_rate_zone_name, R.string.anaerobic_heart_rate_zone_description,
                ActionType.HEART_RATE_ZONE_IS_ANAEROBIC.color, ActionType.HEART_RATE_ZONE_IS_ANAEROBIC, 20
            ),
            HeartRateZone(
                calculateHeartRateZone(0.9f), 1000,
                R.string.max_heart_rate_zone_name, R.string.max_heart_rate_zone_description,
                ActionType.HEART_RATE_ZONE_IS_MAX.color, ActionType.HEART_RATE_ZONE_IS_MAX, 30
            )
        )
    }

    /**
     * Oblicza szacowane tętno maksymalne uwzględniając płeć
     */
    private fun calculateMaxHeartRate(age: Int, gender: EGender): Int {
        val startValue: Float
        val reductionValueMultiplier: Float

        // Example: at age 30, MALE gives 214 - 24 = 190, FEMALE gives 209 - 27 = 182, and any
        // other value uses 212 - 25.5.
        when (gender) {
            EGender.MALE -> {
                startValue = 214f
                reductionValueMultiplier = 0.8f
            }
            EGender.FEMALE -> {
                startValue = 209f
                reductionValueMultiplier = 0.9f
            }
            else -> {
                startValue = 212f
                reductionValueMultiplier = 0.85f
            }
        }

        // toInt truncates toward zero, so 186.5 becomes 186.
        return (startValue - (age * reductionValueMultiplier)).toInt()
    }

    /**
     * Zwraca granicę strefy dla konkretnego procenta.
     *
     * Wzór to:
     * (tętno maksymalne – tętno spoczynkowe) * procent + tętno spoczynkowe.
     */
    private fun calculateHeartRateZone(percent: Float): Int =
        (((maxHeartRate - restingHeartRate) * percent) + restingHeartRate).toInt()

    /**
     * Zwraca strefę dla podanego tętna.
     * Np. pulse=93 czyli 0 strefa
     */
    fun getZone(heartRate: Int): HeartRateZone? = zones.firstOrNull {
        // A zone matches when min < heartRate <= max, so a boundary pulse such as 151 falls in the
        // lower zone. A pulse of 0 or below, or above 1000, matches nothing and returns null.
        !((heartRate <= it.min) || (heartRate > it.max))
    }

    /**
     * Zwraca strefę dla podanego ActionType
     */
    fun getZone(actionType: ActionType): HeartRateZone = zones.first {actionType == it.actionType}

    /**
     * Zwraca strefę dla podanego tętna i wyciąga z niej kolor.
     */
    fun getColor(pulse: Int): Int? = getZone(pulse)?.color

    /**
     * Zwraca strefę dla podanego tętna
     * Np. pulse=93 czyli 0 strefa
     */
    fun getZone(zones: List<HeartRateZone>, heartRate: Int): HeartRateZone? = zones.firstOrNull {
        // Uses the same rule on the caller's list, and the first match in list order wins.
        !((heartRate <= it.min) || (heartRate > it.max))
    }

    /**
     * Zwraca strefę dla podanego ActionType
     */
    fun getZone(zones: List<HeartRateZone>, actionType: ActionType): HeartRateZone = zones.first {actionType == it.actionType}
    /**
     * Zwraca kolor strefy dla podanego tętna
     */
    fun getColor(zones: List<HeartRateZone>, pulse: Int): Int? = getZone(zones, pulse)?.color
}
