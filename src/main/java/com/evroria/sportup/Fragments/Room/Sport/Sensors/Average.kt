/*
 * Keeps a sliding window of the latest size floats. set reports whether the window was already
 * full; the average of an empty window reads as 0.
 */
package com.evroria.sportup.Fragments.Room.Sport.Sensors

import java.util.LinkedList

class Average(size: Int) {
    private val list : MutableList<Float>
    private val size : Int
    val average : Float
        get() {
            val avg = list.average()
            return if (avg.isNaN()) {
                0.0f
            } else {
                avg.toFloat()
            }
        }

    fun set(number: Float): Boolean {
        list.add(number)
        // With size 4, the fifth call drops the oldest value and returns true, as does every later
        // call.
        if (list.size > size) {
            list.removeAt(0)
            return true
        }
        return false
    }

    init {
        list = LinkedList()
        this.size = size
    }
}
