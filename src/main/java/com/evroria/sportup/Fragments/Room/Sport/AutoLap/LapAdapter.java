/*
 * Feeds Action items into the rows of a RecyclerView. Each row shows the title, distance, split
 * time and speed of the action's lap, formatted by the unit converters.
 */
package com.evroria.sportup.Fragments.Room.Sport.AutoLap;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Units.SpeedConverter;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.databinding.RowLapBinding;

import java.util.List;

public class LapAdapter extends RecyclerView.Adapter<LapAdapter.ViewHolder> {
    /**
     * The list passed in is stored, not a copy, so add and the caller share the same list.
     */
    private final List<Action> actions;

    public LapAdapter(List<Action> actions) {
        this.actions = actions;
    }

    public void add(Action action) {
        actions.add(action);
        // The new item sits at index size minus one; for example, the third lap lands at position
        // 2.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowLapBinding binding = RowLapBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().measure(0, 0);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(actions.get(position));
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // holder built for one position at another.
        return position;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final RowLapBinding mBinding;

        ViewHolder(RowLapBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        void bind(Action action) {
            Lap lap = action.getLap();
            // An action without a lap leaves the row's text as it was inflated.
            if (lap != null) {
                mBinding.title.setText(lap.getTitle());
                mBinding.distance.setText(UnitConverter.convertDistanceToString(lap.getDistance()));
                // Shows the time since the previous lap, not the total elapsed time.
                mBinding.time.setText(TimeConverter.untilHour(lap.getTimeBetweenLastLap()));
                mBinding.speed.setText(SpeedConverter.getString(lap.getSpeed()));
            }
        }
    }
}
