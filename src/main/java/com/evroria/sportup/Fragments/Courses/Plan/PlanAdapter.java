/*
 * Shows plans in a RecyclerView, one row per plan with its icon, title, a premium label and a
 * formatted duration. Each row holder remembers the plan last bound to it, and a tap on the row
 * opens a DialogWithPlanDescription for that plan.
 */
package com.evroria.sportup.Fragments.Courses.Plan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.databinding.RowPlanBinding;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {
    /**
     * The list is stored as given, not copied, so later changes to it appear only after the
     * adapter is notified.
     */
    private final List<Plan> planList;

    public PlanAdapter(List<Plan> planList) {
        this.planList = planList;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached to the parent; RecyclerView adds it to the
        // list itself.
        RowPlanBinding binding = RowPlanBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new PlanViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        holder.bind(planList.get(position));
    }

    @Override
    public int getItemCount() {
        return planList.size();
    }

    protected static class PlanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RowPlanBinding mBinding;
        /**
         * Set in bind and read in onClick, so a tap always describes the plan this recycled row
         * currently shows.
         */
        private Plan plan;

        PlanViewHolder(RowPlanBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            this.mBinding.getRoot().setOnClickListener(this);
        }

        void bind(Plan plan) {
            this.plan = plan;
            mBinding.ivIcon.setImageDrawable(plan.getIcon());
            mBinding.tvTitle.setText(plan.getTitle());
            // belongsToMe is unboxed here, so it must be non-null; plans the user owns hide the
            // premium label.
            if (plan.getBelongsToMe()) {
                mBinding.tvPremium.setVisibility(View.GONE);
            } else {
                mBinding.tvPremium.setVisibility(View.VISIBLE);
            }
            // The duration is put into the plan_duration_format string using the locale from the
            // in-memory settings.
            mBinding.tvDuration.setText(
                    String.format(
                            InMemoryDataHolder.settings.getLocale(),
                            SportUpApplication.getAppContext().getString(R.string.plan_duration_format),
                            plan.getDuration()
                    )
            );
        }

        @Override
        public void onClick(View v) {
            // This assumes the row's context is an AppCompatActivity; any other context makes the
            // cast throw before the null check runs.
            AppCompatActivity activity = (AppCompatActivity) mBinding.getRoot().getContext();
            if (activity != null) {
                DialogFragment dialogFragment = new DialogWithPlanDescription(plan);
                dialogFragment.show(activity.getSupportFragmentManager(), "custom");
            }
        }
    }
}
