/*
 * Hosts a LiveTrackFragment for one room and adds a floating menu to replay the track on the map
 * or record it as a shareable movie. The room travels as JSON in the arguments, is restored in
 * onCreate and builds the child fragment in onCreateView. Once the child is attached and its map
 * initialised, a preview starts at once, and map taps either resize the map or end a running
 * preview and redraw the room's track. fabMovie toggles a menu holding fabPlay, which reruns
 * preview, and fabShare, which checks storage permissions before makeMovie records and publishes.
 */
package com.evroria.sportup.Fragments.Map;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.databinding.FragmentLiveTrackMakerBinding;

import pub.devrel.easypermissions.EasyPermissions;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class LiveTrackMakerFragment extends Fragment {

    /**
     * Request code sent with the storage permission request so its result can be told apart from
     * others.
     */
    public static final int PERMISSION_REQUEST_CODE_STORAGE = 2103;
    public static String[] perms;
    private static final String ARG_ROOM = "ROOM";

    static {
        // From API 33 (TIRAMISU) the per-media read permissions are checked instead of the broad
        // external-storage pair, so the set depends on the running version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        } else {
            perms = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }

    /**
     * Set only when arguments are present; newInstance always supplies them.
     */
    private RoomDTO roomDTO;
    private LiveTrackFragment liveTrackFragment;
    private FragmentLiveTrackMakerBinding mBinding;
    /**
     * Offset in pixels that hidden menu buttons sit below their resting place; openMenu slides
     * them back to 0.
     */
    private final float translationY = 100f;

    private final OvershootInterpolator interpolator = new OvershootInterpolator();

    /**
     * Flipped at once by openMenu and closeMenu although their animations run later, so quick taps
     * on fabMovie still alternate.
     */
    private Boolean isMenuOpen = false;

    public LiveTrackFragment getLiveTrackFragment() {
        return liveTrackFragment;
    }

    public static LiveTrackMakerFragment newInstance(RoomDTO roomDTO) {
        LiveTrackMakerFragment fragment = new LiveTrackMakerFragment();
        Bundle bundle = new Bundle();
        // Stored as a JSON string, so onCreate rebuilds it with the same Gson instance.
        bundle.putString(ARG_ROOM, InMemoryDataHolder.gson.toJson(roomDTO));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String roomJson = getArguments().getString(ARG_ROOM);
            roomDTO = InMemoryDataHolder.gson.fromJson(roomJson, RoomDTO.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentLiveTrackMakerBinding.inflate(getLayoutInflater());

        // A new child fragment is made on every view creation; getLiveTrackFragment and stop see
        // it only from here on.
        liveTrackFragment = LiveTrackFragment.newInstance(roomDTO);
        // Work on the child's map waits for the replace callback, and the tap handler waits
        // further for the map's init callback, since the map is not ready before then.
        FragmentUtils.replace(getChildFragmentManager(), R.id.live_track_fragment, liveTrackFragment, () -> {
            liveTrackFragment.getMapFragment().mapsFragment.setVisibleTargetButton(View.GONE);
            liveTrackFragment.getMapFragment().getMap().setInitCallback(() -> {

                this.preview();

                liveTrackFragment.getMapFragment().getMap().setClickGeoPoint(geoPoint -> {
                    // With no preview running, a tap toggles the container over 500 ms between 80%
                    // of the window height and the vertical_size_map dimension, hiding fabMovie
                    // while enlarged. Any height other than the full one counts as partial, so the
                    // first tap enlarges; a 2000 px window gives 1600 px.
                    if (liveTrackFragment.getPreview().isShutdown()) {
                        if (getActivity() != null) {
                            int heightFull = (int) (getActivity().getWindow().getDecorView().getHeight() * 0.8);
                            int heightPartial = (int) SportUpApplication.getAppContext().getResources().getDimension(R.dimen.vertical_size_map);

                            if (mBinding.liveTrackFragment.getHeight() != heightFull) {
                                mBinding.fabMovie.setVisibility(View.GONE);
                                ViewPropertyObjectAnimator.animate(mBinding.liveTrackFragment).height(heightFull).setDuration(500).start();
                            } else {
                                ViewPropertyObjectAnimator.animate(mBinding.liveTrackFragment).height(heightPartial).setDuration(500).start();
                                mBinding.fabMovie.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A tap during a preview stops it, shows fabMovie and redraws the stored
                        // room and its pathway with auto zoom back on.
                        this.stop();
                        mBinding.fabMovie.setVisibility(View.VISIBLE);
                        liveTrackFragment.getMapFragment().getMap().setAutoZoom(true);
                        liveTrackFragment.getMapFragment().getMap().clear();
                        liveTrackFragment.getMapFragment().restoreMap(roomDTO);
                        liveTrackFragment.getMapFragment().getMap().restorePathway(roomDTO.getUuid());
                    }

                });

            });
        });
        mBinding.fabMovie.setOnClickListener(view -> {
            if (isMenuOpen) {
                closeMenu();
            } else {
                openMenu();
            }
        });

        mBinding.fabPlay.setOnClickListener(view -> this.preview());

        mBinding.fabShare.setOnClickListener(view -> {
            if (getActivity() != null) {
                // Without the permissions, the request goes through the main activity with a
                // rationale text, and makeMovie is not called here.
                if (EasyPermissions.hasPermissions(SportUpApplication.getAppContext(), perms)) {
                    makeMovie();
                } else {
                    EasyPermissions.requestPermissions(MainActivity.getInstance(), SportUpApplication.getAppContext().getString(R.string.rationale_storage), PERMISSION_REQUEST_CODE_STORAGE, perms);
                }
            }
        });

        return mBinding.getRoot();
    }

    public void makeMovie() {
        // Runs later on the UI thread, with fabMovie hidden while recording. The start callback
        // stops the share when running.get() is true and otherwise just shows fabMovie again. The
        // stop handler, registered afterwards, shows fabMovie and publishes the recording.
        mBinding.getRoot().post(() -> {
            this.closeMenu();
            mBinding.fabMovie.setVisibility(View.GONE);
            liveTrackFragment.getShare().start((running) -> {
                if (running.get()) {
                    liveTrackFragment.getShare().stop();
                } else {
                    mBinding.fabMovie.setVisibility(View.VISIBLE);
                }
            });
            liveTrackFragment.getShare().setOnStop(() -> mBinding.fabMovie.post(() -> {
                mBinding.fabMovie.setVisibility(View.VISIBLE);
                liveTrackFragment.getShare().publish();
            }));
        });
    }

    /**
     * Rotates fabMovie by 45 degrees and slides fabPlay and fabShare up while fading them in, over
     * 300 ms with overshoot; closeMenu reverses each step.
     */
    private void openMenu() {
        isMenuOpen = true;
        mBinding.getRoot().post(() -> {
            mBinding.fabMovie.animate().setInterpolator(interpolator).rotation(45f).setDuration(300).start();
            mBinding.fabPlay.animate().translationY(0f).alpha(1f).setInterpolator(interpolator).setDuration(300).start();
            mBinding.fabShare.animate().translationY(0f).alpha(1f).setInterpolator(interpolator).setDuration(300).start();
        });
    }

    private void closeMenu() {
        isMenuOpen = false;
        mBinding.getRoot().post(() -> {
            mBinding.fabMovie.animate().setInterpolator(interpolator).rotation(0f).setDuration(300).start();
            mBinding.fabPlay.animate().translationY(translationY).alpha(0f).setInterpolator(interpolator).setDuration(300).start();
            mBinding.fabShare.animate().translationY(translationY).alpha(0f).setInterpolator(interpolator).setDuration(300).start();
        });
    }

    /**
     * Hides the share layout while the preview plays and shows it again from the preview's
     * completion callback.
     */
    public void preview() {
        this.closeMenu();
        mBinding.getRoot().post(() -> {
            mBinding.layoutShare.setVisibility(View.GONE);
            this.liveTrackFragment.getPreview().start(() -> mBinding.layoutShare.setVisibility(View.VISIBLE));
        });
    }

    /**
     * Does nothing until onCreateView has created the child fragment.
     */
    public void stop() {
        if (liveTrackFragment != null) {
            liveTrackFragment.stop();
        }
    }
}
