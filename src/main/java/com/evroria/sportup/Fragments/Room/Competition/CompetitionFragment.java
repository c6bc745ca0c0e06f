/*
 * Shows the competition table for the current room and counts how many rows the user has already
 * seen. onCreate reads the room uuid, restores the seen count from preferences under a per-room
 * key, and subscribes to room network events. onDestroy undoes the subscription and stops any
 * summary listener. Live reports may first pass through the time machine, which can replace or
 * drop them; then the synced or raw list is chosen. show sorts by place, makes the lines
 * null-safe, and posts the adapter update onto the view's queue. showAndUpdateSummary first shows
 * the last stored report, then fetches a server summary and shows and stores its latest list when
 * it differs.
 */
package com.evroria.sportup.Fragments.Room.Competition;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Network.EventSummary;
import com.evroria.sportup.Network.NetworkRoomObserver;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.Settings.DataConverter;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.databinding.CompetitionFragmentBinding;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

public class CompetitionFragment extends Fragment implements NetworkRoomObserver {
    /**
     * Prefix of the preferences key; the room uuid is appended so each room keeps its own seen
     * count.
     */
    private static final String PREFS = "COMPETITION_";
    private final CompetitionAdapter adapter = new CompetitionAdapter();
    private CompetitionFragmentBinding mBinding;
    private String uuid;
    private EventSummary eventSummary;
    /**
     * Number of rows in the table the last time isShown ran.
     */
    private int shownIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the current room info to be set before this fragment is created.
        this.uuid = InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid();
        this.shownIndex = InMemoryDataHolder.prefs.getInt(PREFS + uuid, 0);
        // Subscribing here, before any view exists, is why eventReport checks mBinding for null.
        NetworkSubscribers.subscribe(this);
    }

    @Override
    public void onDestroy() {
        NetworkSubscribers.unsubscribe(this);
        if (eventSummary != null) eventSummary.stop();
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = CompetitionFragmentBinding.inflate(getLayoutInflater(), container, false);
        Context ctx = mBinding.getRoot().getContext();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL);
        mBinding.recyclerView.addItemDecoration(dividerItemDecoration);
        mBinding.recyclerView.setHasFixedSize(true);

        // Column headers use the current unit settings; show sets them again so later unit changes
        // are reflected.
        mBinding.include.tvSpeed.setText(UnitConverter.getSpeedToUnit());
        mBinding.include.tvDistance.setText(UnitConverter.eMeasureToString(EMeasureType.DISTANCE));

        mBinding.recyclerView.setAdapter(adapter);
        return mBinding.getRoot();
    }

    public void isShown() {
        // Marks every row currently in the adapter as seen and persists the count under this
        // room's key.
        shownIndex = adapter.getItemCount();
        InMemoryDataHolder.prefs.edit().putInt(PREFS + uuid, shownIndex).apply();
    }

    public int getNewItemCount() {
        // Example: 12 rows with 9 seen gives 3. The result is negative if the table now holds
        // fewer rows than when isShown last ran.
        return (adapter.getItemCount() - shownIndex);
    }

    public void show(final List<ReportLine> backlog) {
        try {
            if (backlog != null && !backlog.isEmpty()) {
                // Sorts a new list by ascending place and leaves the caller's backlog untouched.
                List<ReportLine> list = backlog.stream().
                        sorted(Comparator.comparingInt(ReportLine::getPlace)).collect(Collectors.toList());
                List<ReportLine> listNullSafe = DataConverter.reportLineToNullSafe(list);
                // The adapter is updated inside post, on the view's thread. If the view has not
                // been created yet, mBinding is null, the exception is logged below, and nothing
                // is shown.
                mBinding.getRoot().post(() -> {
                    if (mBinding.layoutResultTable.getVisibility() != View.VISIBLE) {
                        mBinding.layoutResultTable.setVisibility(View.VISIBLE);
                    }
                    mBinding.include.tvSpeed.setText(UnitConverter.getSpeedToUnit());
                    mBinding.include.tvDistance.setText(UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
                    adapter.update(listNullSafe);
                });
            }
        } catch (Exception exception) {
            DebugUtils.logException(exception);
        }
    }

    @Override
    public void eventReport(EventReport payload) {
        if (mBinding != null) {
            try {
                if (payload.getList() != null) {
                    // The time machine may rewrite the report or return null, in which case the
                    // report is skipped.
                    if (MainActivity.getInstance().getTimeMachine() != null) {
                        payload = MainActivity.getInstance().getTimeMachine().getModifiedReportLine(payload);
                    }
                    if (payload == null) return;
                    List<ReportLine> listToShow = null;
                    if (InMemoryDataHolder.settings.isTimeSyncEnable()) {
                        //при синхронизации времени берём синхронизированный список, если он не пуст
                        if (payload.getSynced().isEmpty()) {
                            listToShow = payload.getList();
                        } else listToShow = payload.getSynced();
                    } else {
                        listToShow = payload.getList();
                    }
                    show(listToShow);
                }
            } catch (Exception exception) {
                DebugUtils.logException(exception);
            }
        }
    }

    public void showAndUpdateSummary(final EventReport payload) {
        // Display is posted to the view's thread, while the report is written to the database
        // right away on the calling thread.
        mBinding.getRoot().post(() -> show(payload.getList()));
        DbAdapter.writeServerData(uuid, payload);
    }

    public void showAndUpdateSummary() {
        try {
            // Nothing is shown and no summary is requested unless a report with a list was stored
            // earlier for this room.
            EventReport payload = DbAdapter.readLastServerData(uuid);
            if (payload != null && payload.getList() != null) {
                show(payload.getList());
                // Each call creates a new listener and keeps it in eventSummary, so onDestroy
                // stops the latest one.
                eventSummary = new EventSummary(documents -> {
                    if (!documents.isEmpty()) {
                        List<ReportLine> backlog = documents.get(0).getLastList();
                        if (backlog != null) {
                            if (payload.getList() != null) {
                                // Only a list that differs from the one on screen triggers a
                                // redraw and a database write. setList updates the captured
                                // payload, so later callbacks compare against the newest list.
                                if (!backlog.equals(payload.getList())) {
                                    payload.setList(backlog);
                                    showAndUpdateSummary(payload);
                                }
                            } else {
                                payload.setList(backlog);
                                showAndUpdateSummary(payload);
                            }
                        }
                    }
                });
                EventSummary.getSummary(uuid);
            }
        } catch (Exception exception) {
            DebugUtils.logException(exception);
        }
    }
}
