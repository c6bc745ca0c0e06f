/*
 * Lists the stored events as summaries and lets the user delete one, either through a confirmation
 * dialog or with a swipe, or replay one in a time machine. onCreateView builds the adapter and the
 * swipe buttons, and it subscribes to network summaries. onResume reloads the rooms from the
 * database, replaces the adapter's list when it differs, and asks the server for summaries of
 * those room uuids. The reply arrives in takeSummaries, which copies the server's room and last
 * reports into the matching local summaries and refreshes the list. The fragment handles DELETE
 * commands from the adapter itself and passes every other command to the outer callback.
 */
package com.evroria.sportup.Fragments.History;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Room.Sport.TimeMachine.TimeMachine;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.Network.NetworkSummaryObserver;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Objects.SummaryDTO;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.DataConverter;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.SwipeHelper;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.databinding.FragmentHistoriesBinding;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEventSummary;
import ru.dranotra.italk.webrtc.objects.payload.PayloadEventSummary;
import ru.dranotra.italk.webrtc.objects.payload.PayloadEventSummaryList;

public class FragmentHistories extends Fragment implements NetworkSummaryObserver {

    private FragmentHistoriesBinding mBinding;
    private HistoryAdapter adapter;
    /**
     * Receives the adapter commands that the fragment does not handle itself, which means every
     * command except DELETE.
     */
    private Consumer<HistoryCmd> callback;

    /**
     * The framework uses this constructor when it recreates the fragment, so in that case the
     * callback has to be supplied through setCallback.
     */
    public FragmentHistories() {
    }

    public FragmentHistories(Consumer<HistoryCmd> callback) {
        this.callback = callback;
    }

    /**
     * If onCreateView has already created the adapter, the callback is also passed to that
     * adapter.
     */
    public void setCallback(Consumer<HistoryCmd> callback) {
        this.callback = callback;
        if (adapter != null)
            adapter.setCallback(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentHistoriesBinding.inflate(getLayoutInflater(), container, false);
        Context context = mBinding.getRoot().getContext();
        mBinding.vHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.vHistory.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // DELETE is intercepted here and then returns early, so it never reaches the outer
        // callback. Every other command is forwarded unchanged.
        adapter = new HistoryAdapter(cmd -> {
            if (cmd.getCommand() == HistoryCmd.ECommand.DELETE) {
                // Every summary whose room uuid matches gets its own dialog. The list is only
                // modified later, inside the Yes handler, so nothing changes while this forEach is
                // still iterating.
                adapter.getSummaries().forEach(dto -> {
                    if (dto.getRoom().getUuid().equals(cmd.getUuid())) {

                        // The room name goes through URLdecodec.decode before it is put into the
                        // localized warning text.
                        String message = String.format(InMemoryDataHolder.settings.getLocale(),
                                SportUpApplication.getAppContext().getString(R.string.message_delete_event), URLdecodec.decode(dto.getRoom().getName()));

                        new AppDialogBuilder(context)
                                .setTitle(context.getString(R.string.message_warning))
                                .setMessage(message)
                                .setIcon(R.drawable.ic_baseline_warning_24)
                                .setPositiveButton(context.getString(R.string.button_yes), (dialog, which) -> {
                                    dialog.dismiss();
                                    // The event is removed from the database first and then from
                                    // the in-memory list. A full refresh follows because the
                                    // position of dto is not tracked here.
                                    DbAdapter.deleteEvent(cmd.getUuid());
                                    adapter.getSummaries().remove(dto);
                                    adapter.notifyDataSetChanged();
                                })
                                .setOnCancelListener(DialogInterface::dismiss)
                                .setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> dialog.cancel())
                                .show();
                    }
                });
                return;
            }
            callback.accept(cmd);
        });
        mBinding.vHistory.setAdapter(adapter);

        // Two underlay buttons are added: a red delete button and a blue time-machine button. Each
        // is added only if its drawable loads, so a failed load simply drops that button.
        SwipeHelper swipeHelper = new SwipeHelper(context, mBinding.vHistory) {
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_delete);
                if (drawable != null) {
                    DrawableCompat.setTint(drawable, context.getColor(R.color.material_white));
                    underlayButtons.add(new SwipeHelper.UnderlayButton(
                            context.getString(R.string.room_action_delete), drawable, context.getColor(R.color.material_red),
                            pos -> {
                                // pos is an adapter position used directly as an index into
                                // getSummaries(), so that list must stay in display order. Unlike
                                // the dialog path, a swipe delete has no confirmation and uses
                                // notifyItemRemoved so the row animates out.
                                SummaryDTO summary = adapter.getSummaries().get(pos);
                                DbAdapter.deleteEvent(summary.getRoom().getUuid());
                                adapter.getSummaries().remove(summary);
                                adapter.notifyItemRemoved(pos);
                            }
                    ));
                }

                Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.ic_time_machine_white);
                if (drawable2 != null) {
                    DrawableCompat.setTint(drawable2, context.getColor(R.color.material_white));
                    underlayButtons.add(new SwipeHelper.UnderlayButton(
                            context.getString(R.string.history_swipe_title), drawable2, context.getColor(R.color.material_blue),
                            pos -> {
                                // The time machine is registered on the main activity before it is
                                // started, so the activity can reach the running instance.
                                TimeMachine timeMachine = new TimeMachine(adapter.getSummaries().get(pos).getRoom());
                                MainActivity.getInstance().setTimeMachine(timeMachine);
                                timeMachine.start();

                            }
                    ));
                }
            }
        };

        // The swipe helper only receives touch events once ItemTouchHelper is attached to the
        // list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHelper);
        itemTouchHelper.attachToRecyclerView(mBinding.vHistory);

        // This is paired with the unsubscribe in onDestroyView, so takeSummaries is only delivered
        // while the view and mBinding exist.
        NetworkSubscribers.subscribe(this);

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The database is read again on every resume, so deletions or new events made elsewhere
        // appear when the user returns to this fragment.
        List<RoomDTO> rooms = DbAdapter.readListRoom();
        if (!rooms.isEmpty()) {
            mBinding.include.empty.setVisibility(View.GONE);
            if (adapter != null) {
                List<SummaryDTO> summaries = rooms.stream()
                        .map(SummaryDTO::new)
                        .collect(Collectors.toList());

                // The summaries are rebuilt from scratch, and the list is replaced and fully
                // rebound only when they differ from the current ones by equals.
                if (!adapter.getSummaries().equals(summaries)) {
                    adapter.setSummaries(summaries);
                    adapter.notifyDataSetChanged();
                }

                // The server request is sent even when the local list did not change, so reports
                // can be refreshed. A failure is only logged, and the list keeps its local data.
                try {
                    List<String> uuids = rooms.stream().map(RoomDTO::getUuid).collect(Collectors.toList());


                    IncomingEventSummary data = new IncomingEventSummary();
                    data.setRoomUuidList(uuids);

                    NetworkService.sendCommandFromClientToServer(
                            ESendData.GET_EVENT_SUMMARY_LIST,
                            data);
                } catch (Exception exception) {
                    DebugUtils.logException(exception);
                }
            }
        } else
            mBinding.include.empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing first stops new summaries from arriving while the view is being torn down.
        NetworkSubscribers.unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    public void takeSummaries(PayloadEventSummaryList payload) {
        // A null payload or a null list is ignored and leaves the adapter untouched.
        if (payload == null || payload.getList() == null)
            return;

        // Each summary's last report list goes through DataConverter.reportLineToNullSafe before
        // it is copied into the local summaries.
        payload.getList().forEach(x ->
                x.setLastList(DataConverter.reportLineToNullSafe(x.getLastList())));

        List<PayloadEventSummary> currentList = payload.getList();
        if (!currentList.isEmpty()) {

            // Summaries are matched by room uuid in a nested loop and updated in place. A server
            // summary with no local match is dropped, and a local summary the server did not
            // return keeps its old data.
            currentList.forEach(summary -> adapter.getSummaries().forEach(localSummuary -> {
                if (localSummuary.getRoom().getUuid().equals(summary.getRoom().getUuid())) {
                    localSummuary.setRoom(summary.getRoom());
                    localSummuary.setReports(summary.getLastList());
                }
            }));


            // View.post queues the refresh on the main thread, whichever thread delivered the
            // payload.
            mBinding.getRoot().post(() -> {
                adapter.notifyDataSetChanged();
            });
        }
    }
}
