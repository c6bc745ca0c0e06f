/*
 * Draws a live line chart of speed or pace and relative altitude against distance covered, and
 * hides the chart behind a blurred premium prompt once the free time runs out. The axis options
 * arrive as JSON in the fragment arguments and are read in onCreate; onCreateView then calls init,
 * which builds the lines, axes and viewport. Each sample passed to add becomes a point on the
 * speed line and the altitude line, then triggers the premium check. The fragment stays subscribed
 * to payment updates from onCreateView until onDestroyView, so a purchase re-runs the check with
 * the last sample time.
 */
package com.evroria.sportup.Fragments.Room.Sport.Charts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.PaymentObserver;
import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.Settings.ESystemMeasures;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.SerializationUtils;
import com.evroria.sportup.databinding.FragmentLineChartBinding;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

/**
 * The fields data, scale, currentDistance, lastTime and the altitude reference are shared by init,
 * the add methods and checkPremium, and only mean something after onCreateView has bound the view.
 */
public class LineChartFragment extends Fragment implements PaymentObserver {
    private FragmentLineChartBinding mBinding;
    private static final String ARG_CHART_PARAMS = "CHART_PARAMS";

    private final int STROKE=2;
    /**
     * MIN_ALTITUDE and MAX_ALTITUDE bound the labels on the right axis in metres or yards relative
     * to the first altitude, and MAX_ALTITUDE is also the divisor that sets scale.
     */
    private final float MIN_ALTITUDE=-20;
    private final float MAX_ALTITUDE =50;
    private final float MAX_SPEED=100;
    /**
     * Pace values at or above MAX_PACE are clamped so they plot at zero.
     */
    private final float MAX_PACE =10;
    /**
     * Equals 900000, which is 15 minutes in milliseconds; checkPremium compares sample times
     * against it.
     */
    private final int FREE_TIME=1000*60*15;

    private final int SPEED_COLOR = SportUpApplication.getAppContext().getColor(R.color.material_red);
    private final int ALTITUDE_COLOR = SportUpApplication.getAppContext().getColor(R.color.textColorPrimary);
    private final int DISTANCE_COLOR = SportUpApplication.getAppContext().getColor(R.color.textColorPrimary);


    private LineChartData data;
    /**
     * The furthest distance plotted so far, in km or miles; it starts at 0, so a sample must show
     * a strictly larger distance before anything is drawn.
     */
    private float currentDistance;

    /**
     * Factor applied to altitude so it fits the left axis range: 100/50 = 2 for speed and 10/50 =
     * 0.2 for pace; the default of 2 stays in effect for the distance measure.
     */
    private float scale=2;
    /**
     * Altitude of the first sample, used as the zero point; while it is null the next altitude is
     * stored instead of plotted.
     */
    private Float altitudeStartingPointAboveSea =null;


    private ChartAxesParams params;
    /**
     * Time from the most recent sample, kept so updateStatus can repeat the premium check without
     * a new sample.
     */
    private long lastTime;



    public int getSTROKE() {
        return STROKE;
    }

    public float getMIN_ALTITUDE() {
        return MIN_ALTITUDE;
    }

    public float getMAX_ALTITUDE() {
        return MAX_ALTITUDE;
    }

    public float getMAX_SPEED() {
        return MAX_SPEED;
    }

    public float getMAX_PACE() {
        return MAX_PACE;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Parameters are stored as a JSON string in the arguments Bundle so they are restored with the
     * fragment; onCreate turns them back into a ChartAxesParams.
     */
    public static LineChartFragment newInstance(ChartAxesParams params) {
        LineChartFragment fragment = new LineChartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHART_PARAMS,SerializationUtils.toJson(params));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If there are no arguments, params stays null.
            this.params=SerializationUtils.fromJson(getArguments().getString(ARG_CHART_PARAMS), ChartAxesParams.class);
        }
    }

    @Override
    public void onDestroyView() {
        PaymentObserver.unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       mBinding = FragmentLineChartBinding.inflate(inflater, container, false);


        init();
        // Subscribing after the binding exists matters, because updateStatus reaches into mBinding
        // through checkPremium.
        PaymentObserver.subscribe(this);
        return mBinding.getRoot();
    }

    private void init(){
        try {


            // When both flags are set, the speed line gets index 0 and the altitude line index 1;
            // addSpeed and addAltitude write to those fixed indexes.
            List<Line> lines = new ArrayList<>();
            if(params!=null) {
                if (params.isSpeed()) {
                    Line lineSpeed = new Line();
                    lineSpeed.setColor(SPEED_COLOR).setHasPoints(false);
                    lineSpeed.setStrokeWidth(STROKE);
                    lines.add(lineSpeed);
                }

                if (params.isAltitude()) {
                    Line lineAltitude = new Line();
                    lineAltitude.setColor(ALTITUDE_COLOR).setHasPoints(false);
                    lineAltitude.setStrokeWidth(STROKE);
                    lines.add(lineAltitude);

                }
            }
            data = new LineChartData(lines);

            //чтобы сразу понять на какую ось скалировать диагразму
            float startYValue=0;
            ERunType type= SensorsUnifier.getRunType();
            EMeasureType measureType= InMemoryDataHolder.settings.getSetting(type).getEMeasureType();

            // Picks scale and the top of the viewport from the measure set for the current run
            // type. For example, with SPEED, scale is 2 and the top is 50.
            switch(measureType){
                case PACE:{
                    if(params.isSpeed()) {
                        // Scale 0.2 means an altitude 10 m above the start plots at 2, on the same
                        // range as the 0 to 10 pace axis.
                        scale = (MAX_PACE / MAX_ALTITUDE);
                        startYValue=MAX_PACE;
                    }
                    break;
                }
                case SPEED:{
                    if(params.isSpeed()) {
                        scale = (MAX_SPEED / MAX_ALTITUDE);
                        startYValue=50;
                    }

                    break;
                }
                case DISTANCE:{
                    break;
                }
            }


            showLeftAxis();
            showRightAxis();
            showBottomAxes();


            mBinding.chart.setLineChartData(data);

            // Sets the viewport top to startYValue and the bottom to 0, keeping the left and right
            // edges the chart reports.
            final Viewport v = mBinding.chart.getMaximumViewport();
            v.set(v.left, startYValue, v.right, 0);

            mBinding.chart.setMaximumViewport(v);
            mBinding.chart.setCurrentViewport(v);
            mBinding.chart.setInteractive(true);
        }catch (Exception ex){
            DebugUtils.logException(ex);
        }
    }

    /**
     * add current data to chart
     * @param data
     */
    public void add(EventCurrentData data){
        if(data!=null) {
            try {


                // Distance arrives in metres and is turned into km, then into miles for English
                // units, so 2500 m plots at 2.5 km.
                float distance = data.getDistance() / 1000.0f;
                if (InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.ENGLISH){
                    distance= UnitConverter.km2mi(distance);
                }
                // Samples that do not advance the distance are skipped, which prevents repeated or
                // backward x values on the lines.
                if (currentDistance < distance) {
                    currentDistance = distance;
                    if (params.isSpeed()) {
                        float speed = data.getSpeed();
                        addSpeed(speed, distance);
                    }

                    if (params.isAltitude()) {
                        addAltitude(data.getAltitude(), distance);
                    }
                }
                // Runs for every non-null sample, even those skipped for distance, so the premium
                // overlay follows time and not movement.
                checkPremium(data.getTime());
            }catch (Exception ex){
                DebugUtils.logException(ex);
            }

        }

    }


    public void addSpeed(float speed, float distance){
        try {


            // Nothing is plotted when no run type is known.
            ERunType runType = SensorsUnifier.getRunType();
            if (runType != null) {
                float valueSpeed = 0;
                EMeasureType measureType = InMemoryDataHolder.settings.getSetting(runType).getEMeasureType();

                switch (measureType) {
                    case PACE: {

                        Float pace = UnitConverter.convertSpeedToPace(speed);
                        if (pace != null) {
                            if (InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.ENGLISH) {
                                pace = UnitConverter.mpace2epace(pace);
                            }
                            // Pace is flipped so a faster pace plots higher. A 6 min pace plots at
                            // 10 - 6 = 4, and a 12 min pace is clamped to 10 and plots at 0; a
                            // null pace plots at 0.
                            valueSpeed = MAX_PACE - (pace > MAX_PACE ? MAX_PACE : pace);
                        }
                        break;
                    }
                    case SPEED: {
                        // Speed is converted from the value given to mph or km/h, depending on the
                        // unit system.
                        valueSpeed = InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.ENGLISH ? UnitConverter.ms2mph(speed) : UnitConverter.ms2kmh(speed);
                        break;
                    }
                    case DISTANCE: {
                        break;
                    }
                }
                // Adds to the existing point list and then sets the whole data object again, so
                // the chart redraws with the new point.
                data.getLines().get(0).getValues().add(new PointValue(distance, valueSpeed));

                mBinding.chart.setLineChartData(data);
            }
        }catch (Exception ex){
            DebugUtils.logException(ex);
        }
    }

    public void addAltitude(Float altitude, float distance){
        if(altitude!=null) {
            try {


                //устанавливаем точку отчета
                if (altitudeStartingPointAboveSea == null) {
                    altitudeStartingPointAboveSea = altitude;
                } else {

                    // Height relative to the first altitude, turned into yards for English units,
                    // then multiplied by scale. For example, 5 m above the start with scale 2
                    // plots at 10.
                    float value = 0;

                    if (InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.ENGLISH) {
                        value = UnitConverter.m2yd(altitude - altitudeStartingPointAboveSea) * scale;
                    } else {
                        value = (altitude - altitudeStartingPointAboveSea) * scale;
                    }

                    // Index 1 is the altitude line only when init created both lines.
                    data.getLines().get(1).getValues().add(new PointValue(distance, value));

                    mBinding.chart.setLineChartData(data);
                }
            }catch (Exception ex){
                DebugUtils.logException(ex);
            }

        }
    }

    //левый график - скорость
    private void showLeftAxis(){

        try {


        if(params.isSpeed()) {


            ERunType runType = SensorsUnifier.getRunType();
                if (runType != null) {
                    EMeasureType measureType = InMemoryDataHolder.settings.getSetting(runType).getEMeasureType();
                    switch (measureType) {
                        case PACE: {
                            String speedToUnit = UnitConverter.getSpeedToUnit();
                            String name = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.axis_pace), speedToUnit);
                            List<AxisValue> values = new ArrayList<>();
                            float diapason = MAX_PACE;
                            // Twenty labels at steps of 0.5. Position i shows pace MAX_PACE - i,
                            // matching the flipped values from addSpeed, so position 4 is labelled
                            // as a 6 min pace.
                            for (float i = 0; i < diapason; i += 0.5) {
                                String l = UnitConverter.convertPaceToString(MAX_PACE-i);
                                values.add(new AxisValue(i).setLabel(l));
                            }
                            Axis axis = new Axis(values).setName(name).setHasLines(true).setMaxLabelChars(3).setTextColor(ChartUtils.COLOR_RED);
                            data.setAxisYLeft(axis);
                            break;
                        }
                        case SPEED: {
                            String name = InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.ENGLISH ? String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.axis_speed), SportUpApplication.getAppContext().getString(R.string.unit_distance_mi)) : String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.axis_speed), SportUpApplication.getAppContext().getString(R.string.unit_distance_km));

                            List<AxisValue> values = new ArrayList<>();
                            float diapason = MAX_SPEED;
                            // Labels 0 to 95 in steps of 5; speed values are plotted unscaled, so
                            // label positions equal their values.
                            for (float i = 0; i < diapason; i += 5) {
                                String l = String.format(InMemoryDataHolder.settings.getLocale(), "%.0f", i);
                                values.add(new AxisValue(i).setLabel(l));
                            }
                            Axis axis = new Axis(values).setName(name).setHasLines(true).setMaxLabelChars(3).setTextColor(SPEED_COLOR);
                            data.setAxisYLeft(axis);
                            break;
                        }
                        case DISTANCE: {

                            break;
                        }
                    }
                }
            }
        }catch (Exception ex){
            DebugUtils.logException(ex);
        }
    }

    //правый график - высота
    private void showRightAxis(){
        try {
            if (params.isAltitude()) {
                List<AxisValue> values = new ArrayList<>();
                float diapason = MAX_ALTITUDE;

                String name;

                if (InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.ENGLISH) {
                    name = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.axis_altitude), SportUpApplication.getAppContext().getString(R.string.unit_distance_yd));
                } else {
                    name = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.axis_altitude), SportUpApplication.getAppContext().getString(R.string.unit_distance_m));
                }

                // Seventy labels from -20 to 49. Each one is placed at i * scale, so it lines up
                // with the altitude points scaled in addAltitude; with scale 0.2 the label 10 sits
                // at 2.
                for (float i = MIN_ALTITUDE; i < diapason; i += 1) {
                    String l = String.format(InMemoryDataHolder.settings.getLocale(), "%.0f", i);
                    float value = i * scale;
                    values.add(new AxisValue(value).setLabel(l));
                }

                Axis axis = new Axis(values).setName(name).setHasLines(true).setMaxLabelChars(3).setTextColor(ALTITUDE_COLOR);
                axis.setName(name);
                data.setAxisYRight(axis);

                mBinding.chart.setLineChartData(data);
            }
        }catch (Exception ex){
            DebugUtils.logException(ex);
        }

    }

    private void showBottomAxes(){
        Axis axis = new Axis();
        // The axis name uses the unit string for the DISTANCE measure; no explicit label values
        // are set on this axis.
        String name = String.format(InMemoryDataHolder.settings.getLocale(),SportUpApplication.getAppContext().getString(R.string.axis_distance),UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
        axis.setName(name);
        axis.setTextColor(DISTANCE_COLOR);
        axis.setMaxLabelChars(4);
        axis.setHasLines(true);
        axis.setHasTiltedLabels(true);

            data.setAxisXBottom(axis);

        mBinding.chart.setLineChartData(data);
    }


    public void checkPremium(long time){
        try {
            lastTime=time;
            // The visibility changes run through the chart's message queue, so they happen on the
            // UI thread after the current work is done.
            mBinding.chart.post(()->{ //на всякий слечай через пост
                if (!StoreInfo.isPremium() && time > FREE_TIME) { //если нет подписки и бесплатное время вышло
                    // The visibility guard stops a second blur from being applied on top of one
                    // already shown, because the check runs on every sample.
                    if (mBinding.getPremium.getVisibility() != View.VISIBLE) { //если он уже не показан
                        Blurry.with(mBinding.getRoot().getContext()).radius(20).sampling(1).async().onto((ViewGroup) mBinding.getRoot());
                        mBinding.chart.setVisibility(View.GONE);
                        mBinding.getPremium.setVisibility(View.VISIBLE);
                    }
                } else { //если есть подписка или бесплатное время не вышло
                    if (mBinding.getPremium.getVisibility() == View.VISIBLE) { //если он показан
                        Blurry.delete((ViewGroup) mBinding.getRoot());
                        mBinding.getPremium.setVisibility(View.GONE);
                        mBinding.chart.setVisibility(View.VISIBLE);
                    }
                }
            });


            // The listener is replaced on every call and captures this call's time, so a purchase
            // started from the button rechecks with that sample time.
            mBinding.getPremium.setOnClickListener(v -> {
                Analytics.send("clicked_premium_speed_chart");


                // After the premium flow completes, the callback re-runs the check, which removes
                // the overlay if premium is now active.
                PremiumChecker.checkPremiumAndExecute(SportUpApplication.getAppContext().getString(R.string.description_get_premium_analytics), () -> {
                    checkPremium(time);
                });
            });

        }catch (Exception ex){
            DebugUtils.logException(ex);
        }
    }


    @Override
    public void updateStatus() {
        // Called on payment status changes, and repeats the check with the last sample time so the
        // overlay reflects a new purchase at once.
        checkPremium(lastTime);
    }
}
