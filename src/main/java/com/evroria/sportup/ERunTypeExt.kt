/*
 * Maps each ERunType to a fixed bundle of tracking settings and an icon. getParams is a stateless
 * lookup, and its values fall into three groups: BEG, SKANDINAVSKAYA_HODBA, SKATE and ROLLER_SKATE
 * share one, DOROZHKA has its own, and the other seven types share a third.
 */
package com.evroria.sportup

import ru.dranotra.italk.webrtc.objects.enums.ERunType

object ERunTypeExt {

    /**
     * Built positionally in getParams, so reordering these fields silently reassigns every value
     * there; needSpeedFiltration is null only for DOROZHKA.
     */
    data class ERunTypeParams(
        val needTrustedGPS: Boolean,
        val needSpeedFiltration: Boolean?,
        val resourceIcon: Int,
        val averageCadence: Int,
        val averageStride: Int,
        val averageSpeedGPS: Int,
        val averageSpeedMotion: Int,
        val averageSpeed: Int,
        val updateInterval: Long
    )

    /**
     * As an exhaustive when expression with no else branch, adding an ERunType constant fails
     * compilation until it gets a branch here.
     */
    fun getParams(runType: ERunType): ERunTypeParams = when (runType) {
        /**
         * Group with speed filtration on, cadence 100, stride 50 and GPS speed 10;
         * averageSpeedMotion 20 and averageSpeed 4 are the same for every type.
         */
        ERunType.BEG -> ERunTypeParams(
            true,
            true,
            R.drawable.ic_stype_runner_circle,
            100,
            50,
            10,
            20,
            4,
            4
        )
        /**
         * The only type without trusted GPS, with speed filtration left null and updateInterval 40
         * instead of 4.
         */
        ERunType.DOROZHKA -> ERunTypeParams(
            false,
            null,
            R.drawable.ic_stype_tread_circle,
            40,
            10,
            5,
            20,
            4,
            40
        )
        /**
         * Group with speed filtration off, cadence 20, stride 20 and GPS speed 3.
         */
        ERunType.VELO -> ERunTypeParams(
            true,
            false,
            R.drawable.ic_stype_bike_circle,
            20,
            20,
            3,
            20,
            4,
            4
        )
        ERunType.LIJI -> ERunTypeParams(
            true,
            false,
            R.drawable.ic_stype_cross_circle,
            20,
            20,
            3,
            20,
            4,
            4
        )
        ERunType.SKANDINAVSKAYA_HODBA -> ERunTypeParams(
            true,
            true,
            R.drawable.ic_stype_nordic_circle,
            100,
            50,
            10,
            20,
            4,
            4
        )
        ERunType.SKATEBOARD -> ERunTypeParams(
            true,
            false,
            R.drawable.ic_stype_skateboard,
            20,
            20,
            3,
            20,
            4,
            4
        )
        ERunType.WATER_SPORT -> ERunTypeParams(
            true,
            false,
            R.drawable.ic_stype_water_sport,
            20,
            20,
            3,
            20,
            4,
            4
        )
        ERunType.SKATE -> ERunTypeParams(
            true,
            true,
            R.drawable.ic_stype_skating,
            100,
            50,
            10,
            20,
            4,
            4
        )
        ERunType.ROLLER_SKATE -> ERunTypeParams(
            true,
            true,
            R.drawable.ic_stype_roller_skate,
            100,
            50,
            10,
            20,
            4,
            4
        )
        ERunType.SNOWBOARD -> ERunTypeParams(
            true,
            false,
            R.drawable.ic_stype_snowboarding,
            20,
            20,
            3,
            20,
            4,
            4
        )
        ERunType.MOUNTAIN_SKI -> ERunTypeParams(
            true,
            false,
            R.drawable.ic_stype_mountain_ski,
            20,
            20,
            3,
            20,
            4,
            4
        )
        ERunType.SNOW_TUBING -> ERunTypeParams(
            true,
            false,
            R.drawable.ic_stype_snowtubing,
            20,
            20,
            3,
            20,
            4,
            4
        )
    }
}
