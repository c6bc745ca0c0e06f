package com.evroria.sportup.Fragments.Room.Sport.RoutePoints;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Units.SpeedConverter;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.databinding.RowRoutePointBinding;

import java.util.List;

public class RoutePointAdapter extends RecyclerView.Adapter<RoutePointAdapter.ViewHolder> {

    private final List<Action> actions;

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param actions List<Action> containing the data to populate views to be used
     *                by RecyclerView.
     */
    public RoutePointAdapter(List<Action> actions) {
        // The given list is stored itself, not copied, so add and the caller share it.
        this.actions = actions;
    }

    public void add(Action action) {
        actions.add(action);
        // New actions are only appended, so the inserted row is always at size - 1.
        notifyItemInserted(getItemCount() - 1);
    }



    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RowRoutePointBinding mBinding = RowRoutePointBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // Measures the row at its natural size, with no width or height limit, before it is
        // attached.
        mBinding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
        return new RoutePointAdapter.ViewHolder(mBinding);

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.bind(this.actions.get(position));
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return actions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    // Provide a reference to the type of views that you are using
    // (custom ViewHolder)
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final RowRoutePointBinding mBinding;

        ViewHolder(RowRoutePointBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        void bind(Action action){
            RoutePoint routePoint = action.getRoutePoint();
            // An action without a route point leaves the row's text as inflated.
            if(routePoint!=null) {
                mBinding.title.setText(routePoint.getTitle());
                mBinding.time.setText(TimeConverter.untilHour(routePoint.getTime()));
                mBinding.speed.setText(SpeedConverter.getString(routePoint.getAverageSpeedBetweenLastRoutePoint()));
            }
        }
    }
}
