/*
 * Renders a ranked results table, one row per participant, showing place, decoded name, distance,
 * time and speed, plus a finish or fraud marker. The fragment pushes lists through update, which
 * swaps the whole list and rebinds every row. Null or empty lists are ignored, so the last
 * non-empty table stays on screen. Each row reads the finished values once the participant has
 * finished, and the live values before that. Tapping another user's row opens a popup menu with
 * friend actions and, for a flagged user, a debug dialog.
 */
package com.evroria.sportup.Fragments.Room.Competition;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.R;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.FraudChecker;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.databinding.RowSportTableBinding;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

@SuppressLint("NotifyDataSetChanged")
public class CompetitionAdapter extends RecyclerView.Adapter<CompetitionAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until the first non-empty update.
     */
    private List<ReportLine> reportLines = Collections.emptyList();

    public void update(List<ReportLine> reportLines) {
        // A null or empty list leaves the previous rows in place. Otherwise the given list
        // reference is stored as is and a full redraw is requested.
        if (reportLines != null && !reportLines.isEmpty()) {
            this.reportLines = reportLines;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowSportTableBinding binding = RowSportTableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(reportLines.get(position));
    }

    @Override
    public int getItemCount() {
        return reportLines.size();
    }

    private void showPopupMenu(View view, ReportLine reportLine) {
        PopupMenu p = new PopupMenu(view.getContext(), view);
        // Menu icons are forced visible only on Android 10 (API 29, Q) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            p.setForceShowIcon(true);
        }
        p.inflate(R.menu.popup_menu_for_competition);
        // Exactly one of the two friend items stays, chosen by whether the row's user is already a
        // friend.
        if (Friends.isMyFriend(reportLine.getUserUuid())) p.getMenu().removeItem(R.id.add_friend);
        else p.getMenu().removeItem(R.id.remove_friend);
        // The debug item survives only when the global user flag equals 1.
        if (InMemoryDataHolder.userFlag != 1) {
            p.getMenu().removeItem(R.id.debug);
        }
        p.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.add_friend) {
                Friends.request(reportLine.getUserUuid());
            }
            if (item.getItemId() == R.id.remove_friend) {
                Friends.remove(reportLine.getUserUuid());
            }
            if (item.getItemId() == R.id.debug) {
                String message = "room(uuid):" + reportLine.getRoomUuid() + "\n" +
                        "user(uuid):" + reportLine.getUserUuid();
                new AppDialogBuilder(view.getContext())
                        .setIcon(R.drawable.ic_baseline_warning_24)
                        .setTitle(URLdecodec.decode(reportLine.getUserName()))
                        .setMessage(message)
                        .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
            }
            // Returns true for every item, so the click counts as handled even when no branch
            // matched.
            return true;
        });
        p.show();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. A holder is therefore only
        // reused for the same position, and onCreateViewHolder runs for each new position.
        return position;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private final RowSportTableBinding mBinding;

        ViewHolder(RowSportTableBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @SuppressLint("SetTextI18n")
        void bind(ReportLine reportLine) {
            String userName = reportLine.getUserName();
            float distance = 0;
            long time = 0;
            int steps = 0;
            String s = null;

            // Finished rows show their frozen results (finished distance, finish time, finished
            // steps); the rest show live race values.
            if (!reportLine.getFinished()) {
                distance = reportLine.getDistance().floatValue();
                time = reportLine.getRaceTime();
                steps = reportLine.getSteps();
            } else {
                distance = reportLine.getFinishedDistance().floatValue();
                time = reportLine.getFinishedAt();
                steps = reportLine.getFinishedSteps();
            }

            // For a finished row, speed is derived as distance per second, for example 1000 units
            // over 250000 ms gives 1000 / 250 = 4. A zero time leaves s null, which avoids
            // dividing by zero.
            if (reportLine.getFinished()) {
                if (time != 0) {
                    s = UnitConverter.speedToUnit(distance / ((float) time / 1000));
                }
            } else {
                // Unfinished rows use the speed reported by the server instead of deriving one.
                s = UnitConverter.speedToUnit(reportLine.getSpeed().floatValue());
            }
            // "?" appears only when a finished row has zero time.
            mBinding.speed.setText(Objects.requireNonNullElse(s, "?"));
            mBinding.place.setText(String.valueOf(reportLine.getPlace()));
            mBinding.name.setText(URLdecodec.decode(userName));
            mBinding.distance.setText(UnitConverter.convertDistanceToString(distance));
            mBinding.time.setText(TimeConverter.untilHour(time));
            boolean isFraud = false;
            // more than 5 distance units per step (or no steps at all) after 200 looks like a non-foot activity
            switch (SensorsUnifier.getRunType()) {
                case SKANDINAVSKAYA_HODBA:
                case DOROZHKA:
                case BEG:
                    // Only the three run types above are checked; other types are never flagged.
                    // Example: 300 units over 40 steps is 7.5 per step, flagged if that exceeds
                    // MAX_STRIDE_LENGTH. At 200 units or less a row is never flagged.
                    if (distance > 200 && (steps == 0 || distance / steps > FraudChecker.MAX_STRIDE_LENGTH))
                        isFraud = true;
            }
            // INVISIBLE keeps the icon's space so columns stay aligned. A fraud flag takes
            // precedence over the finish icon, even for unfinished rows.
            if (!reportLine.getFinished() && !isFraud) {
                mBinding.finish.setVisibility(View.INVISIBLE);
            } else {
                mBinding.finish.setVisibility(View.VISIBLE);
                if (isFraud) {
                    mBinding.finish.setImageResource(R.drawable.ic_fraud);
                } else {
                    mBinding.finish.setImageResource(R.drawable.ic_finish);
                }
            }
            // Only other users' rows open the menu. Clearing the listener on the user's own row
            // drops any listener left from an earlier bind of this holder.
            if (!reportLine.getUserUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) {
                mBinding.getRoot().setOnClickListener(view -> showPopupMenu(mBinding.getRoot(), reportLine));
            } else {
                mBinding.getRoot().setOnClickListener(null);
            }
        }
    }

}
