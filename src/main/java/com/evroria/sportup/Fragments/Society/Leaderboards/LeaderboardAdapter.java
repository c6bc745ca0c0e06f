/*
 * Binds the outer leaderboard list, with one row per FinishTopClassDto. Each row shows an icon and
 * a title for the run type and distance, tints its table header in a colour for that run type, and
 * gets a nested LeaderboardTableAdapter with that class's places. Every bind creates a new inner
 * adapter and layout manager, so a row's table always reflects the item just bound.
 */
package com.evroria.sportup.Fragments.Society.Leaderboards;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.databinding.RowLeaderboardBinding;

import java.util.List;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.payload.finish.EventHistoryTopDto;
import ru.dranotra.italk.webrtc.objects.payload.finish.FinishTopClassDto;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.ViewHolder> {

    /**
     * The list is stored as given, not copied. FragmentLeaderboard reads it through the getter to
     * tell when there is nothing to wait for.
     */
    List<FinishTopClassDto> listFinishTopClassDto;

    public List<FinishTopClassDto> getListFinishTopClassDto() {
        return listFinishTopClassDto;
    }

    public LeaderboardAdapter(List<FinishTopClassDto> listFinishTopClassDto) {
        this.listFinishTopClassDto = listFinishTopClassDto;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final RowLeaderboardBinding mBinding = RowLeaderboardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.bind(listFinishTopClassDto.get(position));
    }

    @Override
    public int getItemCount() {
        return listFinishTopClassDto.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Using the position as the view type gives every position its own type. A holder is then
        // reused only for the same position, so rows do not share a holder.
        return position;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private final RowLeaderboardBinding mBinding;

        ViewHolder(RowLeaderboardBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        @SuppressLint("SetTextI18n")
        void bind(FinishTopClassDto finishTopClassDto) {
            ERunType runType = finishTopClassDto.getRunType();
            // This call comes before the null check, so getDrawable can receive a null run type.
            Drawable drawable = SportConverter.getDrawable(runType);
            mBinding.ivType.setImageDrawable(drawable);
            if (runType != null) {
                // The distance is truncated to whole metres and then divided by 1000. For example,
                // 5000 gives 5.0, which is a whole number, so the title uses kilometres. 1609
                // gives 1.609, which is not whole, so the title uses miles from m2mi(1609)
                // instead.
                float kilometers = finishTopClassDto.getDistance().intValue() / 1000f;

                String unit = "";
                // A whole number of kilometres is shown in kilometres. Any other distance is
                // converted and shown with the mile unit string.
                if (kilometers % 1f == 0f) {
                    unit = String.format(InMemoryDataHolder.settings.getLocale(), "%s (%s %s)"
                            , UnitConverter.eRunTypeToString(runType)
                            , UnitConverter.floatToString(kilometers)
                            , SportUpApplication.getAppContext().getString(R.string.unit_distance_km));
                } else {
                    unit = String.format(InMemoryDataHolder.settings.getLocale(), "%s (%s %s)"
                            , UnitConverter.eRunTypeToString(runType)
                            , UnitConverter.floatToString(UnitConverter.m2mi(finishTopClassDto.getDistance().intValue()))
                            , SportUpApplication.getAppContext().getString(R.string.unit_distance_mi));
                }
                mBinding.tvType.setText(unit);

                // One colour per run type tints every icon and label in the included header. The
                // speed header also gets the unit text for this run type.
                int color = UnitConverter.eRunTypeToColor(runType);
                mBinding.include.ivPlace.setColorFilter(color);
                mBinding.include.tvPlace.setTextColor(color);
                mBinding.include.ivName.setColorFilter(color);
                mBinding.include.tvName.setTextColor(color);
                mBinding.include.ivSpeed.setColorFilter(color);
                mBinding.include.tvSpeed.setText(UnitConverter.getSpeedToUnit(runType));
                mBinding.include.tvSpeed.setTextColor(color);
                mBinding.include.ivTime.setColorFilter(color);
                mBinding.include.tvTime.setTextColor(color);
            } else {
                // With no run type, only the title changes. The header tints and speed label keep
                // their layout values.
                mBinding.tvType.setText("Unknown");
            }

            List<EventHistoryTopDto> eventHistoryTopDto = finishTopClassDto.getPlaces();
            // The run type, which may be null, is passed down so that each table row formats speed
            // and runs the fraud check for that type.
            LeaderboardTableAdapter adapterTable = new LeaderboardTableAdapter(runType, eventHistoryTopDto);
            mBinding.rvLeaderBoardTable.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext()));
            mBinding.rvLeaderBoardTable.setAdapter(adapterTable);
        }
    }
}
