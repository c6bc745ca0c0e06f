/*
 * RecyclerView adapter that shows one row per room participant, pairing each UserDTO with the
 * SurfaceController that draws that user's video. The constructor seeds the rows from
 * InMemoryDataHolder's current room; after that, add, remove and update keep them in step, and
 * startRendering and stopRendering route stream names to the matching row's surface. Surfaces are
 * created lazily in bind, which also starts any streams already open for that user. Public
 * mutators catch exceptions and log them through DebugUtils rather than throwing.
 */
package com.evroria.sportup.Fragments.Room.Streams;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Fragments.Map.OpenStreetMap.FriendLocationDrawer;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.VisibilityFriendsTracksSubscribers;
import com.evroria.sportup.Fragments.Room.SurfaceController;
import com.evroria.sportup.Fragments.User.Country;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.Objects.UserHelper;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.GenerateBitmap;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.Utils.SanctionUtils;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.databinding.RowUserBinding;

import java.util.ArrayList;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.dto.StreamDTO;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;

public class StreamsAdapter extends RecyclerView.Adapter<StreamsAdapter.ViewHolder> {

    /**
     * Per-row state; surfaceController stays null until the row is first bound, so callers must
     * handle a missing surface.
     */
    public static class UserInfo {
        private boolean isUpdated = false;
        private UserDTO userDTO;
        private SurfaceController surfaceController;

        public void setSurfaceController(SurfaceController surfaceController) {
            this.surfaceController = surfaceController;
        }

        public void setUpdated(boolean updated) {
            isUpdated = updated;
        }

        public void setUserDTO(UserDTO userDTO) {
            this.userDTO = userDTO;
        }

        public UserDTO getUserDTO() {
            return userDTO;
        }

        public SurfaceController getSurfaceController() {
            return surfaceController;
        }

        public UserInfo(UserDTO userDTO) {
            this.userDTO = userDTO;
        }

        public boolean isUpdated() {
            return isUpdated;
        }
    }

    /**
     * List order is adapter position order; update replaces the whole list.
     */
    private List<UserInfo> infos = new ArrayList<>();

    public StreamsAdapter() {
        update(InMemoryDataHolder.currentPayloadRoomInfo.getUserList());
    }

    /**
     * Returns null if the signed-in user has no row or the row has not been bound yet.
     */
    public SurfaceController getSelfieSurface() {
        UserInfo userInfo = getUserInfoByUUID(AuthUtils.authorizedUser.getUserDTO().getUuid());
        if (userInfo != null) {
            return userInfo.getSurfaceController();
        }
        return null;
    }

    public void add(UserDTO userDTO) {
        try {
            // A uuid already present is ignored, so repeated joins do not duplicate rows.
            if (userDTO != null && getUserInfoByUUID(userDTO.getUuid()) == null) {
                infos.add(new UserInfo(userDTO));
                // The row was appended, so its position is size minus one: with 3 rows before, the
                // new one is at 3.
                notifyItemInserted(getItemCount() - 1);
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    public void remove(String uuid) {
        try {
            Integer index = getIndexByUUID(uuid);
            if (index != null) {
                // The stream is stopped before the row is dropped, since the row's UserInfo is the
                // only reference the adapter keeps to that surface.
                if (infos.get(index).getSurfaceController() != null) {
                    infos.get(index).surfaceController.stopStream();
                }
                // The int cast selects List.remove(int) by position; passing the Integer would
                // call remove(Object) and look for an Integer element.
                infos.remove((int) index);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    /**
     * Rebuilds the list in the order of the incoming users, reusing the existing UserInfo (and its
     * surface) for known uuids: rows [A, B] with input [B, C] become [B reused, new C]. A null
     * input yields an empty list.
     */
    public void update(List<UserDTO> userDTOList) {
        try {
            List<UserInfo> updated = new ArrayList<>();
            if (userDTOList != null) {
                for (UserDTO u : userDTOList) {
                    boolean isExist = false;
                    for (UserInfo i : infos) {
                        if (i.getUserDTO().getUuid().equals(u.getUuid())) {
                            isExist = true;
                            updated.add(i);
                        }
                    }
                    if (!isExist) updated.add(new UserInfo(u));
                }
            }
            infos = updated;
            notifyDataSetChanged();
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    public void stopStreams() {
        try {
            // Stops every bound surface but keeps all rows.
            infos.forEach(i -> {
                if (i.surfaceController != null) {
                    i.getSurfaceController().stopStream();
                }
            });
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    public boolean startRendering(String user, String streamName) {
        try {
            // The signed-in user's own uuid is rejected, so this path never renders the local
            // user's surface.
            if (streamName != null && user != null
                    && !user.equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) {
                UserInfo info = getUserInfoByUUID(user);

                if (info != null) {
                    if (info.getSurfaceController() != null) {
                        // The current stream is stopped before the new one is attached, so a
                        // surface never renders two streams.
                        info.getSurfaceController().stopStream();
                        info.getSurfaceController().renderer(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), streamName);
                        return true;
                    } else {
                        // The row exists but has not been bound yet; the call returns false.
                        Log.I("view not find!");
                    }
                }
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
        return false;
    }

    public boolean stopRendering(String streamName) {
        boolean status = false;
        try {
            if (streamName != null) {
                // Every row whose current stream has this name is stopped; the result is true if
                // at least one matched.
                for (UserInfo i : infos) {
                    if (i.surfaceController != null
                            && i.surfaceController.getStream() != null
                            && i.surfaceController.getStream().getName().equals(streamName)) {
                        i.surfaceController.stopStream();
                        status = true;
                    }
                }
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
        return status;
    }


    /**
     * Linear scan returning the first row with this uuid, or null.
     */
    private UserInfo getUserInfoByUUID(String uuid) {
        try {
            for (UserInfo i : infos) {
                if (i.getUserDTO().getUuid().equals(uuid)) {
                    return i;
                }
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }

        return null;
    }

    /**
     * Integer is returned so that "not found" (null) can be told apart from position 0.
     */
    private Integer getIndexByUUID(String uuid) {
        try {
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).getUserDTO().getUuid().equals(uuid)) {
                    return i;
                }
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RowUserBinding mBinding = RowUserBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    private void showPopupMenu(View view, UserDTO user) {
        final PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true);
        }
        popupMenu.inflate(R.menu.popup_menu_for_streams);

        // Only one of add friend or remove friend is left in the menu, chosen by the current
        // friendship.
        if (Friends.isMyFriend(user.getUuid())) {
            popupMenu.getMenu().removeItem(R.id.add_friend);
        } else {
            popupMenu.getMenu().removeItem(R.id.remove_friend);
        }

        // The debug item is kept only when userFlag equals 1.
        if (InMemoryDataHolder.userFlag != 1) {
            popupMenu.getMenu().removeItem(R.id.debug);
        }

        // The checkbox starts from the current visibility of this user's location and is flipped
        // by the click handler below.
        popupMenu.getMenu().findItem(R.id.show_location_of_friend).setChecked(FriendLocationDrawer.isVisible(user.getUuid()));

        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.add_friend) {
                Friends.request(user.getUuid());
            }
            if (item.getItemId() == R.id.remove_friend) {
                Friends.remove(user.getUuid());
            }
            if (item.getItemId() == R.id.kick_from_event) {
                UserHelper.removeFromEvent(view.getContext(), user);
            }
            if (item.getItemId() == R.id.debug) {
                String message = "room(uuid):" + InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid()
                        + "\nuser(uuid):" + user.getUuid();
                new AppDialogBuilder(view.getContext()).setIcon(R.drawable.ic_baseline_warning_24)
                        .setTitle(URLdecodec.decode(user.getName()))
                        .setMessage(message)
                        .setPositiveButton(R.string.button_ok, (dialog, which) -> dialog.dismiss())
                        .show();
            }
            if (item.getItemId() == R.id.show_location_of_friend) {
                if (FriendLocationDrawer.isVisible(user.getUuid())) {
                    VisibilityFriendsTracksSubscribers.hide(user.getUuid());
                    item.setChecked(false);
                } else {
                    VisibilityFriendsTracksSubscribers.disclose(user.getUuid());
                    item.setChecked(true);
                }
            }
            // Returning true marks every click as handled.
            return true;
        });

        popupMenu.show();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses one position's
        // holder, and its surface, for another position.
        return position;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private final RowUserBinding mBinding;
        private UserInfo user;

        ViewHolder(RowUserBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

            // Clicks on the signed-in user's own row do nothing; user is assigned in bind before
            // any click can arrive.
            mBinding.getRoot().setOnClickListener(v -> {
                if (!user.getUserDTO().equals(AuthUtils.authorizedUser.getUserDTO())) {
                    StreamsAdapter.this.showPopupMenu(binding.getRoot(), user.userDTO);
                }
            });
        }

        void bind(int index) {
            user = infos.get(index);
            if (user != null) {

                // A new surface is made only when the row has none or its view is gone. Any
                // already-open streams whose name maps to this user's uuid are then started; for
                // the user's own row startRendering returns false.
                if (user.getSurfaceController() == null || user.getSurfaceController().getView() == null) {
                    user.setSurfaceController(new SurfaceController(mBinding.surface));
                    for (StreamDTO s : InMemoryDataHolder.currentPayloadRoomInfo.getOpenStreamList()) {
                        String uuid = SurfaceController.getUuid(s.getName());
                        if (user.getUserDTO().getUuid().equals(uuid)) {
                            startRendering(uuid, s.getName());
                        }
                    }
                }

                mBinding.name.setText(URLdecodec.decode(user.getUserDTO().getName()));
                mBinding.photo.setImageBitmap(GenerateBitmap.getPhoto(user.getUserDTO()));

                // The background uses the color derived from the user's decoded name at 0.3
                // opacity, so each name keeps the same tint.
                int color = GenerateBitmap.textToColor(URLdecodec.decode(user.getUserDTO().getName()));
                int transColor = GenerateBitmap.getTransparentColor(color, 0.3f);
                mBinding.rlParent.setBackgroundColor(transColor);

                String country = user.getUserDTO().getCountry();
                // With no country the flag text is left as it was.
                if (country != null) {
                    if (SanctionUtils.isWorldRegion()) {
                        mBinding.flag.setText(SanctionUtils.getNeutralFlag(country));
                    } else {
                        mBinding.flag.setText(Country.countryToEmoji(country));
                    }
                }

                if (Friends.isMyFriend(user.getUserDTO().getUuid())) {
                    mBinding.friendship.setVisibility(View.VISIBLE);
                } else {
                    mBinding.friendship.setVisibility(View.GONE);
                }

                infos.set(index, user);
            }
        }
    }

}
