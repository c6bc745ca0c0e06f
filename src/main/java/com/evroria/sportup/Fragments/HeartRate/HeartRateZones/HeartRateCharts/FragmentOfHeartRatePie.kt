/*
 * Shows how a room's heart rate points split across heart rate zones, as a pie chart with
 * whole-percent labels above a list of the zones. onCreate picks the zone list, either saved for
 * the room or the shared default. onCreateView replays the room's stored zone-change points
 * through add(), configures the chart, then calls update() to label and show it. Each added point
 * also runs checkPremium, which blurs and hides the content once a point's time passes the free
 * limit for non-premium users. updateStatus re-runs that gate when the payment status changes.
 */
package com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateCharts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroria.sportup.Analitics.Analytics
import com.evroria.sportup.Billing.PaymentObserver
import com.evroria.sportup.Billing.PremiumChecker
import com.evroria.sportup.Billing.StoreInfo
import com.evroria.sportup.DB.DbHeartRateZonesAdapter
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HearRateZonesChangeController.HeartRateZonePoint
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZone
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZones
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZonesAdapter
import com.evroria.sportup.Fragments.Room.Sport.CheckPoints.DistanceController
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.databinding.FragmentOfHeartRatePieBinding
import jp.wasabeef.blurry.Blurry
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue

class FragmentOfHeartRatePie : Fragment(),PaymentObserver {

     private val binding by lazy { FragmentOfHeartRatePieBinding.inflate(layoutInflater)}
     /**
      * Slices are keyed by zone color, so each slice's value is the number of points whose heart
      * rate fell in that zone.
      */
     private var data = PieChartData(ArrayList<SliceValue>())
     /**
      * Total points that matched any zone, used as the denominator for every slice's percentage
      * label.
      */
     private   var counter:Float = 0F

     private lateinit var zones: List<HeartRateZone>
     val adapter  by lazy {HeartRateZonesAdapter(HeartRateZones.zones)}
     private var uuid:String?=null
     /**
      * Time of the most recent point given to checkPremium, reused when the payment status
      * changes.
      */
     private var lastTime:Long=0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            uuid = requireArguments().getString(ARG_UUID_ROOM)
            // Zones saved for this room are preferred; a null uuid, no saved row or an empty list
            // falls back to the shared default zones.
            zones = if (uuid!=null) DbHeartRateZonesAdapter.read(uuid!!)?:emptyList() else emptyList()
            if (zones.isEmpty())zones=HeartRateZones.zones
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Replays the room's stored zone-change points into the slices before the chart is
        // configured and drawn.
        val points = DistanceController.getHeartRateZones(uuid)
        if (points!=null && points.isNotEmpty())  {
            for (p in points){
                this.add(p.heartRateZoneChange)
            }
        }

        // Labels show each zone's share in percent, set in update()
        data.setHasLabels(true)
        data.setHasLabelsOnlyForSelected(false)
        data.setHasLabelsOutside(false)
        data.setHasCenterCircle(false)
        data.setSlicesSpacing(1)
        binding.chart.setCircleFillRatio(1f)
        binding.chart.setValueSelectionEnabled(true)
        update()
        binding.heartRateZones.layoutManager = LinearLayoutManager(binding.heartRateZones.context)
        binding.heartRateZones.adapter = HeartRateZonesAdapter(zones)
        return binding.root
    }

    /**
     * Counts one point into its zone's slice, matched by color, and creates a slice with value 1
     * the first time a zone is seen. A null point or one outside every zone changes nothing, not
     * even the counter. Labels are not refreshed here, so update() must follow.
     */
    fun add(point :HeartRateZonePoint?){
        if (point==null)return
       try {
       val  zone= HeartRateZones.getZone(zones,point.heartRate)
           if (zone!=null) {
               counter++
               var isExists = false
               for (i in data.values) {
                   if (i.color == zone.color) {
                       i.value = i.value + 1f
                       isExists = true
                   }
               }
               if (!isExists) {
                   val v = SliceValue(1f, zone.color)
                   data.values.add(v)
               }
               // Every matched point re-evaluates the premium gate with its own time, so the last
               // point added decides the final state.
               checkPremium(point.time)
           }
       }
           catch (e:Exception){
        DebugUtils.logException(e)
    }
    }

    /**
     * Labels are truncated whole percentages: 3 points in one zone and 1 in another give counter 4
     * and labels 75 and 25. The chart and zone list stay hidden until at least one slice exists.
     */
    fun update(){
        for (i in data.values) {
            i.setLabel((( i.value / counter) * 100).toInt().toString())
        }
        if (data.values.isNotEmpty()) {

            binding.chart.setPieChartData(data);

            if (binding.pieAndZones.visibility==View.VISIBLE){
                return
            }
            binding.pieAndZones.visibility=View.VISIBLE


        }
    }

    private fun checkPremium(time:Long) {
        try {
            lastTime=time
            // Posted so the blur and visibility changes run from the view's message queue instead
            // of inside the current call.
            binding.chart.post {
            // Past FREE_TIME (15*60*1000 = 900000) without premium, the content is blurred and
            // replaced by the premium prompt; checking the prompt's visibility first keeps the
            // blur from being applied twice.
            if (!StoreInfo.isPremium() && time > FREE_TIME) {
                if (binding.getPremium.visibility!=View.VISIBLE) {
                    Blurry.with(binding.root.context).radius(20).sampling(1).async()
                        .onto(binding.root as ViewGroup)
                    binding.chart.visibility = View.GONE
                    binding.heartRateZones.visibility = View.GONE
                    binding.getPremium.visibility = View.VISIBLE
                }
            } else {
                if (binding.getPremium.visibility==View.VISIBLE) {
                    Blurry.delete(binding.root as ViewGroup);
                    binding.getPremium.visibility = View.GONE
                    binding.chart.visibility = View.VISIBLE
                    binding.heartRateZones.visibility = View.VISIBLE
                }
            }
        }
            // The click handler captures this call's time and re-runs the gate once PremiumChecker
            // executes the block.
            binding.getPremium.setOnClickListener {
                Analytics.send("clicked_premium_heart_rate")
         PremiumChecker.checkPremiumAndExecute(
             SportUpApplication.getAppContext().getString(R.string.description_get_premium_analytics)
             ) {
             checkPremium(time) }
            }
        }catch (e:Exception){
            DebugUtils.logException(e)
        }
    }

    override fun updateStatus() {
        // Re-applies the gate with the last seen time, so a change in premium status can remove
        // the blur without a new point.
        checkPremium(lastTime)
    }

    companion object {
        private const val ARG_UUID_ROOM = "UUID_ROOM"
        private const val FREE_TIME = 15*60*1000
        /**
         * A null room uuid is stored as is and makes onCreate fall back to the default zones.
         */
        @JvmStatic
        fun newInstance(
            roomUuid :String?) =
            FragmentOfHeartRatePie().apply {
                arguments = Bundle().apply {
                    putString(ARG_UUID_ROOM,roomUuid)
                }
            }
    }


}
