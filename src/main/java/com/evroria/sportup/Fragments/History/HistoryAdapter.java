/*
 * Lists past rooms in a RecyclerView, one row per SummaryDTO. Each row shows a map snapshot loaded
 * from the database, a sport icon, the room name and a start time. Each row also hosts its own
 * FragmentWithMainParameters, which is inserted when the row is attached to the window. A tap on
 * the row or on its delete button sends a HistoryCmd with the room uuid to the shared callback,
 * which decides what GET or DELETE does.
 */
package com.evroria.sportup.Fragments.History;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.CreateEvent.RoomName;
import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.Objects.SummaryDTO;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.databinding.RowHistoryBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    /**
     * getSummaries returns this same list, so changes made through it show up in the adapter after
     * a refresh.
     */
    private List<SummaryDTO> summaries;
    /**
     * Passed to every holder on each bind, so changing it affects rows as they are rebound.
     */
    private Consumer<HistoryCmd> callback;

    public void setCallback(Consumer<HistoryCmd> callback) {
        this.callback = callback;
    }

    /**
     * Replaces the list without notifying RecyclerView, so the caller must trigger a refresh.
     */
    public void setSummaries(List<SummaryDTO> summaries) {
        this.summaries = summaries;
    }

    /**
     * Starts with an empty list, so the adapter reports zero rows until summaries are set.
     */
    public HistoryAdapter(Consumer<HistoryCmd> callback) {
        this.callback = callback;
        summaries = new ArrayList<>();

    }

    public List<SummaryDTO> getSummaries() {
        return summaries;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowHistoryBinding mBinding = RowHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // each row hosts its own fragment container, so it needs a unique id
        mBinding.parameters.setId(View.generateViewId());

        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final SummaryDTO summaryDTO = summaries.get(position);
        holder.bind(summaryDTO, callback);
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    /**
     * The fragment is placed on each attach rather than in onBindViewHolder, so a recycled row
     * gets a fresh fragment for the summary stored by its latest bind.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.bindFragment();
    }

    /**
     * The click listeners are set once in the constructor but read summaryDTO and callback at
     * click time, so a recycled holder acts on the room bound most recently.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private final RowHistoryBinding mBinding;
        private SummaryDTO summaryDTO;
        private Consumer<HistoryCmd> callback;

        ViewHolder(RowHistoryBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            binding.delete.setOnClickListener(view->callback.accept(new HistoryCmd(summaryDTO.getRoom().getUuid(), HistoryCmd.ECommand.DELETE)));
            // The GET command is sent only while a callback is set.
            binding.getRoot().setOnClickListener(view->{
                if(callback!=null){
                    callback.accept(new HistoryCmd(summaryDTO.getRoom().getUuid(), HistoryCmd.ECommand.GET));
                }
            });
        }

        /**
         * A null summary leaves the previous content and stored summary in place. Any exception
         * during binding is logged, and the row stays partly filled.
         */
        void bind(SummaryDTO summaryDTO, Consumer<HistoryCmd> callback){
            try {
                this.callback = callback;
                if (summaryDTO!=null) {
                    this.summaryDTO = summaryDTO;
                    // The bitmap arrives through a callback. When none is stored for the uuid, a
                    // generic map drawable is shown instead.
                    DbAdapter.readBitmap(summaryDTO.getRoom().getUuid(), bitmap -> {
                        if (bitmap!=null){
                            mBinding.imageMap.setImageBitmap(bitmap);
                        }else{
                            mBinding.imageMap.setImageDrawable(ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.map));
                        }
                    });
                    // Without event data only the question-mark icon is set, and name and time are
                    // left empty.
                    mBinding.roomName.setText("");
                    mBinding.time.setText("");
                    if (summaryDTO.getRoom().getEventExt()==null){
                        mBinding.type.setImageResource(R.drawable.ic_question_mark_orange);
                        return;
                    }

                    mBinding.type.setImageDrawable(SportConverter.getDrawable(summaryDTO.getRoom().getEventExt().getRunType()));
                    // The name is set only when the event has a distance, so a room without one
                    // keeps the empty text.
                    if (summaryDTO.getRoom().getEventExt().getDistance()!=null){
                        mBinding.roomName.setText(RoomName.getString(summaryDTO.getRoom()));
                    }

                    // The real start time wins. The planned start time is the fallback, and with
                    // neither the time text is left empty.
                    if (summaryDTO.getRoom().getEventExt().getRealStartTime()!=null){
                        mBinding.time.setText(TimeConverter.full(summaryDTO.getRoom().getEventExt().getRealStartTime()));
                    }else if (summaryDTO.getRoom().getEventExt().getStartTime()!=null){
                        mBinding.time.setText(TimeConverter.full(summaryDTO.getRoom().getEventExt().getStartTime()));
                    }

                }
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        }

        /**
         * Replaces whatever fragment the row's container held with one built from the stored
         * summary.
         */
        void bindFragment(){
            FragmentUtils.replaceWithoutAnimation(mBinding.getRoot().getContext(), mBinding.parameters.getId(), new FragmentWithMainParameters(summaryDTO), null);
        }
    }
}
