/*
 * Binds a mutable list of actions to rows, each showing one heart-rate zone change: zone title,
 * heart rate, time, distance, speed and angle, all in the colour of the change's action type. The
 * list passed in is the backing store, and add appends to it and notifies an insertion at the end.
 * Values are formatted through the unit converters. Any exception during binding is logged, not
 * thrown.
 */
package com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HaertRateZonesChangeViewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evroria.sportup.Fragments.Room.Sport.Action
import com.evroria.sportup.Units.SpeedConverter
import com.evroria.sportup.Units.TimeConverter
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.databinding.RowHeartRateZoneChangeBinding

class HeartRateZoneChangePointAdapter(val actions: MutableList<Action>) :
    RecyclerView.Adapter<HeartRateZoneChangePointAdapter.ViewHolder>() {
    fun add(action: Action) {
        this.actions.add(action)
        // getItemCount already counts the new action, so this is its index: after appending to a
        // list of four, row 4 is inserted.
        notifyItemInserted(getItemCount() - 1)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = RowHeartRateZoneChangeBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        view.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(this.actions.get(position))
    }

    override fun getItemCount(): Int {
        return this.actions.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row its own view type, so a holder is never shared
        // between positions.
        return position
    }

    class ViewHolder(private val binding: RowHeartRateZoneChangeBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(action: Action) {
            try {
                val heartRateZoneChange = action.getHeartRateZoneChange()
                // An action without a zone change leaves the row as it was inflated.
                if (heartRateZoneChange != null) {
                    // A null action type or colour throws here; the catch below logs it, and the
                    // row keeps whatever text and colours it already had.
                    val color = heartRateZoneChange.actionType!!.getColor()

                    binding.zone.setTextColor(color!!)
                    binding.heartRate.setTextColor(color)


                    binding.time.setTextColor(color)
                    binding.distance.setTextColor(color)
                    binding.angle.setTextColor(color)
                    binding.speed.setTextColor(color)

                    binding.zone.setText(heartRateZoneChange.title)

                    binding.heartRate.setText(heartRateZoneChange.heartRate.toString())
                    binding.time.setText(TimeConverter.timeToString(heartRateZoneChange.time))

                    binding.distance.setText(
                        UnitConverter.convertDistanceToString(
                            heartRateZoneChange.distance
                        )
                    )
                    binding.speed.setText(SpeedConverter.getString(heartRateZoneChange.speed))


                    // A value of 12.345 shows as 12.3; the decimal separator follows the default
                    // locale, and a missing angle shows as a dash.
                    if (heartRateZoneChange.angle != null) {
                        binding.angle.setText(
                            String.format(
                                "%.1f",
                                heartRateZoneChange.angle
                            )
                        )
                    } else {
                        binding.angle.setText("-")
                    }
                }
            } catch (e: Exception) {
                DebugUtils.logException(e)
            }
        }
    }
}
