/*
 * Shows a list of heart rate zones in a RecyclerView, one row per zone, with the zone's title and
 * its pulse range both drawn in the zone's color. The list is kept in heartRateZones. getItemCount
 * and every ViewHolder read it through the inner class, so a replaced list only appears after the
 * adapter is notified.
 */
package com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evroria.sportup.Fragments.Room.Sport.ActionType
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.databinding.RowHeartRateZoneBinding

class HeartRateZonesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var heartRateZones: List<HeartRateZone>

    constructor(heartRateZones: List<HeartRateZone>) {
        this.heartRateZones = heartRateZones
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowHeartRateZoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns this adapter's own ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(position)
    }

    override fun getItemCount(): Int {
        return heartRateZones.size
    }
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(private val binding: RowHeartRateZoneBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val heartRateZone: HeartRateZone = heartRateZones[position]

            //set the type
            binding.title.text =
                SportUpApplication.getAppContext().getString(heartRateZone.idName)

            //set color
            binding.title.setTextColor(heartRateZone.color)

            // The range text depends on the zone type. Recovery has only an upper bound, so max
            // 110 gives "<110". Max has only a lower bound, so min 180 gives ">180". Any other
            // zone shows both, as in "130-150". Numbers use the locale from the app settings.
            if (heartRateZone.actionType == ActionType.HEART_RATE_ZONE_IS_RECOVERY) {
                binding.heartRate.text = String.format(InMemoryDataHolder.settings.locale, "<%s", heartRateZone.max.toString())
            } else if (heartRateZone.actionType == ActionType.HEART_RATE_ZONE_IS_MAX) {
                binding.heartRate.text = String.format(InMemoryDataHolder.settings.locale, ">%s", heartRateZone.min.toString())
            } else {
                binding.heartRate.text = String.format(InMemoryDataHolder.settings.locale, "%s-%s", heartRateZone.min.toString(), heartRateZone.max.toString())
            }

            //set the heart rate color
            binding.heartRate.setTextColor(heartRateZone.color)
        }
    }
}
