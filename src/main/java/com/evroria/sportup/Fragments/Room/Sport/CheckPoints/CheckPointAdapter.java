/*
 * Shows check-point actions as rows in a RecyclerView. The owning fragment hands in a list and
 * later appends to it through add. Each row is bound from the action's CheckPoint, with its time
 * and speed formatted by the unit converters when the row is bound.
 */
package com.evroria.sportup.Fragments.Room.Sport.CheckPoints;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Units.SpeedConverter;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.databinding.RowCheckPointBinding;

import java.util.List;

public class CheckPointAdapter extends RecyclerView.Adapter<CheckPointAdapter.ViewHolder> {

    /**
     * This is the caller's own list, so add and the list share the same backing data.
     */
    private final List<Action> actions;

    public CheckPointAdapter(List<Action> actions) {
        this.actions = actions;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        private final RowCheckPointBinding mBinding;

        ViewHolder(RowCheckPointBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        /**
         * Actions without a CheckPoint leave the row's views as the layout inflated them.
         */
        void bind(Action action) {
            CheckPoint checkpoint = action.getCheckPoint();
            if (checkpoint != null) {
                mBinding.title.setText(checkpoint.getTitle());
                mBinding.time.setText(TimeConverter.untilHour(checkpoint.getTime()));
                mBinding.speed.setText(SpeedConverter.getString(checkpoint.getAverageSpeedBetweenLastCheckPoint()));
            }
        }
    }

    public void add(Action action) {
        actions.add(action);
        // After the append the size has grown by one, so size minus one is the new row's index.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public CheckPointAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowCheckPointBinding rowCheckPointBinding = RowCheckPointBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        // Measures the new row once with unspecified specs so its root has a measured size before
        // the RecyclerView lays it out.
        rowCheckPointBinding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new CheckPointAdapter.ViewHolder(rowCheckPointBinding);
    }

    @Override
    public void onBindViewHolder(CheckPointAdapter.ViewHolder holder, int position) {
        holder.bind(actions.get(position));
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }


    /**
     * Each position gets its own view type, so a holder made for one position is never rebound to
     * another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
