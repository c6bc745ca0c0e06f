/*
 * Plots heart rate and a scaled angle against distance on a hellocharts line chart, and colours
 * heart-rate segments by zone. Zones come from the database for the room uuid passed to
 * newInstance, or from HeartRateZones.zones when none are stored. The caller feeds samples through
 * add, which appends points to the shared LineChartData, and then calls update to push that data
 * to the chart. add, like updateStatus, also runs checkPremium, which blurs the view and shows a
 * premium prompt once a non-premium session passes FREE_TIME.
 */
package com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateCharts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evroria.sportup.Analitics.Analytics
import com.evroria.sportup.Billing.PaymentObserver
import com.evroria.sportup.Billing.PremiumChecker
import com.evroria.sportup.Billing.StoreInfo
import com.evroria.sportup.DB.DbHeartRateZonesAdapter
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZone
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZones
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.Settings.EMeasureType
import com.evroria.sportup.Settings.ESystemMeasures
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.databinding.FragmentOfHeartRateChartsBinding

import java.util.ArrayList

import jp.wasabeef.blurry.Blurry

import kotlin.jvm.JvmStatic

import lecho.lib.hellocharts.model.Axis
import lecho.lib.hellocharts.model.AxisValue
import lecho.lib.hellocharts.model.Line
import lecho.lib.hellocharts.model.LineChartData
import lecho.lib.hellocharts.model.PointValue

/**
 * Implements PaymentObserver so that updateStatus can re-run the premium gate with the last sample
 * time.
 */
class FragmentOfHeartRateCharts : Fragment(), PaymentObserver {
    /**
     * Inflated lazily on first access, then the same binding and root are returned by every later
     * onCreateView call.
     */
    private val binding: FragmentOfHeartRateChartsBinding by lazy { FragmentOfHeartRateChartsBinding.inflate(layoutInflater) }

    /**
     * First heart-rate segment; its colour equals the initial currentHeartRateColor, so no new
     * segment starts until a zone with another colour appears.
     */
    private val heartRateLine = Line().setColor(HEART_RATE_COLOR).setHasPoints(false)
            .setStrokeWidth(STROKE)
    /**
     * Sits at index 0 of data.lines, which addAngle relies on; heart-rate points always go to the
     * last line instead.
     */
    private val angleLine =
        Line().setColor(ANGLE_COLOR).setHasPoints(false)
            .setStrokeWidth(STROKE)

    /**
     * Largest distance plotted so far; add only appends points when a sample's distance is
     * strictly greater.
     */
    private var currentDistance = 0f
    private var data = LineChartData(mutableListOf(angleLine, heartRateLine))
    private var currentHeartRateColor = HEART_RATE_COLOR
    /**
     * Kept so that updateStatus can repeat the premium check without a new sample.
     */
    private var lastTime : Long = 0

    private var uuid: String? = null
    /**
     * Assigned only when arguments exist, which newInstance always provides; addHeartRate reads
     * it.
     */
    private lateinit var zones: List<HeartRateZone>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            uuid = requireArguments().getString(ARG_UUID_ROOM)
            // A null uuid or an empty database result both fall through to the default zones on
            // the next lines.
            zones = uuid?.let { DbHeartRateZonesAdapter.read(it) } ?: listOf()
            if (zones.isEmpty()) {
                zones = HeartRateZones.zones
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        init()
        return binding.root
    }

    private fun init() {
        try {
            showLeftAxis()
            showRightAxis()
            showBottomAxes()
            binding.chart.lineChartData = data

            var viewport = binding.chart.maximumViewport
            // Kotlin indexed set calls Viewport.set(left, top, right, bottom): the horizontal
            // range is kept, top becomes 200 and bottom becomes 0.
            viewport[viewport.left, MAX_HEART_RATE.toFloat(), viewport.right] = 0f
            binding.chart.maximumViewport = viewport
            binding.chart.currentViewport = viewport
            binding.chart.isInteractive = true
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    private fun showBottomAxes() {
        val axisBottom = Axis()
        val axisString = String.format(
            InMemoryDataHolder.settings.locale,
            SportUpApplication.getAppContext().getString(
                R.string.axis_distance
            ),
            UnitConverter.eMeasureToString(EMeasureType.DISTANCE)
        )
        axisBottom.name = axisString
        axisBottom.textColor = DISTANCE_COLOR
        axisBottom.maxLabelChars = 4
        axisBottom.setHasLines(true)
        axisBottom.setHasTiltedLabels(true)
        data.axisXBottom = axisBottom
        binding.chart.lineChartData = data
    }

    private fun showLeftAxis() {
        try {
            val axisString = String.format(
                InMemoryDataHolder.settings.locale,
                SportUpApplication.getAppContext().getString(R.string.axis_heart_rate),
                SportUpApplication.getAppContext().getString(R.string.unit_heart_rate)
            )

            val axisValues : MutableList<AxisValue> = ArrayList()
            // one label every 10 beats per minute
            var value = 0f
            // Labels 0, 10, ... 190; 200 itself is excluded by the strict comparison, giving 20
            // labels.
            while (value < MAX_HEART_RATE) {
                val axisValue : AxisValue = AxisValue(value)
                val valueLabel = String.format(InMemoryDataHolder.settings.locale, "%.0f", value)
                axisValue.setLabel(valueLabel)
                axisValues.add(axisValue)
                value += 10f
            }

            val axis = Axis(axisValues)
                .setName(axisString).setHasLines(true)
                .setMaxLabelChars(3).setTextColor(HEART_RATE_COLOR)
            data.axisYLeft = axis
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    private fun showRightAxis() {
        try {
            val axisValues = ArrayList<AxisValue>()

            val axisString = String.format(
                InMemoryDataHolder.settings.locale,
                SportUpApplication.getAppContext().getString(R.string.axis_angle),
                SportUpApplication.getAppContext().getString(R.string.unit_degrees)
            )

            // angles are scaled so they share the heart rate axis range
            var value = MIN_ANGLE
            // Labels run from -60 to 49 in one-degree steps (110 labels) at positions -300 to 245.
            // With the 0..200 viewport only 0° to 40° are visible; for example, 12° sits at 60.
            while (value < MAX_ANGLE) {
                val axisValue = AxisValue(ANGLE_MULTIPLIER * value)
                val valueLabel = String.format(InMemoryDataHolder.settings.locale, "%.0f", value)
                axisValue.setLabel(valueLabel)
                axisValues.add(axisValue)
                value++
            }

            val axis = Axis(axisValues)
                    .setName(axisString).setHasLines(true)
                    .setMaxLabelChars(3).setTextColor(ANGLE_COLOR)
            axis.name = axisString

            data.axisYRight = axis
            binding.chart.lineChartData = data
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    private fun addHeartRate(heartRate: Int, distance: Float) {
        try {
            // getZone may return null, in which case the point joins the current segment in its
            // existing colour.
            val zone = HeartRateZones.getZone(zones, heartRate)
            if (zone != null) {
                if (currentHeartRateColor != zone.color) {
                    val line = Line().setColor(zone.color).setHasPoints(false)
                        .setPointRadius(STROKE).setStrokeWidth(STROKE)

                    currentHeartRateColor = zone.color
                    // The old segment stops at its last point, and the new line starts with the
                    // current point, so each colour change opens a separate Line in data.lines.
                    data.lines.last().finish()
                    data.lines.add(line)
                }
            }
            // Always the last line, which holds the heart-rate segment for the current zone
            // colour.
            data.lines.last().values.add(PointValue(distance, heartRate.toFloat()))

            // The chart is only made visible on the first plotted heart rate; after that this
            // returns early.
            if (binding.chart.visibility == View.VISIBLE) return
            binding.chart.visibility = View.VISIBLE
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    private fun addAngle(angle: Float?, distance: Float) {
        if(angle != null) {
            try {
                // Scaled by ANGLE_MULTIPLIER so that, for example, 10° is stored at y = 50 on the
                // heart-rate scale.
                data.lines[0].values.add(PointValue(distance, angle * ANGLE_MULTIPLIER))
            } catch (e: Exception) {
                DebugUtils.logException(e)
            }
        }
    }

    fun add(currentData: EventCurrentData?) {
        if(currentData == null) return

        try {
            // Treated from here on as kilometres, since km2mi is applied for English units; for
            // example, 2500 becomes 2.5 km, or about 1.55 mi.
            var distance = currentData.distance / 1000
            if(InMemoryDataHolder.settings.systemMeasures === ESystemMeasures.ENGLISH){
                distance = UnitConverter.km2mi(distance)
            }
            // Repeated or smaller distances are skipped entirely, so one x value never gets two
            // points.
            if (currentDistance < distance) {
                currentDistance = distance
                val pulse = currentData.pulse
                if (pulse != null) {
                    // Null or zero pulse adds no point, but currentDistance has still advanced, so
                    // the angle for this distance is still plotted.
                    if (pulse != 0) addHeartRate(pulse, distance)
                }
                if(currentData.angle != null){
                    addAngle(currentData.angle, distance)
                }
            }
            // Runs for every non-null sample, even when no point was added, so the gate follows
            // elapsed time.
            checkPremium(currentData.time)
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    /**
     * add only changes the data; reassigning it here is what makes the chart redraw the new
     * points.
     */
    fun update() {
        binding.chart.lineChartData = data
    }

    private fun checkPremium(time: Long) {
        try {
            lastTime = time
            // Posted to the chart's queue, so the visibility and blur changes run later on the UI
            // thread rather than inside add.
            binding.chart.post {
                // Gate applies only to non-premium users past FREE_TIME; otherwise any shown
                // prompt is undone.
                if(!StoreInfo.isPremium() && time > FREE_TIME){
                    if(binding.getPremium.visibility != View.VISIBLE){
                        // The visibility check means the blur is applied once, not on every
                        // sample.
                        Blurry.with(binding.root.context).radius(20).sampling(1).async()
                            .onto(binding.root)
                        binding.chart.visibility = View.GONE
                        binding.getPremium.visibility = View.VISIBLE
                    }
                }else{
                    if(binding.getPremium.visibility == View.VISIBLE) {
                        Blurry.delete(binding.root)
                        binding.getPremium.visibility = View.GONE
                        binding.chart.visibility = View.VISIBLE
                    }
                }
            }
            // Replaced on every call; its lambda captures this call's time and passes a callback
            // to checkPremiumAndExecute that re-runs this check.
            binding.getPremium.setOnClickListener { view ->
                Analytics.send("clicked_premium_heart_rate");
                val description = SportUpApplication.getAppContext().getString(R.string.description_get_premium_analytics)
                PremiumChecker.checkPremiumAndExecute(description) {
                    checkPremium(time)
                }
            }
        } catch (e: Exception) {
            DebugUtils.logException(e)
        }
    }

    /**
     * PaymentObserver callback; re-evaluates the gate with the most recent sample time.
     */
    override fun updateStatus(){
        checkPremium(lastTime)
    }

    companion object {
        private val HEART_RATE_COLOR =
            SportUpApplication.getAppContext().getColor(R.color.material_red)
        private val DISTANCE_COLOR =
            SportUpApplication.getAppContext().getColor(R.color.textColorPrimary)
        private val ANGLE_COLOR =
            SportUpApplication.getAppContext().getColor(R.color.textColorPrimary)
        private const val STROKE = 2
        /**
         * 900000, which is 15 minutes when time is in milliseconds.
         */
        private const val FREE_TIME = 1000 * 60 * 15;
        private const val MAX_HEART_RATE : Int = 200;
        private const val MIN_ANGLE : Float = -60F;
        private const val MAX_ANGLE : Float = 50F;
        /**
         * Multiplies angles onto the heart-rate y scale, so one degree spans five heart-rate
         * units.
         */
        private const val ANGLE_MULTIPLIER : Int = 5
        private const val ARG_UUID_ROOM = "UUID_ROOM"

        /**
         * Only shown way to set ARG_UUID_ROOM, which onCreate needs to load zones.
         */
        @JvmStatic
        fun newInstance(roomUuid: String): FragmentOfHeartRateCharts {
            val fragment = FragmentOfHeartRateCharts()
            val args = Bundle()
            args.putString(ARG_UUID_ROOM, roomUuid)
            fragment.arguments = args
            return fragment
        }
    }
}
