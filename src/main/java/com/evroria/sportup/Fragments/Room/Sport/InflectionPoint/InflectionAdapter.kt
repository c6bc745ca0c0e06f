/*
 * Binds a growable list of actions to rows that show each inflection point's title, elapsed time,
 * distance, altitude change, and average and maximum speed. The fragment builds the list it passes
 * in and grows it only through add, which both appends and tells RecyclerView about the new last
 * row.
 */
package com.evroria.sportup.Fragments.Room.Sport.InflectionPoint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evroria.sportup.Fragments.Room.Sport.Action
import com.evroria.sportup.Units.SpeedConverter
import com.evroria.sportup.Units.TimeConverter
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.databinding.RowInflectionPointBinding

class InflectionAdapter(@JvmField val actions: MutableList<Action>) : RecyclerView.Adapter<InflectionAdapter.ViewHolder>() {

    fun add(action: Action) {
        actions.add(action)
        // After the append the new item is the last one: with three items already shown, the size
        // becomes 4 and position 3 is reported.
        notifyItemInserted(itemCount - 1)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowInflectionPointBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        binding.root.measure(0, 0)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(actions[position])
    }

    override fun getItemCount(): Int {
        return actions.size
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(private val mBinding: RowInflectionPointBinding) : RecyclerView.ViewHolder(
        mBinding.root) {

        fun bind(action: Action) {
            try {
                val inflectionPoint = action.inflectionPoint
                // Actions without an inflection point leave the row's views as they were inflated.
                // A converter exception is logged and leaves the row partly filled.
                if (inflectionPoint != null) {
                    mBinding.title.text = inflectionPoint.title
                    mBinding.time.text = TimeConverter.untilHour(inflectionPoint.timeBetweenLastInflectionPoint)
                    val distance = UnitConverter.convertDistanceToString(inflectionPoint.distanceBetweenLastInflectionPoint)
                    val altitude = UnitConverter.convertAltitudeToString(inflectionPoint.altitudeBetweenLastInflectionPoint)
                    mBinding.distance.text = distance
                    mBinding.altitude.text = altitude
                    mBinding.speed.text = SpeedConverter.getString(inflectionPoint.averageHorizontalSpeed)
                    mBinding.maxSpeed.text = SpeedConverter.getString(inflectionPoint.maxHorizontalSpeed)
                }
            } catch (e: Exception) {
                DebugUtils.logException(e)
            }
        }
    }

}
