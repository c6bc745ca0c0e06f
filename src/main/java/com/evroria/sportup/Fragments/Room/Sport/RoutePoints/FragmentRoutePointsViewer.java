/*
 * Shows the route points of the room given by a uuid as a list, with a column chart of the average
 * speed between points. onCreateView starts the list with an empty adapter and loads the stored
 * actions from RouteController. If there are any, it creates the chart and, once the chart is in
 * place, passes each action to addAction. If there are none, it hides the whole view. addAction is
 * also the entry point for later actions: it runs on the main thread and makes the view visible
 * once a point with route data arrives. updateAll refreshes unit labels and rows after a unit
 * change.
 */
package com.evroria.sportup.Fragments.Room.Sport.RoutePoints;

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
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.databinding.FragmentRoutePointsViewerBinding;

import java.util.ArrayList;
import java.util.List;

public class FragmentRoutePointsViewer extends Fragment {
    /**
     * Argument key under which newInstance stores the room uuid, read back in onCreate.
     */
    private static final String ARG_UUID_ROOM = "UUID_ROOM";
    private String uuid;
    private FragmentRoutePointsViewerBinding mBinding;
    private ColumnChartFragment chartFragment;

    public FragmentRoutePointsViewer() {
        // Required empty public constructor
    }

    public static FragmentRoutePointsViewer newInstance(String uuid) {
        FragmentRoutePointsViewer fragment = new FragmentRoutePointsViewer();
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

    public void addAction(Action action){
        // Does nothing before onCreateView has set up the binding and adapter, or for a null
        // action.
        if(action!=null && mBinding.recyclerView.getAdapter()!=null) {
            // Posting to the main looper lets callers on other threads add actions, and keeps
            // additions in the order they were posted.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    ((RoutePointAdapter) mBinding.recyclerView.getAdapter()).add(action);
                    RoutePoint routePoint = action.getRoutePoint();
                    if (routePoint != null) {
                        // This branch covers a view that started with no points, so it was hidden.
                        // The chart is created here, and only after its replacement finishes are
                        // the first speed added and the view shown.
                        if (chartFragment == null) {
                            this.chartFragment = ColumnChartFragment.newInstance();
                            FragmentUtils.replace(getChildFragmentManager(), R.id.charts, chartFragment, () -> {
                                chartFragment.addSpeed(routePoint.getAverageSpeedBetweenLastRoutePoint());
                                chartFragment.checkPremium(routePoint.getTime());
                                mBinding.getRoot().setVisibility(View.VISIBLE);
                            });
                        } else {
                            chartFragment.addSpeed(routePoint.getAverageSpeedBetweenLastRoutePoint());
                            chartFragment.checkPremium(routePoint.getTime());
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
     * Re-reads the speed and distance unit labels and rebinds every row so values show in the
     * current units.
     */
    public void updateAll(){
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                mBinding.include.tvSpeed.setText(UnitConverter.getSpeedToUnit());
                mBinding.include.tvDistance.setText(UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
                mBinding.recyclerView.getAdapter().notifyDataSetChanged();
            }
            catch (Exception e){
                DebugUtils.logException(e);
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentRoutePointsViewerBinding.inflate(getLayoutInflater());
        List<Action>  routePoints= new ArrayList<>();
        RoutePointAdapter adapter=new RoutePointAdapter(routePoints);

        DividerItemDecoration mDividerItemDecoration;
        mBinding.include.tvSpeed.setText(UnitConverter.getSpeedToUnit());

        // Divider orientation matches the vertical list.
        mDividerItemDecoration = new DividerItemDecoration(mBinding.recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        mBinding.recyclerView.addItemDecoration(mDividerItemDecoration);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext()));
        mBinding.recyclerView.setAdapter(adapter);

        // The actions are replayed only after the chart fragment is in place. Because
        // chartFragment is already set, each addAction takes the branch that feeds the existing
        // chart.
        List<Action> actions = RouteController.getRoutePoints(uuid);
        if(actions!=null && !actions.isEmpty()) {
            this.chartFragment = ColumnChartFragment.newInstance();
            FragmentUtils.replace(getChildFragmentManager(), R.id.charts, chartFragment, () -> {
                for (Action action : actions) {
                    addAction(action);
                }
            });
        }else{
            // Hidden until addAction receives a route point and makes the view visible again.
            mBinding.getRoot().setVisibility(View.GONE);
        }
        return mBinding.getRoot();


    }

}
