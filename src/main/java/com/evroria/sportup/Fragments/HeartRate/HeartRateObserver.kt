/*
 * Passes heart-rate values, battery level and BLE status from producers to listeners through one
 * static set. Each update method forwards the value to every current subscriber in turn. Adding
 * the same observer twice has no effect because the set ignores duplicates.
 */
package com.evroria.sportup.Fragments.HeartRate

interface HeartRateObserver {
    fun takeHeartRate(heartRate: Int)
    fun takeBatteryVolume(volume: Int)
    fun takeBleStatus(volume: Int)

    companion object {
        // Holds strong references, so each subscriber must unsubscribe, as the settings fragment
        // does in onDestroyView.
        private val observers = HashSet<HeartRateObserver>()

        fun updateHeartRate(heartRate: Int) {
            for (observer in observers) {
                observer.takeHeartRate(heartRate)
            }
        }

        fun updateBatteryVolume(volume: Int) {
            for (observer in observers) {
                observer.takeBatteryVolume(volume)
            }
        }

        fun updateBleStatus(volume: Int) {
            for (observer in observers) {
                observer.takeBleStatus(volume)
            }
        }

        @JvmStatic
        fun subscribe(observer: HeartRateObserver) {
            observers.add(observer)
        }

        @JvmStatic
        fun unsubscribe(observer: HeartRateObserver) {
            observers.remove(observer)
        }
    }
}
