/*
 * Shows the laps of one room as a list plus a speed column chart nested in R.id.charts. onCreate
 * reads the room id from the arguments. onCreateView builds the list and replays the laps that
 * DistanceController holds for that id. addAction appends each lap to the adapter and feeds its
 * speed and time to the chart on the main thread. The view stays hidden until a lap exists.
 */
package com.evroria.sportup.Fragments.Room.Sport.AutoLap;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.Charts.ColumnChartFragment;
import com.evroria.sportup.Fragments.Room.Sport.CheckPoints.DistanceController;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.databinding.FragmentLapsViwerBinding;

import java.util.ArrayList;
import java.util.List;

public class FragmentLapsViewer extends Fragment {
    private static final String ARG_UUID_ROOM = "UUID_ROOM";

    private FragmentLapsViwerBinding mBinding;
    /**
     * Created lazily for the first lap, either in onCreateView or in addAction; while it is null,
     * the next addAction call creates and attaches it.
     */
    private ColumnChartFragment chartFragment;
    private String uuid;

    public static FragmentLapsViewer newInstance(String uuid) {
        FragmentLapsViewer fragment = new FragmentLapsViewer();
        Bundle args = new Bundle();
        args.putString(ARG_UUID_ROOM, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uuid = getArguments().getString(ARG_UUID_ROOM);
        }
    }

    /**
     * This needs onCreateView to have run already, because mBinding is dereferenced before any
     * check.
     */
    public void addAction(Action action) {
        if(action == null || mBinding.recyclerView.getAdapter() == null) {
            return;
        }
        // The adapter and chart are touched only inside this task, which runs later on the main
        // looper, so callers on any thread may add laps.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            try {
                ((LapAdapter) mBinding.recyclerView.getAdapter()).add(action);
                Lap lap = action.getLap();
                // When no chart exists yet, speed and time are pushed only in the callback given
                // to FragmentUtils.replace, not right away.
                if(chartFragment == null) {
                    chartFragment = ColumnChartFragment.newInstance();
                    FragmentUtils.replace(getChildFragmentManager(), R.id.charts, chartFragment, () -> {
                        chartFragment.addSpeed(lap.getSpeed());
                        chartFragment.checkPremium(lap.getTime());
                        mBinding.getRoot().setVisibility(View.VISIBLE);
                    });
                } else {
                    chartFragment.addSpeed(lap.getSpeed());
                    chartFragment.checkPremium(lap.getTime());
                    mBinding.getRoot().setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        });
    }

    /**
     * Rewrites both column headers from the current unit settings and rebinds every row, so
     * distances and speeds are formatted again.
     */
    public void updateAll() {
        mBinding.include.tvDistance.setText(UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
        mBinding.include.tvSpeed.setText(UnitConverter.getSpeedToUnit());
        mBinding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentLapsViwerBinding.inflate(getLayoutInflater());
        LapAdapter adapter = new LapAdapter(new ArrayList<>());

        mBinding.include.tvSpeed.setText(UnitConverter.getSpeedToUnit());

        DividerItemDecoration decoration = new DividerItemDecoration(
                mBinding.recyclerView.getContext(),
                DividerItemDecoration.VERTICAL
        );
        mBinding.recyclerView.addItemDecoration(decoration);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext()));
        mBinding.recyclerView.setAdapter(adapter);

        // Replays the laps already stored for this room. The chart is created here, so each
        // addAction call made from the callback takes its else branch.
        List<Action> actions = DistanceController.getLaps(uuid);
        if(actions != null && !actions.isEmpty()) {
            chartFragment = ColumnChartFragment.newInstance();
            FragmentUtils.replace(getChildFragmentManager(), R.id.charts, chartFragment, () -> {
                for(Action action : actions)
                    addAction(action);
            });
        } else {
            // With no stored laps the view is hidden; addAction makes it visible again when the
            // first lap arrives.
            mBinding.getRoot().setVisibility(View.GONE);
        }

        return mBinding.getRoot();
    }
}
