/*
 * Binds the rows of one leaderboard table from EventHistoryTopDto entries, using the run type
 * given by the outer adapter. Each row shows the place, the name with an optional flag, and, when
 * the finish data is complete, the speed and time. A row that binds without error also gets a
 * popup menu. From that menu the user can accept a challenge by knocking on the entry's room, or
 * add or remove the runner as a friend. When userFlag is 1, the menu can also show the raw finish
 * values.
 */
package com.evroria.sportup.Fragments.Society.Leaderboards;

import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.User.Country;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.FraudChecker;
import com.evroria.sportup.Utils.SanctionUtils;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.databinding.RowLeaderboardTableBinding;

import java.util.List;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.payload.finish.EventFinishTopDto;
import ru.dranotra.italk.webrtc.objects.payload.finish.EventHistoryTopDto;

public class LeaderboardTableAdapter extends RecyclerView.Adapter<LeaderboardTableAdapter.ViewHolder> {

    /**
     * Stored as given. Rows follow the list order, but the place number shown comes from each
     * entry.
     */
    private final List<EventHistoryTopDto> listEventHistoryTopDto;
    /**
     * May be null. It is passed unchanged to the speed formatting, the fraud check and the speed
     * unit helpers.
     */
    private final ERunType runType;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final RowLeaderboardTableBinding itemBinding = RowLeaderboardTableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final EventHistoryTopDto eventHistoryTopDto = listEventHistoryTopDto.get(position);
        holder.bind(runType, eventHistoryTopDto);
    }

    @Override
    public int getItemCount() {
        return listEventHistoryTopDto.size();
    }

    public LeaderboardTableAdapter(ERunType runType, List<EventHistoryTopDto> eventHistoryTopDto) {
        listEventHistoryTopDto = eventHistoryTopDto;
        this.runType = runType;
    }

    /**
     * Not static, so bind can call showPopupMenu on the enclosing adapter.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private final RowLeaderboardTableBinding mBinding;

        ViewHolder(final RowLeaderboardTableBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        void bind(final ERunType runType, final EventHistoryTopDto eventHistoryTopDto) {
            // The place is read from the entry rather than taken from the position, so ties or
            // gaps in the server data appear exactly as sent.
            mBinding.tvPlaceRunner.setText(String.valueOf(eventHistoryTopDto.getTopPlace()));
            final String flag;
            // When there is a country, the decoded name gets a flag prefix. The flag is neutral
            // when SanctionUtils reports the world region, and the country emoji otherwise.
            // Without a country, only the decoded name is shown.
            if (eventHistoryTopDto.getCountry() != null) {
                if (SanctionUtils.isWorldRegion()) {
                    flag = SanctionUtils.getNeutralFlag(eventHistoryTopDto.getCountry());
                } else {
                    flag = Country.countryToEmoji(eventHistoryTopDto.getCountry());
                }
                final String flagUsername = String.format(InMemoryDataHolder.settings.getLocale(), "%s %s", flag, URLdecodec.decode(eventHistoryTopDto.getUsername()));
                mBinding.tvRunnerName.setText(flagUsername);
            } else {
                mBinding.tvRunnerName.setText(URLdecodec.decode(eventHistoryTopDto.getUsername()));
            }
            final EventFinishTopDto eventFinishTopDto = eventHistoryTopDto.getFinish();
            // A missing finish, a missing distance, or a missing or zero time ends the bind here.
            // The zero check also prevents a division by zero below. In that case the speed, time,
            // strike-through and click listener are not set.
            boolean isError = eventFinishTopDto == null || eventFinishTopDto.getFinishedDistance() == null || eventHistoryTopDto.getFinish().getFinishedTime() == null || eventHistoryTopDto.getFinish().getFinishedTime() == 0L;
            if (isError) return;
            try {
                final double finishedDistance = eventFinishTopDto.getFinishedDistance();
                final long finishedTime = eventHistoryTopDto.getFinish().getFinishedTime();
                // Speed is distance divided by time in seconds. For example, a distance of 5000
                // over 1,500,000 ms gives 5000 / 1500 = 3.33 per second, which is then formatted
                // for the run type.
                final float speed = (float) (finishedDistance / (finishedTime / 1000f));
                mBinding.tvRunnerSpeed.setText(UnitConverter.speedToUnit(runType, speed));

                mBinding.tvRunnerTimer.setText(TimeConverter.timeToString(finishedTime));
                // FraudChecker compares distance with step count for this run type. A flagged name
                // is struck through, and the flag is cleared explicitly otherwise, so a rebound
                // view never keeps an old strike.
                final boolean isFraud = FraudChecker.check(runType, (float) finishedDistance, eventFinishTopDto.getFinishedSteps());
                if (isFraud) {
                    mBinding.tvRunnerName.setPaintFlags(mBinding.tvRunnerName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    mBinding.tvRunnerName.setPaintFlags(mBinding.tvRunnerName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // Only rows that reach this point get the popup menu.
                mBinding.getRoot().setOnClickListener(view -> showPopupMenu(view, eventHistoryTopDto));
            } catch (Exception e) {
                // If any formatting step throws, the error is logged and the remaining fields of
                // the row stay unset.
                DebugUtils.logException(e);
            }
        }
    }

    /**
     * Inflates the full menu resource and then removes the items that do not apply to this entry
     * and user.
     */
    void showPopupMenu(final View view, final EventHistoryTopDto eventHistoryTopDto) {
        final PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        // setForceShowIcon is called only on API level 29 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true);
        }
        popupMenu.inflate(R.menu.popup_menu_for_leaderboard);
        // For another user's entry, exactly one of add friend and remove friend stays, depending
        // on the current friendship. For the user's own entry, both are removed.
        if (!eventHistoryTopDto.getUserUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) {
            if (Friends.isMyFriend(eventHistoryTopDto.getUserUuid())) {
                popupMenu.getMenu().removeItem(R.id.add_friend);
            } else {
                popupMenu.getMenu().removeItem(R.id.remove_friend);
            }
        } else {
            popupMenu.getMenu().removeItem(R.id.add_friend);
            popupMenu.getMenu().removeItem(R.id.remove_friend);
        }

        // The debug item stays only when userFlag equals 1.
        if (InMemoryDataHolder.userFlag != 1) {
            popupMenu.getMenu().removeItem(R.id.debug);
        }

        // Returns true for every item, so every click counts as handled. The checks are separate
        // ifs, but they compare distinct item ids, so at most one branch runs per click.
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.take_up_challenge) {
                new AppDialogBuilder(view.getContext()).setTitle(SportUpApplication.getAppContext().getString(R.string.accept_the_champion_challenge))
                        .setMessage(URLdecodec.decode(eventHistoryTopDto.getUsername()))
                        .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> {
                            dialog.dismiss();
                            // Confirming the dialog sends ROOM_KNOCK with the entry's room uuid as
                            // the payload.
                            NetworkService.sendCommandFromClientToServer(ESendData.ROOM_KNOCK, eventHistoryTopDto.getRoomUuid());
                        })
                        .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.cancel())
                        .setIcon(R.drawable.ic_trophy)
                        .show();
            }

            // The user's own uuid is checked again here, even though add friend is removed from
            // the menu for the user's own entry.
            if (!eventHistoryTopDto.getUserUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid()) && item.getItemId() == R.id.add_friend) {
                Friends.request(eventHistoryTopDto.getUserUuid());
            }

            if (item.getItemId() == R.id.remove_friend) {
                Friends.remove(eventHistoryTopDto.getUserUuid());
            }

            // Lists the room and user uuids and, when a finish exists, its raw distance, steps and
            // time in a dialog titled with the decoded username.
            if (item.getItemId() == R.id.debug) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("room(uuid):");
                stringBuilder.append(eventHistoryTopDto.getRoomUuid());
                stringBuilder.append("\nuser(uuid):");
                stringBuilder.append(eventHistoryTopDto.getUserUuid());
                stringBuilder.append("\n");
                EventFinishTopDto eventFinishTopDto = eventHistoryTopDto.getFinish();
                if (eventFinishTopDto != null) {
                    stringBuilder.append("distance:");
                    stringBuilder.append(eventFinishTopDto.getFinishedDistance());
                    stringBuilder.append("\nsteps:");
                    stringBuilder.append(eventFinishTopDto.getFinishedSteps());
                    stringBuilder.append("\ntime:");
                    stringBuilder.append(eventFinishTopDto.getFinishedTime());
                }
                new AppDialogBuilder(view.getContext())
                        .setIcon(R.drawable.ic_baseline_warning_24)
                        .setTitle(URLdecodec.decode(eventHistoryTopDto.getUsername()))
                        .setMessage(stringBuilder.toString())
                        .setPositiveButton(R.string.button_ok, (dialog, which) -> dialog.dismiss())
                        .show();
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }

}
