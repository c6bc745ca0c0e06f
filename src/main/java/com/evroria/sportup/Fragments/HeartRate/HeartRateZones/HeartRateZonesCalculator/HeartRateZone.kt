package com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator

import com.evroria.sportup.Fragments.Room.Sport.ActionType
import kotlinx.serialization.Serializable

/**
 * Umożliwia zdefiniowanie stref tętna z min i max
 */
@Serializable
data class HeartRateZone (
    var min: Int,
    var max: Int,
    var idName: Int,
    var idDescription: Int,
    var color: Int,
    var actionType: ActionType,
    var restTime: Int,
)
