/*
 * Shows a session's check-points as a list with a column chart of their average speeds.
 * onCreateView loads saved check-points for the room and hides the whole view when there are none.
 * addAction is the single path for adding a row. It runs on the main thread, appends to the
 * adapter, creates the chart on first use and feeds it each check-point's speed. updateAll
 * reapplies the unit labels and rebinds every row after a unit change. addAction and updateAll
 * both need the binding from onCreateView to exist.
 */
package com.evroria.sportup.Fragments.Room.Sport.CheckPoints;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.Charts.ColumnChartFragment;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.databinding.FragmentCheckPointsViewerBinding;

import java.util.ArrayList;
import java.util.List;

public class FragmentCheckPointsViewer extends Fragment {

    /**
     * Key of the fragment-arguments entry that carries the room UUID from newInstance to onCreate.
     */
    private static final String ARG_UUID_ROOM = "UUID_ROOM";

    private String uuid;
    private FragmentCheckPointsViewerBinding mBinding;
    /**
     * Created lazily, either in onCreateView when saved check-points exist or by the first
     * addAction; a non-null value sends later actions straight to the chart.
     */
    private ColumnChartFragment chartFragment;

    public FragmentCheckPointsViewer() {
    }

    /**
     * New instance fragment.
     *
     * @param UUID_ROOM the UUID room
     * @return the fragment checkPoints viewer
     */
    public static FragmentCheckPointsViewer newInstance(String UUID_ROOM) {
        FragmentCheckPointsViewer fragment = new FragmentCheckPointsViewer();
        Bundle args = new Bundle();
        args.putString(ARG_UUID_ROOM, UUID_ROOM);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments uuid stays null, and that null is what onCreateView passes to
        // getCheckPoints.
        if (getArguments() != null) {
            uuid = getArguments().getString(ARG_UUID_ROOM);
        }
    }

    /**
     * Add a new action to recycle view
     *
     * @param action the action
     */
    public void addAction(Action action) {

        // Actions that arrive before onCreateView has set an adapter are dropped rather than
        // queued.
        if (action != null && mBinding.recyclerView.getAdapter() != null) {

            // Posting to the main looper lets callers deliver check-points from any thread while
            // the adapter and chart are touched only on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {

                    CheckPointAdapter checkPointAdapter = (CheckPointAdapter) mBinding.recyclerView.getAdapter();
                    checkPointAdapter.add(action);

                    CheckPoint checkPoint = action.getCheckPoint();
                    if (checkPoint != null) {
                        // The first check-point must wait for the new chart to be placed, so its
                        // speed is added in the callback passed to FragmentUtils.replace.
                        if (chartFragment == null) {
                            chartFragment = com.evroria.sportup.Fragments.Room.Sport.Charts.ColumnChartFragment.newInstance();
                            FragmentUtils.replace(getChildFragmentManager(), R.id.charts, chartFragment, () -> {
                                chartFragment.addSpeed(checkPoint.getAverageSpeedBetweenLastCheckPoint());
                                chartFragment.checkPremium(checkPoint.getTime());
                                // Reveals the root that onCreateView hid when the room had no
                                // saved check-points.
                                mBinding.getRoot().setVisibility(View.VISIBLE);
                            });
                        } else {
                            chartFragment.addSpeed(checkPoint.getAverageSpeedBetweenLastCheckPoint());
                            chartFragment.checkPremium(checkPoint.getTime());
                            mBinding.getRoot().setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    DebugUtils.logException(e);
                }
            });
        }
    }

    /**
     * Update measures to current unit
     */
    public void updateAll() {

        // Posted to the main thread for the same reason as addAction.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                mBinding.include.tvSpeed.setText(UnitConverter.getSpeedToUnit());
                mBinding.include.tvDistance.setText(UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
                // A full rebind makes every row reformat its time and speed through the converters
                // in the current unit.
                mBinding.recyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        });
    }

    /**
     * The fragment's own layout inflater is used and the container argument is not, and the
     * adapter starts empty because saved rows are added through addAction.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = FragmentCheckPointsViewerBinding.inflate(getLayoutInflater());

        CheckPointAdapter checkPointAdapter = new CheckPointAdapter(new ArrayList<>());

        // Only the speed label is set here, while the distance label is first written by
        // updateAll.
        mBinding.include.tvSpeed.setText(UnitConverter.getSpeedToUnit());

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(mBinding.recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mBinding.recyclerView.addItemDecoration(itemDecoration);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext()));
        mBinding.recyclerView.setAdapter(checkPointAdapter);

        // Restored check-points are replayed through addAction from the chart's replace callback.
        // Each one is posted again and finds chartFragment already set, so it takes the direct
        // branch.
        List<Action> checkPoints = DistanceController.getCheckPoints(uuid);
        if (checkPoints != null && !checkPoints.isEmpty()) {
            chartFragment = com.evroria.sportup.Fragments.Room.Sport.Charts.ColumnChartFragment.newInstance();
            FragmentUtils.replace(getChildFragmentManager(), R.id.charts, chartFragment, () -> {
                for (Action action : checkPoints) {
                    addAction(action);
                }
            });
        } else {
            // With no saved check-points the whole view is hidden until addAction shows it.
            mBinding.getRoot().setVisibility(View.GONE);
        }

        return mBinding.getRoot();
    }
}
