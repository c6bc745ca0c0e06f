/*
 * Holds the UUIDs of the GATT services, characteristics and descriptor that a heart-rate and
 * battery connection looks up; @JvmField exposes each one as a plain static field to Java callers.
 */
package com.evroria.sportup.Fragments.HeartRate.BLE

import java.util.UUID

/**
 * Bluetooth SIG assigned numbers of the heart-rate and battery services, in the base UUID.
 */
object GattAttributes {
    @JvmField val HEART_RATE_SERVICE_UUID: UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")
    @JvmField val HEART_RATE_MEASUREMENT_CHAR_UUID: UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")
    @JvmField val HEART_RATE_CONTROL_POINT_CHAR_UUID: UUID = UUID.fromString("00002a39-0000-1000-8000-00805f9b34fb")
    /**
     * Per the GATT standard, a client writes this descriptor of a characteristic to turn its
     * notifications or indications on or off.
     */
    @JvmField val CLIENT_CHARACTERISTIC_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    @JvmField val BATTERY_SERVICE_UUID: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
    @JvmField val BATTERY_LEVEL_UUID: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
}
