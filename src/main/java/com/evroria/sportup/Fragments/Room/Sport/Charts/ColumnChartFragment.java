/*
 * Fragment that draws one column per addSpeed call, in km/h, mph or pace, depending on the
 * settings for the current run type. init builds an empty chart model with a fixed vertical range
 * and axis labels, and each later addSpeed appends a column and a matching bottom label to that
 * model. Pace is drawn reversed, so faster movement gives taller columns. checkPremium blurs the
 * chart and shows a premium prompt once a non-premium session passes 15 minutes. The fragment
 * subscribes to PaymentObserver while its view exists, so payment changes re-run that check.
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
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.ESystemMeasures;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.databinding.FragmentColumnChartBinding;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public class ColumnChartFragment extends Fragment implements PaymentObserver {

    private FragmentColumnChartBinding mBinding;
    /**
     * Shared chart model: init creates it and addSpeed appends columns and axis values to it.
     */
    private ColumnChartData data;
    /**
     * Last elapsed time passed to checkPremium, reused by updateStatus after a payment status
     * change.
     */
    private long lastTime;

    private final float MAX_SPEED = 100; //100 km/h
    /**
     * Pace cap and top of the pace scale; columns are drawn as MAX_PACE minus the pace.
     */
    private final float MAX_PACE = 10; //10 pace (min:sec)

    /**
     * 15 * 60 * 1000 = 900000 ms of chart use allowed without premium.
     */
    private final int FREE_TIME = 15 * 60 * 1000; //15 min
    private final int AXIS_Y_COLOR = SportUpApplication.getAppContext().getColor(R.color.material_green);
    private final int AXES_X_COLOR = SportUpApplication.getAppContext().getColor(R.color.textColorPrimary);

    public static ColumnChartFragment newInstance() {
        ColumnChartFragment fragment = new ColumnChartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Paired with the subscribe in onCreateView, so no payment update reaches this fragment
        // after its view is gone.
        PaymentObserver.unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentColumnChartBinding.inflate(inflater, container, false);
        init();
        PaymentObserver.subscribe(this);
        return mBinding.getRoot();

    }

    private void init() {
        try {

            List<Column> columns = new ArrayList();
            data = new ColumnChartData(columns);
            float maxY = 0;

            // With no run type, maxY stays 0 and neither axis is built.
            ERunType ERunType = SensorsUnifier.getRunType();
            if (ERunType != null) {

                switch (InMemoryDataHolder.settings.getSetting(ERunType).getEMeasureType()) {
                    case PACE:
                        maxY = MAX_PACE;

                        break;
                    case SPEED:
                        // The speed scale therefore tops out at 50.
                        maxY = MAX_SPEED / 2;
                        break;

                }
                showLeftAxis();
                showBottomAxes();


            }
            List<AxisValue> bottomAxisValues = new ArrayList<>();
            //if we don't set AxisValues then columns will be added automaticly
            Axis axisX = new Axis(bottomAxisValues);
            // Keeps the bottom axis built by showBottomAxes; otherwise an empty one is set, so
            // addSpeed always has a value list to append to.
            if (data.getAxisXBottom() == null) {
                data.setAxisXBottom(axisX);
            }
            mBinding.chart.setColumnChartData(data);

            //Set maximum Y axes label value
            Viewport v = mBinding.chart.getMaximumViewport();
            // Top is maxY and bottom is 0, while left and right keep the library's current maximum
            // viewport.
            v.set(v.left, maxY, v.right, 0);
            mBinding.chart.setMaximumViewport(v);
            mBinding.chart.setCurrentViewport(v);
            mBinding.chart.setInteractive(false);

        } catch (Exception ex) {
            DebugUtils.logException(ex);
        }
    }

    public void addSpeed(float speed) {
        try {
            // Stays 0 when the pace conversion returns null or the measure type matches neither
            // case, so a zero-height column is still added.
            float newSpeed = 0;

            ERunType ERunType = SensorsUnifier.getRunType();
            if (ERunType != null) {
                switch (InMemoryDataHolder.settings.getSetting(ERunType).getEMeasureType()) {
                    case PACE:
                        //paces has counterintuitive
                        Float paceFloat = UnitConverter.convertSpeedToPace(speed);
                        if (paceFloat != null) {
                            //convert pace units
                            if (InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.ENGLISH) {
                                paceFloat = UnitConverter.mpace2epace(paceFloat);
                            }
                            //MAX_PACE = count of side lines and for the best is to limit speed by MAX_PACE variable
                            newSpeed = paceFloat > MAX_PACE ? MAX_PACE : paceFloat;
                            //reverse value
                            newSpeed = MAX_PACE - newSpeed;
                        }
                        break;
                    case SPEED:
                        if (InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.ENGLISH) {
                            newSpeed = UnitConverter.ms2mph(speed);
                        } else {
                            newSpeed = UnitConverter.ms2kmh(speed);
                        }
                        break;

                }

                List<SubcolumnValue> values = new ArrayList<>();
                values.add(new SubcolumnValue(newSpeed, AXIS_Y_COLOR));

                //add column
                Column column = new Column(values);
                // Nothing is added when the run type is null.
                data.getColumns().add(column);

                    int size = data.getColumns().size();
                    Axis axisX = data.getAxisXBottom();
                    // The third column sits at x = 2 and is labelled "3".
                    AxisValue axisValue = new AxisValue(size - 1);
                    axisValue.setLabel(String.valueOf(size));
                    axisX.getValues().add(axisValue);
                    data.setAxisXBottom(axisX);

                // The model is set again so the chart redraws with the new column.
                mBinding.chart.setColumnChartData(data);

            }
        } catch (Exception ex) {
            DebugUtils.logException(ex);
        }
    }

    private void showLeftAxis() {
        try {

            ERunType runType = SensorsUnifier.getRunType();
            if (runType != null) {
                String nameY = "";
                List<AxisValue> axisValues = new ArrayList<>();
                switch (InMemoryDataHolder.settings.getSetting(runType).getEMeasureType()) {
                    case PACE:
                        nameY = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.axis_pace), UnitConverter.getSpeedToUnit());
                        // Twenty labels: position 0 shows pace 10, position 0.5 shows 9.5, up to
                        // position 9.5 showing 0.5, matching the reversal in addSpeed.
                        for (float value = 0; value < MAX_PACE; value += 0.5f) {
                            Float showValue = MAX_PACE - value;
                            String label = UnitConverter.convertPaceToString(showValue);
                            axisValues.add(new AxisValue(value).setLabel(label));
                        }
                        break;
                    case SPEED:
                        if (InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.ENGLISH) {
                            nameY = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.axis_speed), SportUpApplication.getAppContext().getString(R.string.unit_distance_mi));
                        } else {
                            nameY = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.axis_speed), SportUpApplication.getAppContext().getString(R.string.unit_distance_km));
                        }
                        // Labels every 5 from 0 to 95; init caps the viewport at 50, so labels
                        // above that lie outside the shown range.
                        for (float value = 0; value < MAX_SPEED; value += 5.0f) {
                            String label = String.format(InMemoryDataHolder.settings.getLocale(), "%.0f", value);
                            axisValues.add(new AxisValue(value).setLabel(label));
                        }
                        break;
                    default:
                        // Other measure types leave the left axis unset.
                        return;
                }

                Axis axisY = new Axis(axisValues).setName(nameY).setMaxLabelChars(3).setTextColor(AXIS_Y_COLOR);
                data.setAxisYLeft(axisY);
            }

        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    private void showBottomAxes() {

        Axis axisX = new Axis();

        axisX.setTextColor(AXES_X_COLOR);
        axisX.setMaxLabelChars(3);
        axisX.setHasLines(true);
        //Clear axes
        axisX.getValues().clear();

        data.setAxisXBottom(axisX);
        mBinding.chart.setColumnChartData(data);

    }


    public void checkPremium(long milliseconds) {
        try {
            // Posted to the chart's message queue, so the view changes and the lastTime update run
            // on the UI thread.
            mBinding.chart.post(() -> {
                lastTime = milliseconds;
                // For example, 900001 ms without premium blurs the chart, while premium or any
                // time up to 900000 ms restores it.
                if (!StoreInfo.isPremium() && milliseconds > FREE_TIME) {
                    // Checking the visibility first means the blur is applied only once, not on
                    // every call.
                    if (mBinding.getPremium.getVisibility()!=View.VISIBLE) {
                        Blurry.with(mBinding.getRoot().getContext())
                                .radius(20)
                                .sampling(1)
                                .async()
                                .onto(mBinding.getRoot());
                        mBinding.chart.setVisibility(View.GONE);
                        mBinding.getPremium.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mBinding.getPremium.getVisibility() == View.VISIBLE) {
                        Blurry.delete(mBinding.getRoot());
                        mBinding.getPremium.setVisibility(View.GONE);
                        mBinding.chart.setVisibility(View.VISIBLE);
                    }

                }

            });
            // The listener is replaced on each call and captures the latest time, so after the
            // premium flow the check runs again with that time.
            mBinding.getPremium.setOnClickListener((View.OnClickListener) view -> {
                Analytics.send("clicked_premium_column_chart");
                PremiumChecker.checkPremiumAndExecute(SportUpApplication.getAppContext().getString(R.string.description_get_premium_analytics), () -> checkPremium(milliseconds));
            });
        } catch (Exception ex) {
            DebugUtils.logException(ex);
        }

    }

    public float getMAX_SPEED() {
        return MAX_SPEED;
    }

    public float getMAX_PACE() {
        return MAX_PACE;
    }

    @Override
    public void updateStatus() {
        checkPremium(lastTime);
    }
}
