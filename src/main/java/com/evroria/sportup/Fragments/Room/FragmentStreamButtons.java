/*
 * Fragment holding the room's stream controls: a publish button, a camera toggle, a
 * camera-rotation button and a progress bar, all acting on the selfie SurfaceController taken from
 * the StreamsAdapter passed in. Tapping publish checks camera and microphone permissions, then
 * either stops the running stream or starts an audio-only publish. Stream status arrives through
 * listeners on the current Stream and is moved to the UI thread before the binding is touched. The
 * visible progress bar works as a busy flag: while it shows, publish() neither starts nor stops a
 * stream, and the camera toggle stays unclickable until the republished stream reports PUBLISHING
 * or FAILED.
 */
package com.evroria.sportup.Fragments.Room;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvanix.fpwcsapi.bean.StreamStatus;
import com.norvanix.fpwcsapi.handler.CameraSwitchHandler;
import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Fragments.Room.Streams.StreamsAdapter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.databinding.FragmentStreamButtonsBinding;

import pl.droidsonroids.gif.GifDrawable;

import pub.devrel.easypermissions.EasyPermissions;

public class FragmentStreamButtons extends Fragment {

    /**
     * Request code sent with the camera and microphone request below; permission results for that
     * request carry the same value.
     */
    public static final int PERMISSION_REQUEST_CODE_CAMERA_AND_MICROPHONE = 140;
    /**
     * Both must be granted before publish() runs from the button; holding only one still leads to
     * the rationale dialog.
     */
    private static final String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};


    /**
     * Supplies the selfie SurfaceController; every button reads its current Stream through it at
     * tap time, so the Stream may differ between taps.
     */
    private final StreamsAdapter usersAdapter;
    private FragmentStreamButtonsBinding mBinding;


    public FragmentStreamButtons(StreamsAdapter usersAdapter) {
        this.usersAdapter = usersAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentStreamButtonsBinding.inflate(inflater, container, false);



        mBinding.btnStreamPublish.setVisibility(View.VISIBLE);

        final Drawable drawable = SportUpApplication.getAppContext().getDrawable(R.drawable.selector_camera);
        mBinding.btnCameraSwitch.setImageDrawable(drawable);
        // Toggles between video and audio-only publishing: a selected button means the current
        // stream carries video, so it republishes audio-only, and an unselected one republishes
        // with video; audio stays on either way.
        mBinding.btnCameraSwitch.setOnClickListener(v -> {
            usersAdapter.getSelfieSurface().update(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), !(mBinding.btnCameraSwitch.isSelected()), true);
            mBinding.btnCameraSwitch.setClickable(false);
            mBinding.progressBar.setVisibility(View.VISIBLE);
            // The click runs on the UI thread, so the runOnUiThread blocks inside update() run at
            // once and getStream() here already returns the newly created stream, not the stopped
            // one.
            usersAdapter.getSelfieSurface().getStream().on((stream, streamStatus) -> {
                // getActivity() is null once the fragment is detached; the callback then does
                // nothing instead of touching the view.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {

                        switch (streamStatus) {
                            case FAILED:
                                mBinding.progressBar.setVisibility(View.GONE);
                                mBinding.btnCameraSwitch.setClickable(true);
                                break;
                            case PUBLISHING:
                                // Stream names start with 'v' for video and 'a' for audio-only, so
                                // the first character tells which mode the new stream is in;
                                // rotation is offered only for video.
                                if (usersAdapter.getSelfieSurface().getStream().getName().charAt(0) == 'v') {
                                    mBinding.btnCameraSwitch.setSelected(true);
                                    mBinding.btnCameraRotation.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.btnCameraSwitch.setSelected(false);
                                    mBinding.btnCameraRotation.setVisibility(View.INVISIBLE);
                                }
                                mBinding.progressBar.setVisibility(View.GONE);
                                mBinding.btnCameraSwitch.setClickable(true);
                                break;
                        }
                    });
                }
            });
        });


        mBinding.btnCameraRotation.setOnClickListener(v -> {
            // With no stream there is nothing to rotate, so the tap is ignored; the switch's
            // success and error callbacks do nothing.
            if (usersAdapter.getSelfieSurface().getStream() != null) {
                usersAdapter.getSelfieSurface().getStream().switchCamera(new CameraSwitchHandler() {
                    @Override
                    public void onCameraSwitchDone(boolean b) {

                    }

                    @Override
                    public void onCameraSwitchError(String s) {

                    }
                });
            }
        });

        // The layout must give this button a GifDrawable background or the cast throws
        // ClassCastException; stopping it keeps the animation still until a publish starts.
        final GifDrawable gifFromResource = (GifDrawable) mBinding.btnStreamPublish.getBackground();
        gifFromResource.stop();

        mBinding.btnStreamPublish.setOnClickListener(v -> {
            checkPermissionsAndPublishes();
        });

        return mBinding.getRoot();
    }


    public void publish() {
        // When audio/video is disabled in settings the tap has no effect. A new publish is
        // audio-only, so its name starts with 'a' and video is added later through the camera
        // toggle.
        if (InMemoryDataHolder.settings.isAvEnable()) {
            // A visible progress bar means a publish or switch is still pending, so start and stop
            // are skipped, though the listener below is still added.
            if (mBinding.progressBar.getVisibility() == View.GONE) {

                // Only a stream currently in PUBLISHING is stopped; a null stream or any other
                // status starts a fresh publish.
                if (usersAdapter.getSelfieSurface().getStream() != null && usersAdapter.getSelfieSurface().getStream().getStatus() == StreamStatus.PUBLISHING) {
                    usersAdapter.getSelfieSurface().stopStream();
                } else {
                    usersAdapter.getSelfieSurface().publish(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), false, true);
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    final GifDrawable gifDrawable = (GifDrawable) mBinding.btnStreamPublish.getBackground();
                    gifDrawable.start();
                    // The rotation and the running GIF mark the live state; the listener below
                    // undoes both when the stream ends.
                    mBinding.btnStreamPublish.animate().rotation(-120);

                    Analytics.send("started_stream");
                }

            }

            // Attached to whichever stream is current after the branch above: the new stream after
            // a publish, the stopped one after a stop.
            usersAdapter.getSelfieSurface().getStream().on((stream, streamStatus) -> {
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        switch (streamStatus) {
                            case STOPPED:
                            case FAILED:
                            case UNPUBLISHED:
                                // isUpdate is true while the camera toggle is republishing, so the
                                // old stream's STOPPED belongs to a switch rather than to the user
                                // ending the stream, and the controls are left as they are.
                                if (!usersAdapter.getSelfieSurface().isUpdate()) {
                                    mBinding.progressBar.setVisibility(View.GONE);
                                    mBinding.btnCameraSwitch.setVisibility(View.INVISIBLE);
                                    mBinding.btnCameraRotation.setVisibility(View.INVISIBLE);
                                    final GifDrawable gifDrawable12 = (GifDrawable) mBinding.btnStreamPublish.getBackground();
                                    gifDrawable12.stop();
                                    // Returning to frame 0 makes the idle button look as it did
                                    // before publishing.
                                    gifDrawable12.seekToFrame(0);
                                    mBinding.btnStreamPublish.animate().rotation(0);
                                    mBinding.btnCameraSwitch.setSelected(false);
                                }
                                break;
                            case PUBLISHING:

                                mBinding.progressBar.setVisibility(View.GONE);
                                // The camera toggle becomes available only once a stream is
                                // publishing and is hidden again when the stream ends.
                                mBinding.btnCameraSwitch.setVisibility(View.VISIBLE);
                                break;
                        }
                    });
                }

            });
        }
    }

    private void checkPermissionsAndPublishes() {

        if (EasyPermissions.hasPermissions(SportUpApplication.getAppContext(), perms)) {
            publish();
        } else {
            new AppDialogBuilder(getContext())
                    .setTitle(SportUpApplication.getAppContext().getString(R.string.rationale_mic_and_camera_title))
                    .setMessage(SportUpApplication.getAppContext().getString(R.string.rationale_mic_and_camera))
                    .setIcon(R.drawable.ic_baseline_camera_mic)
                    .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok), (dialog, id) -> {
                        dialog.dismiss();
                        // The request goes through MainActivity's instance, so the permission
                        // result is delivered to that activity rather than to this fragment;
                        // publish() is not called from here after a grant.
                        EasyPermissions.requestPermissions(MainActivity.getInstance(),
                                SportUpApplication.getAppContext().getString(R.string.rationale_mic_and_camera),
                                PERMISSION_REQUEST_CODE_CAMERA_AND_MICROPHONE,
                                perms);
                    })
                    .show();
        }

    }


}
