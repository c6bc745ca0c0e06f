/*
 * Holds one heart-rate zone change: zone text, the sensor values at that moment and the segment
 * since the previous change. Every field is mutable and defaulted, so a point can also be created
 * directly. The builder path runs a block on a fresh Builder and copies all of its fields through
 * the private constructor.
 */
package com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HearRateZonesChangeController

import com.evroria.sportup.Fragments.Room.Sport.ActionType
import org.osmdroid.util.GeoPoint

class HeartRateZonePoint(
    var title: String? = null,
    var description: String? = null,
    var heartRate: Int = 0,
    var time: Long = 0, var distance: Float = 0f,
    var speed: Float = 0f,
    var timeBetweenLastPoint: Long? = 0f.toLong(),
    var distanceBetweenLastPoint: Float? = 0f,
    var angle:  Float? = 0f,
    var startGeoPoint: GeoPoint? =null,
    var endGeoPoint: GeoPoint? =null,
    var actionType: ActionType? = null
) {
    /**
     * Copies every Builder field one to one, so a field the block leaves unset keeps the same
     * default as the primary constructor.
     */
    private constructor(builder: Builder) : this(
        title = builder.title,
        description = builder.description,
        heartRate = builder.heartRate,
        time = builder.time,
        distance = builder.distance,
        speed = builder.speed,
        timeBetweenLastPoint = builder.timeBetweenLastPoint,
        distanceBetweenLastPoint = builder.distanceBetweenLastPoint,
        angle = builder.angle,
        startGeoPoint = builder.startGeoPoint,
        endGeoPoint = builder.endGeoPoint,
        actionType = builder.actionType
    )

    class Builder() {
        var title: String? = null
        var description: String? = null
        var heartRate: Int = 0
        var time: Long = 0
        var distance: Float = 0f
        var speed: Float = 0f
        // 0f.toLong() is just 0L, matching the primary constructor default.
        var timeBetweenLastPoint: Long? = 0f.toLong()
        var distanceBetweenLastPoint: Float? = 0f
        var angle:  Float? = 0f
        var startGeoPoint: GeoPoint? =null
        var endGeoPoint: GeoPoint? =null
        var actionType: ActionType? = null
        fun build() = HeartRateZonePoint(this)
    }

    companion object {
        /**
         * Creates a Builder, lets the block set fields on it and returns the built point. The
         * function is inline, so the lambda is inlined at the call site.
         */
        inline fun build(block: (Builder) -> Unit) = Builder().also(block).build()
    }
}
