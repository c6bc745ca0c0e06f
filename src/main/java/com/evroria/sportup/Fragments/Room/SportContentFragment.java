/*
 * Runs the screen of a live sport event room. It builds child fragments for participant streams,
 * stream and control buttons, a map and a sport area, and moves the sport area through
 * before-start, countdown, viewer and active-sport stages. It registers as an observer of
 * location, friends-track visibility, network room, auto-pause and settings events, and passes
 * users, streams and event reports on to its child fragments and a location sender. Shared state
 * lives in InMemoryDataHolder (current room info, settings, gson) and SensorsUnifier (pause flag,
 * current time and location), and DbAdapter stores the room and its start, pause, proceed and
 * leave actions. The call order is: onCreate subscribes to location and visibility, onCreateView
 * builds the UI and calls checkPermissionsAndOpenEvent, openEvent runs only once location
 * permissions are held, and stop undoes openEvent's subscriptions when the view is destroyed.
 */
package com.evroria.sportup.Fragments.Room;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.AutoPauseObserver;
import com.evroria.sportup.AutoPauseSubscribers;
import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.DB.DbFriendsAdapter;
import com.evroria.sportup.DB.DbHeartRateZonesAdapter;
import com.evroria.sportup.Fragments.Courses.WorkotFeedback.DialogWorkoutFeedback;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZones;
import com.evroria.sportup.Fragments.Map.LocationConvertor;
import com.evroria.sportup.Fragments.Map.LocationSender.LocationSender;
import com.evroria.sportup.Fragments.Map.LocationSender.UserLocation;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.SportMapFragment;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.VisibilityFriendsTracks;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.VisibilityFriendsTracksSubscribers;
import com.evroria.sportup.Fragments.Room.Competition.CompetitionFragment;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.Fragments.Room.Sport.Commentator.MyTextToSpeech;
import com.evroria.sportup.Fragments.Room.Sport.FragmentSport;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.LocationObserver;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.Fragments.Room.Streams.StreamsFragment;
import com.evroria.sportup.Fragments.Room.Viewer.EventViewerFragment;
import com.evroria.sportup.Fragments.User.SettingsObserver;
import com.evroria.sportup.HeadsetReceiver;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.LeaveRoomDialogBuilder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Network.NetworkFriendsLocationObserver;
import com.evroria.sportup.Network.NetworkRoomObserver;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.Objects.iCustomSendObject;
import com.evroria.sportup.R;
import com.evroria.sportup.SoundHelper;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.DialogPermissionsNotGranted;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.Utils.MessageUtils;
import com.evroria.sportup.Utils.ScreenUtils;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.Utils.UserDataUtils;
import com.evroria.sportup.databinding.FragmentSportContentBinding;

import pub.devrel.easypermissions.EasyPermissions;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.enums.EEventStatus;
import ru.dranotra.italk.webrtc.objects.enums.ERoomComm;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMsg;
import ru.dranotra.italk.webrtc.objects.payload.PayloadStream;

/**
 * Implements six observer interfaces, so the room reacts to network room traffic, auto-pause
 * decisions, own location, friends' locations, settings changes and per-user track visibility. The
 * subscriptions have different lifetimes: some follow the fragment (onCreate/onDestroy) and some
 * follow the opened event (openEvent/stop).
 */
public class SportContentFragment extends Fragment implements NetworkRoomObserver, AutoPauseObserver, LocationObserver, NetworkFriendsLocationObserver, SettingsObserver, VisibilityFriendsTracks {

    private FragmentSportContentBinding mBinding;
    private BottomSheetBehavior<CardView> mBottomSheetBehavior;
    /**
     * Holds the parsed workout plan, or null when the room is not a WORKOUT room or has no raw
     * plan. Several branches depend on this null check: the description dialog, the map pathway,
     * the feedback dialog on back press, and the argument passed to FragmentSport.
     */
    private Workout workout;

    public Workout getWorkout() {
        return workout;
    }

    public FragmentSportContentBinding getMBinding() {
        return mBinding;
    }

    public FragmentSport getSportFragment() {
        return sportFragment;
    }

    public FragmentStreamButtons getFragmentStreamButtons() {
        return fragmentStreamButtons;
    }

    public StreamsFragment getStreamsFragment() {
        return streamsFragment;
    }

    public CompetitionFragment getCompetitionFragment() {
        return competitionFragment;
    }

    private CompetitionFragment competitionFragment;
    /**
     * Built when the fragment is instantiated, so AuthUtils.authorizedUser must already hold a
     * user at that point. Its recipient list is seeded in onCreateView, kept current by the user
     * add, remove and refresh callbacks, and stopped in stop().
     */
    private final LocationSender locationSender = new LocationSender(AuthUtils.authorizedUser.getUserDTO().getUuid());
    /**
     * Starts true. In this file it is cleared only on the fast-start path in openEvent. While
     * true, server reports are not written to the database, setPause and setContinue do nothing,
     * no START or LEAVE actions are stored, and a finished countdown opens the viewer instead of
     * the sport fragment.
     */
    public boolean isSpectatorMode = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plan is used only when both conditions hold. The raw plan is URL-decoded first and
        // then parsed by gson into a Workout. Any other room clears the field, so nothing is left
        // over from an earlier instance.
        if (InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getComm() == ERoomComm.WORKOUT && InMemoryDataHolder.currentPayloadRoomInfo.getwPlanRaw() != null) {
            String workoutRow = InMemoryDataHolder.currentPayloadRoomInfo.getwPlanRaw();
            String decodedWorkout = URLdecodec.decode(workoutRow);
            workout = InMemoryDataHolder.gson.fromJson(decodedWorkout, Workout.class);
        } else {
            workout = null;
        }
        // Registered here and removed in onDestroy, so these callbacks follow the fragment
        // instance rather than its view. They can therefore arrive while no view exists.
        LocationObserver.subscribe(this);
        VisibilityFriendsTracksSubscribers.subscribe(this);

    }

    @Override
    public void onDestroy() {
        LocationObserver.unsubscribe(this);
        VisibilityFriendsTracksSubscribers.unsubscribe(this);
        super.onDestroy();
    }

    /**
     * Does nothing when the streams fragment has not been created yet, which is the case before
     * onCreateView.
     */
    public void stopCommunication() {
        if (streamsFragment != null) {
            streamsFragment.stop();
        }
    }

    /**
     * Returns 0 until onCreateView has created the streams fragment. The back-press handler
     * compares this count with 1 to decide whether a lone creator deletes the room.
     */
    public int getNumberOfUsers() {
        if (streamsFragment != null) {
            return streamsFragment.getNumberOfUsers();
        }
        return 0;
    }

    /**
     * Created together with the fragment. openEvent places it into mapFrame only for rooms that
     * have eventExt, and other methods reach its map through getMap() and mapsFragment.
     */
    public SportMapFragment sportMap = new SportMapFragment();
    private FragmentSport sportFragment;
    private StreamsFragment streamsFragment;
    private FragmentCountDown fragmentCountDown;
    private FragmentStreamButtons fragmentStreamButtons;
    private FragmentBeforeStart fragmentBeforeStart;
    /**
     * Set when startEvent arrives while no activity is attached. openEvent checks it at its end,
     * starts the event and clears the flag.
     */
    private boolean shouldStart = false;
    private HeadsetReceiver headsetReceiver;

    /**
     * Undoes what onCreateView and openEvent set up: the location sender, network and auto-pause
     * subscriptions, sensors, streams, the headset receiver, speech, the countdown and
     * keep-screen-on. The pacer maker lives in global InMemoryDataHolder, so it is stopped and
     * nulled here; otherwise a later room would find it still set.
     */
    public void stop() {
        locationSender.stop();
        NetworkSubscribers.unsubscribe(this);
        AutoPauseSubscribers.Companion.getObservers().remove(this);
        SensorsUnifier.close();
        stopCommunication();
        LocalBroadcastManager.getInstance(SportUpApplication.getAppContext()).unregisterReceiver(headsetReceiver);
        MyTextToSpeech.stop();
        if (competitionFragment != null) {
            competitionFragment = null;
        }
        if (fragmentCountDown != null) {
            fragmentCountDown.stop();
        }

        if (InMemoryDataHolder.pacerMaker != null) {
            InMemoryDataHolder.pacerMaker.stop();
            InMemoryDataHolder.pacerMaker = null;
        }
        ScreenUtils.keepScreenOn(false);
    }

    @Override
    public void onDestroyView() {
        // Runs teardown before the view is released, so each view destruction ends the event
        // session even though the fragment itself may live on.
        stop();
        super.onDestroyView();
    }

    /**
     * Stays null until openEvent assigns it. Until then the back callback registered in onResume
     * is enabled but runs nothing, so a back press is consumed without effect.
     */
    private Runnable callbackOnBackPressed;

    @Override
    public void onResume() {
        super.onResume();
        // Passing the fragment as lifecycle owner makes the dispatcher use this callback only
        // while the fragment is at least started, and remove it when the fragment is destroyed.
        final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (callbackOnBackPressed != null) {
                    callbackOnBackPressed.run();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSportContentBinding.inflate(inflater, container, false);
        Analytics.send("opened_room");
        headsetReceiver = new HeadsetReceiver();
        // Registered with LocalBroadcastManager for the headset plug action and unregistered in
        // stop(). The stream callbacks report to it through streamEnabled.
        LocalBroadcastManager.getInstance(SportUpApplication.getAppContext()).registerReceiver(headsetReceiver, new android.content.IntentFilter(android.media.AudioManager.ACTION_HEADSET_PLUG));

        mBottomSheetBehavior = BottomSheetBehavior.from(mBinding.layoutBottomSheet.bottomSheet);

        streamsFragment = new StreamsFragment();
        // The streams fragment goes in first. The stream-buttons fragment needs that fragment's
        // adapter, so both it and the control-buttons fragment are created in the completion
        // callback, after the replace has finished.
        FragmentUtils.replace(getChildFragmentManager(), R.id.usersFrame, streamsFragment, () -> {

            fragmentStreamButtons = new FragmentStreamButtons(streamsFragment.getAdapter());
            FragmentUtils.replace(getChildFragmentManager(), R.id.frameCommunication, fragmentStreamButtons, null);

            FragmentControlButtons fragmentSettings = FragmentControlButtons.newInstance(InMemoryDataHolder.currentPayloadRoomInfo.getRoom());
            FragmentUtils.replace(getChildFragmentManager(), R.id.frameSettings, fragmentSettings, null);
        });

        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Measuring with 0 for both specs is an unspecified measure, which gives the natural
        // height of the peek row. That height becomes the peek height, so the collapsed sheet
        // shows exactly this row.
        mBinding.layoutBottomSheet.llPeek.measure(0, 0);
        mBottomSheetBehavior.setPeekHeight(mBinding.layoutBottomSheet.llPeek.getMeasuredHeight());

        // The arrow toggles only between collapsed and expanded. Hidden, dragging, settling and
        // half-expanded are ignored, and any state value outside these six throws.
        mBinding.layoutBottomSheet.btnDirection.setOnClickListener(view1 -> {
            switch (mBottomSheetBehavior.getState()) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    break;
                case BottomSheetBehavior.STATE_HALF_EXPANDED:
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + mBottomSheetBehavior.getState());
            }
        });

        // Keeps the arrow icon in step with the sheet: it points down when the sheet is expanded
        // and up when it is collapsed. Transitional states leave the icon as it was.
        mBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        mBinding.layoutBottomSheet.btnDirection.setImageResource(R.drawable.ic_direction_down);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        mBinding.layoutBottomSheet.btnDirection.setImageResource(R.drawable.ic_direction_up);
                        break;
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Only premium users see their saved auto-pause setting on the switch; for others the
        // switch keeps its layout default.
        if (StoreInfo.isPremium()) {
            mBinding.layoutBottomSheet.swAutoPause.setChecked(InMemoryDataHolder.settings.isAutoPauseEnable());
        }
        mBinding.layoutBottomSheet.swAutoPause.setOnClickListener(view -> {
            Analytics.send("clicked_premium_auto_pause");
            // The switch has already toggled when the click arrives, so this is the state the user
            // just chose. The runnable given to the premium check re-applies it and saves the
            // profile. If the check returns false, the switch and the setting are both turned off.
            final boolean isPauseEnabledBeforePremiumChecking = mBinding.layoutBottomSheet.swAutoPause.isChecked();
            if (!PremiumChecker.checkPremiumAndExecute(getChildFragmentManager(), SportUpApplication.getAppContext().getString(R.string.description_auto_pause), () -> {
                        mBinding.layoutBottomSheet.swAutoPause.setChecked(isPauseEnabledBeforePremiumChecking);
                        InMemoryDataHolder.settings.setAutoPauseEnable(isPauseEnabledBeforePremiumChecking);
                        UserDataUtils.updateUserProfile();
                    }
            )) {
                mBinding.layoutBottomSheet.swAutoPause.setChecked(false);
                InMemoryDataHolder.settings.setAutoPauseEnable(false);
            }
            // Pushes the resulting setting into the running sport fragment's auto-pause. This step
            // is skipped before the event has started.
            if (sportFragment != null) {
                sportFragment.getAutoPause().setAllow(InMemoryDataHolder.settings.isAutoPauseEnable());
            }
        });
        // Goes through the activity's back handling, so stopping reaches the dispatcher callback
        // and then callbackOnBackPressed. That callback chooses between the feedback dialog,
        // deleting the room and leaving it.
        mBinding.layoutBottomSheet.btnStop.setOnClickListener(view -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        // After confirmation the buttons are swapped before setPause runs. setPause does nothing
        // for spectators or when already paused, but the buttons swap regardless.
        mBinding.layoutBottomSheet.btnPause.setOnClickListener(view -> {
            new AppDialogBuilder(view.getContext())
                    .setTitle(R.string.message_warning)
                    .setMessage(R.string.message_pause_event)
                    .setIcon(R.drawable.baseline_pause_24)
                    .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_no), (dialog, id) -> dialog.cancel())
                    .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_yes), (dialog, id) -> {
                        mBinding.layoutBottomSheet.btnPause.setVisibility(View.GONE);
                        mBinding.layoutBottomSheet.btnStart.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                        setPause();
                    }).create().show();

        });
        // Mirrors the pause button. After confirmation, start is hidden, pause is shown, and
        // setContinue resumes the event if this user is a participant and the event is paused.
        mBinding.layoutBottomSheet.btnStart.setOnClickListener(view -> {
            new AppDialogBuilder(view.getContext())
                    .setTitle(R.string.message_warning)
                    .setMessage(R.string.message_continue_event)
                    .setIcon(R.drawable.baseline_start_arrow_24)
                    .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_no), (dialog, id) -> dialog.cancel())
                    .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_yes), (dialog, id) -> {
                        mBinding.layoutBottomSheet.btnStart.setVisibility(View.GONE);
                        mBinding.layoutBottomSheet.btnPause.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                        setContinue();
                    }).create().show();

        });
        // Copies the run type and finish distance into SensorsUnifier before
        // checkPermissionsAndOpenEvent, which may call SensorsUnifier.init straight away.
        if (InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt() != null) {
            SensorsUnifier.setRunType(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().getRunType());
            SensorsUnifier.distanceToFinish = InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().getDistance();
        }

        // If all location permissions are already held, openEvent runs now. Otherwise a rationale
        // dialog is shown instead.
        checkPermissionsAndOpenEvent();

        if (workout != null) {
            // Shown on the parent's fragment manager, so the dialog does not belong to this
            // fragment's child manager.
            new DialogDescriptionWorkouts(workout).show(getParentFragmentManager(), "DescriptionWorkout");
        }
        // The payload passed to the consumer is not used. Each photo only adds a camera-icon
        // marker to the map.
        InMemoryDataHolder.dialogPhoto.setConsumer(payloadStream -> {
            Drawable drawable = ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_baseline_photo_camera_24);
            sportMap.getMap().addMarker(drawable);
        });
        // Only turned on when the setting asks for it. stop() switches it off in every case.
        if (InMemoryDataHolder.settings.isKeepScreenOn()) {
            ScreenUtils.keepScreenOn(true);
        }
        // A fresh competition fragment is created with each view, exposed through the getter, and
        // cleared in stop().
        competitionFragment = new CompetitionFragment();
        locationSender.updateUsers(InMemoryDataHolder.currentPayloadRoomInfo.getUserList());
        return mBinding.getRoot();
    }

    /**
     * Must run only once location permissions are held. The network and auto-pause subscriptions
     * made here are removed in stop(). The fragment transactions are wrapped in runOnUiThread, so
     * they run on the main thread whichever thread calls this method.
     */
    public void openEvent() {
        NetworkSubscribers.subscribe(this);
        SensorsUnifier.init();
        AutoPauseSubscribers.Companion.getObservers().add(this);
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt() != null) {
                    // Once the map fragment is attached, it restores the room's map state, applies
                    // the auto-zoom setting and draws the workout pathway. The pathway is drawn
                    // only when the plan has a non-empty one.
                    FragmentUtils.replace(getChildFragmentManager(), R.id.mapFrame, sportMap, () -> {
                        sportMap.restoreMap(InMemoryDataHolder.currentPayloadRoomInfo.getRoom());
                        sportMap.getMap().setAutoZoom(InMemoryDataHolder.settings.isAutoZoomTrack());
                        if (workout != null && workout.getPathway() != null && !workout.getPathway().isEmpty()) {
                            sportMap.getMap().setPathway(workout.getPathway());
                        }
                    });
                    // No real start time means the event has not started yet. Sensors are reset,
                    // and the before-start screen is added only once thanks to the null guard.
                    // Example: realStartTime null and fastStart on gives isSpectatorMode false and
                    // a START_EVENT carrying null data and the room uuid; a later startEvent
                    // countdown then ends in startFragmentSport.
                    if (!(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().getRealStartTime() != null)) {
                        SensorsUnifier.resetEvent();
                        if (fragmentBeforeStart == null) {
                            fragmentBeforeStart = FragmentBeforeStart.newInstance(InMemoryDataHolder.currentPayloadRoomInfo.getRoom());
                            FragmentUtils.replace(getChildFragmentManager(), R.id.sport, fragmentBeforeStart, null);
                            if (InMemoryDataHolder.settings.isFastStart()) {
                                isSpectatorMode = false;
                                iCustomSendObject iCustomSendObject = new iCustomSendObject(ESendData.START_EVENT);
                                iCustomSendObject.data = null;
                                iCustomSendObject.room = InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid();
                                NetworkService.sendData(iCustomSendObject);
                            }
                        }
                    } else {
                        // The event has already started. Without a sport fragment, the user joins
                        // as a viewer.
                        if (sportFragment == null) {
                            waitingForTheStart();
                        }
                    }
                }
            });
        }

        // A map click toggles between full-screen and normal map layout over 500 ms. Example:
        // scroll height 1600 and mapFrame height 400 grows the map to 1600 with top margin 0 and
        // pushes the sport parameters below the users frame. The next tap then sees 1600 equal to
        // 1600 and shrinks the map back to vertical_size_map, offset by vertical_size_stream.
        sportMap.getMap().setClickGeoPoint(geoPoint -> {
            int surface = mBinding.scroll.getHeight();
            int vertical_size_map = (int) SportUpApplication.getAppContext().getResources().getDimension(R.dimen.vertical_size_map);
            int vertical_size_stream = (int) SportUpApplication.getAppContext().getResources().getDimension(R.dimen.vertical_size_surface_for_user);

            if (mBinding.mapFrame.getLayoutParams().height != surface) {
                ViewPropertyObjectAnimator.animate(mBinding.mapFrame)
                        .height(surface)
                        .topMargin(0)
                        .setDuration(500)
                        .start();
                ViewPropertyObjectAnimator.animate(sportMap.binding.sportParams)
                        .topMargin(mBinding.usersFrame.getHeight())
                        .setDuration(500)
                        .start();
            } else {
                ViewPropertyObjectAnimator.animate(mBinding.mapFrame)
                        .height(vertical_size_map)
                        .topMargin(vertical_size_stream)
                        .setDuration(500)
                        .start();
                ViewPropertyObjectAnimator.animate(sportMap.binding.sportParams)
                        .topMargin(0)
                        .setDuration(500)
                        .start();
            }
        });

        // Order of choices: a plan workout ends with the feedback dialog. Otherwise the creator
        // who is alone in a preparing event deletes the room, and anyone else leaves it. The
        // parent must be a FragmentRoom, and a room without eventExt is always left.
        callbackOnBackPressed = () -> {
            if (workout != null && InMemoryDataHolder.settings.getPlanUuid() != null) {
                DialogWorkoutFeedback dialogWorkoutFeedback = new DialogWorkoutFeedback((FragmentRoom) getParentFragment());
                dialogWorkoutFeedback.show(getParentFragmentManager(), "custom");
            } else {
                if (InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getCreatorUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())
                        && InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt() != null
                        && InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().getStatus() == EEventStatus.PREPARE && this.getNumberOfUsers() == 1) {
                    LeaveRoomDialogBuilder.delete(getContext(), InMemoryDataHolder.currentPayloadRoomInfo);
                } else {
                    LeaveRoomDialogBuilder.leave(getContext(), this);
                }
            }
        };
        // Replays a startEvent that came in while no activity was attached, then clears the flag.
        if (shouldStart) {
            this.startEvent();
            shouldStart = false;
        }

    }

    @Override
    public void addUserInRoom(PayloadObj payloadObj) {
        // Messages for other rooms are ignored. The payload data is parsed on the UI thread; gson
        // gives null for empty data, and that case is skipped.
        if (payloadObj.getRoom().equals(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid())) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    PayloadMsg payloadMsg = InMemoryDataHolder.gson.fromJson(payloadObj.getData(), PayloadMsg.class);
                    if (payloadMsg != null) {
                        if (streamsFragment != null) {
                            // The user is added to both the stream list and the location sender,
                            // or to neither when the streams fragment is missing.
                            streamsFragment.add(payloadMsg.getUser());
                            locationSender.add(payloadMsg.getUser());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void removeUserInRoom(PayloadObj payloadObj) {
        // Mirrors addUserInRoom for removal: other rooms are ignored, empty data is skipped, and
        // the stream list and location sender are kept in step.
        if (payloadObj.getRoom().equals(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid())) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    PayloadMsg payloadMsg = InMemoryDataHolder.gson.fromJson(payloadObj.getData(), PayloadMsg.class);
                    if (payloadMsg != null) {
                        if (streamsFragment != null) {
                            streamsFragment.remove(payloadMsg.getUser());
                            locationSender.remove(payloadMsg.getUser());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void takeUsersInRoom() {

        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (streamsFragment != null) {
                    streamsFragment.update(InMemoryDataHolder.currentPayloadRoomInfo.getUserList());
                    locationSender.updateUsers(InMemoryDataHolder.currentPayloadRoomInfo.getUserList());
                }
            });
        }
    }

    @Override
    public void streamReceiveOn(PayloadObj payloadObj) {
        try {
            PayloadStream payloadStream = InMemoryDataHolder.gson.fromJson(payloadObj.getData(), PayloadStream.class);
            // The log shows the URL-decoded stream, but the string passed on is the one as
            // received. Any failure, including a payload that parses to null, is logged and not
            // passed to the caller.
            String decodedStream = payloadStream.getStream();
            Log.I("streamReceiveOn: " + URLdecodec.decode(decodedStream));
            streamReceiveOn(decodedStream, payloadObj.getUser());
        } catch (Exception exception) {
            DebugUtils.logException(exception);
        }
    }

    public void streamReceiveOn(String stream, String userUUID) {
        // Rendering starts only when audio/video is enabled in settings and the streams fragment
        // exists. The headset receiver is told only when rendering actually began.
        if (InMemoryDataHolder.settings.isAvEnable()) {
            if (streamsFragment != null) {
                boolean startRender = streamsFragment.startRendering(userUUID, stream);
                if (startRender) {
                    headsetReceiver.streamEnabled(true);
                }
            }
        }
    }

    @Override
    public void streamReceiveOff(PayloadObj payloadObj) {
        // On both results of stopRendering, and when the streams fragment is missing, the headset
        // receiver is told streams are off. Parse failures are logged.
        try {
            PayloadStream payloadStream = InMemoryDataHolder.gson.fromJson(payloadObj.getData(), PayloadStream.class);
            String decodedStream = payloadStream.getStream();
            Log.I("streamReceiveOff:" + URLdecodec.decode(decodedStream));

            if (streamsFragment != null) {
                boolean isEnabledStreams = streamsFragment.stopRendering(decodedStream);
                if (!isEnabledStreams) {
                    headsetReceiver.streamEnabled(false);
                } else {
                    headsetReceiver.streamEnabled(false);
                }
            } else {
                headsetReceiver.streamEnabled(false);
            }

        } catch (Exception exception) {
            DebugUtils.logException(exception);
        }
    }

    @Override
    public void eventReport(EventReport list) {
        // Reports with a null list are ignored. Participants store the raw report before the time
        // machine may alter it, so the database keeps server data while the screen shows the
        // altered line. MainActivity.getInstance() must be non-null here.
        if (list.getList() != null) {

            if (!isSpectatorMode) {
                DbAdapter.writeServerData(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), list);
            }
            if (MainActivity.getInstance().getTimeMachine() != null) {
                list = MainActivity.getInstance().getTimeMachine().getModifiedReportLine(list);
            }
            if (sportFragment != null) {
                sportFragment.showEventReport(list);
            }
        }
    }


    @Override
    public void startEvent() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt() != null) {
                    InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().setStatus(EEventStatus.STARTED);
                }
                fragmentCountDown = new FragmentCountDown(() -> {
                    if (isSpectatorMode) {
                        waitingForTheStart();
                    } else {
                        startFragmentSport();
                    }
                });
                FragmentUtils.replace(getChildFragmentManager(), R.id.sport, fragmentCountDown, null);
            });
        } else {
            shouldStart = true;
        }
    }

    /**
     * Shows the event viewer. The runnable handed to it swaps the viewer for a countdown that
     * resets sensor data and then starts the sport fragment. isSpectatorMode is not changed on
     * this path.
     */
    void waitingForTheStart() {
        EventViewerFragment eventViewerFragment = new EventViewerFragment(this, InMemoryDataHolder.currentPayloadRoomInfo.getRoom(), () -> {
            fragmentCountDown = new FragmentCountDown(() -> {
                SensorsUnifier.resetEvent();
                startFragmentSport();
            });
            FragmentUtils.replace(getChildFragmentManager(), R.id.sport, fragmentCountDown, null);
        });
        FragmentUtils.replace(getChildFragmentManager(), R.id.sport, eventViewerFragment, null);
    }

    public void startFragmentSport() {
        Log.I("fragmentRoom.startFragmentSport()");
        if (getActivity() != null) {
            // A room already stored on this device is not recorded again, so re-entering keeps its
            // first real start time. The first time, it stores the start time, the room, a WORKOUT
            // action carrying the plan (possibly null) and the current heart-rate zones. eventExt
            // is used without a null check here.
            if (DbAdapter.readRoom(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid()) == null) {
                InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().setRealStartTime(System.currentTimeMillis());
                DbAdapter.writeRoom(InMemoryDataHolder.currentPayloadRoomInfo.getRoom());
                Action action = new Action(SensorsUnifier.eventCurrentData.getTime(), LocationConvertor.getGeoPoint(SensorsUnifier.getCurrentLocation()), ActionType.WORKOUT, workout);
                DbAdapter.writeActionData(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), action);
                DbHeartRateZonesAdapter.write(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), HeartRateZones.INSTANCE.getZones());
            }
            sportFragment = new FragmentSport(this,workout);
            FragmentUtils.replace(getChildFragmentManager(), R.id.sport, sportFragment, null);
            Drawable drawable = ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_baseline_start_circle);
            sportMap.getMap().addMarker(drawable);
            // The lap controller counts laps from the geopoint recorded at this moment.
            sportFragment.getLapController().setStartsLocation(SensorsUnifier.eventCurrentData.getGeoPoint());
            // A START action is stored only for participants, and only when a current location
            // exists.
            if (SensorsUnifier.getCurrentLocation() != null && !isSpectatorMode) {
                Action action = new Action(SensorsUnifier.eventCurrentData.getTime(), SensorsUnifier.getCurrentLocation(), ActionType.START, null);
                DbAdapter.writeActionData(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), action);
            }
            mBinding.layoutBottomSheet.btnStop.setVisibility(View.VISIBLE);
            mBinding.layoutBottomSheet.btnPause.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) mBinding.layoutBottomSheet.llControlEventButtons.getLayoutParams()).setMarginEnd(mBinding.layoutBottomSheet.swAutoPause.getWidth());
            mBinding.layoutBottomSheet.llControlEventButtons.requestLayout();
        }
    }

    /**
     * Passed to EasyPermissions with MainActivity as the requester, so the permission result goes
     * to that activity.
     */
    public static final int PERMISSION_REQUEST_CODE_LOCATION = 130;
    private static String[] perms;

    static {
        // From Android 10 on, activity recognition is a runtime permission, so it is requested
        // together with coarse and fine location.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION};
        } else {
            perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
    }


    private void checkPermissionsAndOpenEvent() {
        // Proceeds only when every permission in perms is granted. Without a context, no dialog is
        // shown and the event is not opened here.
        if (EasyPermissions.hasPermissions(SportUpApplication.getAppContext(), perms)) {
            openEvent();
        } else {
            Context context = getContext();
            if (context != null) {
                new AppDialogBuilder(context)
                        .setTitle(SportUpApplication.getAppContext().getString(R.string.rationale_location_title))
                        .setMessage(SportUpApplication.getAppContext().getString(R.string.rationale_location))
                        .setIcon(R.drawable.ic_baseline_explore)
                        .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_cancel), (dialog, id) -> {
                            dialog.cancel();
                            // Declining the rationale opens the dialog for leaving this room's
                            // event.
                            DialogPermissionsNotGranted.createDialogWithLeaveEvent(InMemoryDataHolder.currentPayloadRoomInfo.getRoom());
                        }).setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok), (dialog, id) -> {
                            dialog.dismiss();
                            EasyPermissions.requestPermissions(MainActivity.getInstance(),
                                    SportUpApplication.getAppContext().getString(R.string.rationale_location),
                                    PERMISSION_REQUEST_CODE_LOCATION,
                                    perms);
                        })
                        .show();
            }
        }
    }


    public void setPause() {
        // The guard makes repeated calls harmless: spectators and an already paused event do
        // nothing. A tap on the pause button and an auto-pause stop therefore store only one PAUSE
        // action, with the current event time and geopoint, plus one marker, sound and snackbar.
        if (!isSpectatorMode && !SensorsUnifier.isPause()) {
            SensorsUnifier.setPause(true);
            Action action = new Action(SensorsUnifier.eventCurrentData.getTime(), LocationConvertor.getGeoPoint(SensorsUnifier.getCurrentLocation()), ActionType.PAUSE, null);
            DbAdapter.writeActionData(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), action);
            if(sportMap!=null){
                Drawable drawable = ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_pause);
                sportMap.getMap().addMarker(drawable);
            }
            SoundHelper.Companion.play(ActionType.PAUSE);
            MessageUtils.showSnackBar(SportUpApplication.getAppContext().getString(R.string.message_automatic_pause));
        }
    }

    public void setContinue() {
        // Mirrors setPause. Only a participant whose event is paused stores a PROCEED action, adds
        // a continue marker, plays the sound and shows the snackbar.
        if (!isSpectatorMode && SensorsUnifier.isPause()) {
            SensorsUnifier.setPause(false);
            Action action = new Action(SensorsUnifier.eventCurrentData.getTime(), LocationConvertor.getGeoPoint(SensorsUnifier.getCurrentLocation()), ActionType.PROCEED, null);
            DbAdapter.writeActionData(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), action);
            if(sportMap!=null){
                Drawable drawable = ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_continue);
                sportMap.getMap().addMarker(drawable);
            }
            SoundHelper.Companion.play(ActionType.PROCEED);
            MessageUtils.showSnackBar(SportUpApplication.getAppContext().getString(R.string.message_automatic_move));
        }
    }

    public void prepareScreenShot(Runnable runnable) {
        try {

            // Posted to the root view so it runs on the UI thread after pending view work. The
            // catch covers only the posting; an exception inside the posted block is not caught
            // here. The runnable runs whether or not the screenshot step ran.
            mBinding.getRoot().post(() -> {

                // The stop marker, the LEAVE action and the room saved with a map screenshot
                // happen only for participants who have a current location.
                if (sportMap != null && !isSpectatorMode && SensorsUnifier.getCurrentLocation() != null) {
                    Drawable drawable = ContextCompat.getDrawable(SportUpApplication.getAppContext(), R.drawable.ic_baseline_stop_circle);
                    sportMap.getMap().setMarker(SensorsUnifier.getCurrentLocation(), drawable);
                    if (!isSpectatorMode) {
                        Action action = new Action(SensorsUnifier.eventCurrentData.getTime(), SensorsUnifier.getCurrentLocation(), ActionType.LEAVE, null);
                        DbAdapter.writeActionData(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), action);
                    }
                    DbAdapter.writeRoom(InMemoryDataHolder.currentPayloadRoomInfo.getRoom(), sportMap.mapsFragment.map.captureScreen());
                }
                runnable.run();
            });
        } catch (Exception exception) {
            DebugUtils.logException(exception);
        }
    }

    @Override
    public void takeStop() {
        setPause();
        SensorsUnifier.resetSpeed();
        mBinding.getRoot().post(() -> {
            mBinding.layoutBottomSheet.btnStart.setVisibility(View.VISIBLE);
            mBinding.layoutBottomSheet.btnPause.setVisibility(View.GONE);
        });
    }

    @Override
    public void launchMove() {
        setContinue();
        mBinding.getRoot().post(() -> {
            mBinding.layoutBottomSheet.btnStart.setVisibility(View.GONE);
            mBinding.layoutBottomSheet.btnPause.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void updateLocation(final Location location) {
        // Null locations are ignored. A failure while moving the camera or updating the friend
        // drawer is logged, so a location update never throws to its sender.
        if (location != null) {
            try {
                // The friend drawer gets the user's own position only when it exists.
                sportMap.mapsFragment.map.setCamera(location, null);
                if (sportMap.mapsFragment.friendLocationDrawer != null) {
                    sportMap.mapsFragment.friendLocationDrawer.setCurrentLocation(LocationConvertor.getGeoPoint(location));
                }
            } catch (Exception exception) {
                DebugUtils.logException(exception);
            }
        }
    }

    @Override
    public void takeFriendsLocations(UserLocation userLocation) {
        // The drawing happens before the write, so if drawing throws, this location is not stored
        // in the friends table for the room.
        if (userLocation != null) {
            try {
                sportMap.mapsFragment.friendLocationDrawer.drawFriendsLocation(userLocation);
                DbFriendsAdapter.write(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), userLocation);
            } catch (Exception exception) {
                DebugUtils.logException(exception);
            }
        }
    }

    @Override
    public void hide(String user) {
        sportMap.mapsFragment.friendLocationDrawer.hide(user);
    }

    @Override
    public void disclose(String user) {
        sportMap.mapsFragment.friendLocationDrawer.disclose(user);
    }

    @Override
    public void updateStatus(EType type) {
        switch (type) {
            case SETTINGS:
            case ALL: {
                mBinding.getRoot().post(
                        () -> {
                            if (sportMap != null) {
                                sportMap.getMap().setAutoZoom(InMemoryDataHolder.settings.isAutoZoomTrack());
                                sportMap.mapsFragment.friendLocationDrawer.setVisibility(InMemoryDataHolder.settings.locationOfFriendsEnable);
                            }
                            if (sportFragment != null) {
                                sportFragment.getCommentatorManager().startByTimer(InMemoryDataHolder.settings.getSpeechPeriod());
                                sportFragment.getCommentatorManager().startByDistance(InMemoryDataHolder.settings.getSpeechDistance());
                                sportFragment.getAutoPause().setAllow(InMemoryDataHolder.settings.isAutoPauseEnable());
                            }
                            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                );
                break;
            }
        }
    }
}
