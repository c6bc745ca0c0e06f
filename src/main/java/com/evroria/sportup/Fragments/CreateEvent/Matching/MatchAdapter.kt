/*
 * Shows MatchingEventWatcher.matchingList as rows of RowMatchingBinding. It reads the shared list
 * directly on every count and bind and keeps no copy of its own. Each bind fills the avatar, room
 * name, time, date, distance and speed, and sets a tap that asks the server to join that match's
 * room. Any exception during a bind is logged, and the row is left only partly filled.
 */
package com.evroria.sportup.Fragments.CreateEvent.Matching

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evroria.sportup.Analitics.Analytics
import com.evroria.sportup.NetworkService
import com.evroria.sportup.Units.DistanceConverter
import com.evroria.sportup.Units.TimeConverter
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.GenerateBitmap
import com.evroria.sportup.Utils.URLdecodec
import com.evroria.sportup.databinding.RowMatchingBinding

import ru.dranotra.italk.webrtc.objects.enums.ERunType
import ru.dranotra.italk.webrtc.objects.enums.ESendData

class MatchAdapter : RecyclerView.Adapter<MatchAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowMatchingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).linkAdapter(this)
    }

    /**
     * The count follows the watcher's list at the moment of the call, so a newly received list
     * only appears after the adapter is notified.
     */
    override fun getItemCount(): Int = MatchingEventWatcher.matchingList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val match = MatchingEventWatcher.matchingList[position]
            val letterBitmap =
                GenerateBitmap.letterToBitmap(
                    URLdecodec.decode(match.userName)
                )
            holder.binding.photo.setImageBitmap(letterBitmap)

            holder.binding.name.text = URLdecodec.decode(match.roomName)
            holder.binding.time.text = TimeConverter.timeToString(match.finishedTime)
            holder.binding.date.text = TimeConverter.date(match.startTime)
            holder.binding.distance.text = DistanceConverter.bigDistanceToString(match.distance.toInt().toFloat())
            // Cleared first so that a recycled holder does not keep the previous row's speed when
            // the calculation below throws.
            holder.binding.speed.text = ""

            // Set before the speed step so that a failing speed conversion still leaves the row
            // tappable.
            holder.binding.layout_2.setOnClickListener {
                NetworkService.sendCommandFromClientToServer(ESendData.ROOM_KNOCK, match.getRoomUuid())
                Analytics.send("event_started_from_matching ")
            }

            // Speed is the distance divided by finishedTime over 1000; for example, 5000 and
            // 1500000 give 5000 / 1500 ≈ 3.33 before unit conversion. ERunType.valueOf throws on
            // an unknown runType name, which lands in the catch with the speed left blank.
            val speed = UnitConverter.speedToUnit(
                ERunType.valueOf(match.runType),
                match.distance.toInt().div(match.finishedTime.div(1000f))
            )
            holder.binding.speed.text = speed + " " + UnitConverter.eRunTypeToUnit(ERunType.valueOf(match.runType))
        }catch (exp: Exception){
            DebugUtils.logException(exp)
        }
    }

    class ViewHolder(val binding: RowMatchingBinding) : RecyclerView.ViewHolder(binding.root) {
        var adapter: MatchAdapter? = null

        /**
         * Returns the same holder so the call can be chained right after construction.
         */
        fun linkAdapter(adapter: MatchAdapter): ViewHolder {
            this.adapter = adapter
            return this
        }
    }
}
