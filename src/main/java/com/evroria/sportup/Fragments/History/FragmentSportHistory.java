/*
 * Shows the stored results of one finished sport session, identified by the room UUID given to
 * newInstance. onCreate loads the room, and onCreateView reads all recorded data points for it
 * once. That single list feeds the summary fields, the speed chart, the heart rate charts and the
 * rest time calculation, while child fragments for the results table, laps, check points, route
 * points, inflections and heart rate zones are placed into their frames. The summary values come
 * from the last record in the list, and the average heart rate is computed over all records and
 * kept in a field so show() can redraw later. Tapping the speed block toggles the speed unit
 * setting and redraws the summary.
 */
package com.evroria.sportup.Fragments.History;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HaertRateZonesChangeViewer.FragmentHeartRateViewer;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateCharts.FragmentOfHeartRateCharts;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateCharts.FragmentOfHeartRatePie;
import com.evroria.sportup.Fragments.HeartRate.RestTime.FragmentRestTime;
import com.evroria.sportup.Fragments.HeartRate.RestTime.RestTimeCalculatorFromHeartRate;
import com.evroria.sportup.Fragments.Room.Competition.CompetitionFragment;
import com.evroria.sportup.Fragments.Room.Sport.AutoLap.FragmentLapsViewer;
import com.evroria.sportup.Fragments.Room.Sport.Charts.ChartAxesParams;
import com.evroria.sportup.Fragments.Room.Sport.Charts.LineChartFragment;
import com.evroria.sportup.Fragments.Room.Sport.CheckPoints.FragmentCheckPointsViewer;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.Fragments.Room.Sport.InflectionPoint.FragmentInflectionPointsViewer;
import com.evroria.sportup.Fragments.Room.Sport.RoutePoints.FragmentRoutePointsViewer;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.DistanceConverter;
import com.evroria.sportup.Units.Kcal;
import com.evroria.sportup.Units.SpeedConverter;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.Utils.UserDataUtils;
import com.evroria.sportup.databinding.FragmentSportHistoryBinding;

import java.util.List;
import java.util.Objects;
import java.util.OptionalDouble;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class FragmentSportHistory extends Fragment {

    /**
     * Bundle key for the room UUID; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_UUID_ROOM = "UUID_ROOM";
    /**
     * Loaded in onCreate; onCreateView dereferences it without a check, so the fragment has to be
     * created through newInstance with arguments.
     */
    private RoomDTO roomDTO;
    /**
     * Mean of all non-null pulse values, kept as a field because show() runs again after a unit
     * change; zero means no pulse was recorded and makes show() print the default heart rate text.
     */
    private float averageHeartRate;
    private FragmentSportHistoryBinding mBinding;

    /**
     * The UUID goes into the arguments Bundle rather than a constructor, so it survives the system
     * recreating the fragment.
     */
    public static FragmentSportHistory newInstance(String uuidRoom) {
        FragmentSportHistory fragment = new FragmentSportHistory();
        Bundle args = new Bundle();
        args.putString(ARG_UUID_ROOM, uuidRoom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The room is read once here, and everything in onCreateView builds on it.
            roomDTO = DbAdapter.readRoom(getArguments().getString(ARG_UUID_ROOM));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mBinding = FragmentSportHistoryBinding.inflate(getLayoutInflater());

        // Read once and shared: the summary, the speed click handler and every chart callback
        // below capture this same list.
        List<EventCurrentData> data = DbAdapter.readClientData(roomDTO.getUuid());

        if (!data.isEmpty()) {
            // Records that are null or carry no pulse are skipped, so the average uses only real
            // readings; for pulses 120, none and 140 the result is 130. When no record has a
            // pulse, the OptionalDouble is empty and 0 is used.
            OptionalDouble optionalDouble =
                    data.stream()
                            .filter(eventCurrentData -> eventCurrentData != null
                                            && eventCurrentData.getPulse() != null)
                            .mapToInt(EventCurrentData::getPulse).average();
            Double average = optionalDouble.isPresent() ? optionalDouble.getAsDouble() : 0;

            averageHeartRate = average.floatValue();

            // The final record supplies every value show() prints, such as time, distance, steps
            // and energy.
            EventCurrentData eventCurrentData = data.get(data.size() - 1);

            mBinding.prediction.setVisibility(View.GONE); //скрыть прогноз

            // cases fall through: each sport also hides the fields of the cases below it
            switch (roomDTO.getEventExt().getRunType()) {
                // Only stride is hidden for this type, and the break stops it from falling into
                // the cases below.
                case DOROZHKA:
                    mBinding.stride.setVisibility(View.GONE);
                    break;
                // Water sports hide the elevation and difficulty fields here, then fall through to
                // hide energy, fat, stride, steps and cadence as well.
                case WATER_SPORT:
                    mBinding.elevationGain.setVisibility(View.GONE);
                    mBinding.elevationLoss.setVisibility(View.GONE);
                    mBinding.differenceElevation.setVisibility(View.GONE);
                    mBinding.equivalentDistance.setVisibility(View.GONE);
                    mBinding.difficulty.setVisibility(View.GONE);
                case SKATEBOARD:
                    mBinding.energy.setVisibility(View.GONE);
                    mBinding.fat.setVisibility(View.GONE);
                case VELO:
                    mBinding.stride.setVisibility(View.GONE);
                    mBinding.llSteps.setVisibility(View.GONE);
                    mBinding.cadence.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Runs after the visibility changes; hidden views still get their text set, so show()
            // does not depend on the sport type.
            show(eventCurrentData);

            // The handler is attached only when there is data, because it redraws from the
            // captured last record.
            mBinding.llSpeed.setOnClickListener(v -> {
                Context context = getContext();
                if (context != null) {

                    String dialogMessage;
                    // The dialog offers the unit that is not currently selected: with pace active
                    // it names speed, otherwise pace. The setting is looked up by the run type
                    // from SensorsUnifier, not by the run type stored with this room.
                    if (InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).getEMeasureType() == EMeasureType.PACE) {
                        dialogMessage = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.dialog_runner_speed_units),
                                UnitConverter.eMeasureToString(EMeasureType.SPEED));
                    } else {
                        dialogMessage = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.dialog_runner_speed_units),
                                UnitConverter.eMeasureToString(EMeasureType.PACE));
                    }

                    new AppDialogBuilder(context)
                            .setIcon(ResourcesCompat.getDrawable(
                                    SportUpApplication.getAppContext().getResources(),
                                    R.drawable.ic_baseline_warning_24, null
                            ))
                            .setTitle(R.string.message_warning)
                            .setMessage(dialogMessage)
                            .setNegativeButton(R.string.button_no, (dialog1, which) -> {
                                dialog1.cancel();
                            })
                            .setPositiveButton(R.string.button_yes, (dialog1, which) -> {
                                // Confirming flips that same setting between PACE and SPEED, then
                                // show() redraws headers and values in the new unit before the
                                // profile is saved.
                                if (InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).getEMeasureType() == EMeasureType.PACE) {
                                    InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).setEMeasureType(EMeasureType.SPEED);
                                } else {
                                    InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).setEMeasureType(EMeasureType.PACE);
                                }
                                show(eventCurrentData);
                                UserDataUtils.updateUserProfile();
                                dialog1.dismiss();
                            })
                            .show();
                }
            });
        }

        // The callback gives the results table its summary refresh; the viewers below take only
        // the room UUID and get no callback.
        CompetitionFragment fragmentResultsTable = new CompetitionFragment();
        FragmentUtils.replace(getChildFragmentManager(),
                R.id.frame_results_table_in_fragment_sport_history,
                fragmentResultsTable, fragmentResultsTable::showAndUpdateSummary);

        FragmentUtils.replace(getChildFragmentManager(), R.id.flLaps, FragmentLapsViewer.newInstance(roomDTO.getUuid()), null);

        FragmentUtils.replace(getChildFragmentManager(), R.id.flCheckPoints, FragmentCheckPointsViewer.newInstance(roomDTO.getUuid()), null);

        FragmentUtils.replace(getChildFragmentManager(), R.id.flRoutePoints, FragmentRoutePointsViewer.newInstance(roomDTO.getUuid()), null);

        FragmentUtils.replace(getChildFragmentManager(), R.id.flInflections, FragmentInflectionPointsViewer.newInstance(roomDTO.getUuid()), null);

        FragmentUtils.replace(getChildFragmentManager(), R.id.flHeartRateZones, FragmentHeartRateViewer.newInstance(roomDTO.getUuid()), null);

        //отрисовать графики
        LineChartFragment chart = LineChartFragment.newInstance(
                ChartAxesParams.builder().speed(true).altitude(true).build()
        );
        // Every record from the shared list is added to the chart in list order.
        FragmentUtils.replace(getChildFragmentManager(), R.id.speed_chart, chart, () -> {
            if (!data.isEmpty()) {
                for (EventCurrentData eventCurrentData : data) {
                    chart.add(eventCurrentData);
                }
            }
        });

        FragmentOfHeartRateCharts fragmentOfHeartRateCharts = FragmentOfHeartRateCharts.newInstance(roomDTO.getUuid());
        FragmentUtils.replace(getChildFragmentManager(), R.id.heart_rate_charts, fragmentOfHeartRateCharts, () -> {
            if (!data.isEmpty()) {
                for (EventCurrentData eventCurrentData : data) {
                    fragmentOfHeartRateCharts.add(eventCurrentData);
                }
                // update() is called once after all records are added, not after each one.
                fragmentOfHeartRateCharts.update();
            }
        });

        FragmentOfHeartRatePie fragmentOfHeartRatePie = FragmentOfHeartRatePie.newInstance(roomDTO.getUuid());
        FragmentUtils.replace(getChildFragmentManager(), R.id.heart_rate_pie, fragmentOfHeartRatePie, null);

        FragmentRestTime fragmentRestTime = new FragmentRestTime();
        FragmentUtils.replace(getChildFragmentManager(), R.id.rest_recommendation, fragmentRestTime, () -> {
            // A new calculator is built on each run of the callback and fed every pulse with its
            // time; records without a pulse are skipped, and the result reaches the rest time view
            // only when there was data.
            RestTimeCalculatorFromHeartRate calculator = new RestTimeCalculatorFromHeartRate(roomDTO.getUuid());
            if (!data.isEmpty()) {
                for (EventCurrentData eventCurrentData : data) {
                    if (eventCurrentData.getPulse() != null) {
                        calculator.processing(eventCurrentData.getPulse(), eventCurrentData.getTime());
                    }
                }
                fragmentRestTime.update(calculator.calculate());
            }
        });

        return mBinding.getRoot();
    }

    /**
     * Headers are set on every call, even with a null record, because the unit labels depend on
     * the measure setting that the speed dialog can change.
     */
    private void show(EventCurrentData eventCurrentData) {
        mBinding.tvDistanceHeader.setText(
                UnitConverter.eMeasureToString(EMeasureType.DISTANCE)
        );
        mBinding.tvStepsHeader.setText(
                UnitConverter.eMeasureToString(EMeasureType.STEP)
        );
        mBinding.tvSpeedHeader.setText(UnitConverter.getSpeedToUnit());

        if (eventCurrentData != null) {
            mBinding.tvTimer.setText(TimeConverter.untilHour(eventCurrentData.getTime()));
            mBinding.tvDistance.setText(UnitConverter.convertDistanceToString(eventCurrentData.getDistance()));

            // Average speed is total distance over elapsed seconds, the time being divided by 1000
            // as milliseconds; speedToUnit converts it to the chosen unit, and a null result is
            // shown as a question mark.
            var currentSpeed = UnitConverter.speedToUnit(eventCurrentData.getDistance() / (eventCurrentData.getTime() / 1000f));
            mBinding.tvSpeed.setText(Objects.requireNonNullElse(currentSpeed, "?"));

            // A null string from the converter is shown as a question mark; otherwise the unit
            // label is appended after a space.
            String maxSpeedString = SpeedConverter.getString(eventCurrentData.getMaxSpeed());
            if (maxSpeedString != null) {
                maxSpeedString = maxSpeedString + " " + UnitConverter.getSpeedToUnit();
                mBinding.maxSpeed.setText(maxSpeedString);
            } else {
                mBinding.maxSpeed.setText("?");
            }

            mBinding.tvSteps.setText(String.valueOf(eventCurrentData.getSteps()));


            // The stored stride only decides whether the field is filled; the printed value is
            // recomputed as distance divided by steps, so 1500 distance over 2000 steps gives 0.75
            // before conversion.
            if (eventCurrentData.getStride() > 0) {
                String stepsToUnitStr = String.format(InMemoryDataHolder.settings.getLocale(), "%s %s",
                        UnitConverter.convertStrideToString(eventCurrentData.getDistance() / eventCurrentData.getSteps()),
                        UnitConverter.eMeasureToString(EMeasureType.STRIDE));

                mBinding.stride.setText(stepsToUnitStr);
            } else {
                mBinding.stride.setText("?");
            }

            // Steps per minute, with time in milliseconds divided by 60000; the int cast
            // truncates, so 1255 steps over 600000 ms gives 125.5 and shows 125.
            float cadenceF = eventCurrentData.getSteps() / (eventCurrentData.getTime() / 60000f);
            int cadence = (int) cadenceF;
            String cadenceStr = String.valueOf(cadence);
            mBinding.cadence.setText(cadenceStr);


            // Energy and fat both come from the same energy value, once as its own string and once
            // through fatToString.
            mBinding.energy.setText(new Kcal(eventCurrentData.getEnergy()).getString());
            mBinding.fat.setText(new Kcal(eventCurrentData.getEnergy()).fatToString());

            mBinding.elevationGain.setText(DistanceConverter.getString(eventCurrentData.getElevationGain()));
            mBinding.differenceElevation.setText(DistanceConverter.getString(eventCurrentData.getDifferenceElevation()));
            mBinding.equivalentDistance.setText(DistanceConverter.bigDistanceToString(eventCurrentData.getEquivalentDistance()));
            mBinding.elevationLoss.setText(DistanceConverter.getString(eventCurrentData.getElevationLoss()));

            // Two decimals in the settings locale, so 1.5 shows as 1.50, or 1,50 where the locale
            // uses a decimal comma.
            mBinding.difficulty.setText(String.format(InMemoryDataHolder.settings.getLocale(),"%.2f",eventCurrentData.getCoefficientDifficulty()));

            if (averageHeartRate > 0) {
                // Rounded to a whole number, so 129.6 shows as 130.
                mBinding.heartRate.setText(String.format(InMemoryDataHolder.settings.getLocale(),"%.0f", averageHeartRate));
            } else {
                mBinding.heartRate.setText(R.string.default_heart_rate);
            }
        }
    }


}
