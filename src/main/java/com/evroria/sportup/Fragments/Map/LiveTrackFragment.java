/*
 * Replays a recorded sport event of one room on an embedded map and can render that replay into a
 * video file with a soundtrack. onCreate decodes the room from the fragment arguments and loads
 * its track points, actions and friend locations from the local database. onCreateView installs
 * the map child fragment and creates the Preview and Share helpers. Both helpers feed points one
 * at a time into showPoint, which moves the camera and, once the camera has moved, draws nearby
 * actions, friend positions and runner figures. Share first shows an options dialog that creates
 * the Movie, then runs an ordered list of frame tasks on one thread and, in stop(), finishes the
 * Movie and muxes it with the chosen audio.
 */
package com.evroria.sportup.Fragments.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.common.collect.Iterables;
import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.Billing.StoresManager;
import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.DB.DbFriendsAdapter;
import com.evroria.sportup.Fragments.Map.LocationSender.FriendsDataProcessor;
import com.evroria.sportup.Fragments.Map.LocationSender.UserLocation;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.SportMapFragment;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.BitmapUtilities;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.Utils.InvisibleView;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.Utils.ScreenUtils;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.Utils.movie.DialogVideoPlayer;
import com.evroria.sportup.Utils.movie.FileUtils;
import com.evroria.sportup.Utils.movie.Movie;
import com.evroria.sportup.databinding.FragmentLivetrackBinding;
import com.evroria.sportup.databinding.MovieMakerDialogBinding;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class LiveTrackFragment extends Fragment {
    /**
     * Null until onCreateView has run, as are the share and map getters below.
     */
    public Preview getPreview() {
        return preview;
    }

    public Share getShare() {
        return share;
    }

    public SportMapFragment getMapFragment() {
        return mapFragment;
    }

    /**
     * Options for rendering and pacing the replay, read by Share, Preview, showPoint and the Movie
     * constructor. The four marker flags are copied from the in-memory settings when the object is
     * built, which happens once per fragment instance; later changes made through the dialog stay
     * in this object and are not written back.
     */
    public static class Properties {
        /**
         * Milliseconds Preview sleeps after each point, so a 500-point track plays for roughly 500
         * × 20 = 10 000 ms.
         */
        private final static int TIME_BETWEEN_FRAMES = 20;
        /**
         * Seconds a title or photo stays on screen; Share turns it into fps × photoShowTime extra
         * tasks, which is 25 × 3 = 75 at the defaults.
         */
        private final static float PHOTO_DISPLAY_TIME = 3;
        private final static int FPS_NORMAL = 25;
        public final static int QUALITY_720P = 720;
        public final static int QUALITY_480P = 480;
        public final static int QUALITY_360P = 360;
        /**
         * Package-private so that showPoint and the dialog can read these flags directly as well
         * as through the getters.
         */
        boolean checkPointEnable;
        boolean routePointEnable;
        boolean inflectionPointEnable;
        boolean heartRateZonePointEnable;
        /**
         * Output video height in pixels; the width is derived from the map container's aspect
         * ratio when the Movie is created.
         */
        private int quality = QUALITY_360P;
        private int fps;
        private int timeBetweenFrames;
        private float photoShowTime;
        private boolean photoEnable = true;
        private boolean titleEnable = true;
        private boolean autoZoomEnable = true;

        public Properties() {
            checkPointEnable = InMemoryDataHolder.settings.isShowCheckPoints();
            routePointEnable = InMemoryDataHolder.settings.isShowRoutePoints();
            inflectionPointEnable = InMemoryDataHolder.settings.isShowInflectionPoint();
            heartRateZonePointEnable = InMemoryDataHolder.settings.isShowHeartRateZoneChangePoint();
            fps = FPS_NORMAL;
            timeBetweenFrames = TIME_BETWEEN_FRAMES;
            photoShowTime = PHOTO_DISPLAY_TIME;
        }

        public void setAutoZoomEnable(boolean autoZoomEnable) {
            this.autoZoomEnable = autoZoomEnable;
        }

        public void setCheckPointEnable(boolean checkPointEnable) {
            this.checkPointEnable = checkPointEnable;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public void setHeartRateZonePointEnable(boolean heartRateZonePointEnable) {
            this.heartRateZonePointEnable = heartRateZonePointEnable;
        }

        public void setInflectionPointEnable(boolean inflectionPointEnable) {
            this.inflectionPointEnable = inflectionPointEnable;
        }

        public void setPhotoEnable(boolean photoEnable) {
            this.photoEnable = photoEnable;
        }

        public void setPhotoShowTime(float photoShowTime) {
            this.photoShowTime = photoShowTime;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public void setRoutePointEnable(boolean routePointEnable) {
            this.routePointEnable = routePointEnable;
        }

        public void setTimeBetweenFrames(int timeBetweenFrames) {
            this.timeBetweenFrames = timeBetweenFrames;
        }

        public void setTitleEnable(boolean titleEnable) {
            this.titleEnable = titleEnable;
        }

        public boolean isCheckPointEnable() {
            return checkPointEnable;
        }

        public boolean isRoutePointEnable() {
            return routePointEnable;
        }

        public boolean isInflectionPointEnable() {
            return inflectionPointEnable;
        }

        public boolean isHeartRateZonePointEnable() {
            return heartRateZonePointEnable;
        }

        public int getQuality() {
            return quality;
        }

        public int getFps() {
            return fps;
        }

        public int getTimeBetweenFrames() {
            return timeBetweenFrames;
        }

        public float getPhotoShowTime() {
            return photoShowTime;
        }

        public boolean isPhotoEnable() {
            return photoEnable;
        }

        public boolean isTitleEnable() {
            return titleEnable;
        }

        public boolean isAutoZoomEnable() {
            return autoZoomEnable;
        }

    }

    /**
     * Bundle key under which newInstance stores the room as JSON.
     */
    private static final String ARG_ROOM = "ROOM";
    private FragmentLivetrackBinding mBinding;
    private RoomDTO roomDTO;
    private SportMapFragment mapFragment;
    /**
     * Track points of the room, used in list order by Preview, Share and the title card; the title
     * treats the last element as the final totals.
     */
    private List<EventCurrentData> clientData;
    private FriendsDataProcessor friendsDataProcessor;
    /**
     * Stays null when the fragment had no arguments; showPoint and getPhoto check for that.
     */
    private List<Action> actions;
    private final Properties properties = new Properties();
    /**
     * Created by the dialog's OK button. Share tasks append frames to it, Share.stop finishes and
     * muxes it, and publish hands its file to the player.
     */
    private Movie videoFile;
    /**
     * Set to a bundled track each time the options dialog opens and replaced when the user picks
     * another file.
     */
    private File audioFile;
    /**
     * Photo actions that getPhoto has already returned, so a photo is inserted only once even when
     * several consecutive points fall within its 5 s window; Share.start clears it.
     */
    private final List<Action> shownAction = new ArrayList<>();
    private MovieMakerDialogBinding dialogBinding;
    /**
     * Kept so that onResume can show the player dialog again after the fragment comes back to the
     * foreground.
     */
    private DialogVideoPlayer dialogVideoPlayer;

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private final ActivityResultLauncher<Intent> startActivityIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null && result.getData().getData() != null) {
                        // The picked content URI is copied into app storage so Movie.mux can read
                        // it as a File. The label is updated only if the options dialog has
                        // already been inflated.
                        audioFile = FileUtils.copyFileToProjectFromUri(SportUpApplication.getAppContext(), result.getData().getData());
                        if (dialogBinding != null) {
                            dialogBinding.tvAudioFileName.setText(audioFile.getName());
                        }
                    }
                }
            });

    /**
     * Plays the track on the map in real time without recording anything.
     */
    public class Preview {
        private ExecutorService executorService;

        /**
         * The map is reset and the room's pathway restored before the loop starts. The
         * AtomicBoolean is a handshake: a point is only dispatched once the previous showPoint
         * callback has set it back to true. Any point that arrives while a render is still pending
         * is skipped, but the sleep still happens, so playback length depends on the number of
         * points rather than on how fast the map renders.
         */
        public void start(Runnable runnable) {
            mapFragment.mapsFragment.map.clear();
            mapFragment.mapsFragment.friendLocationDrawer.clear();
            mapFragment.mapsFragment.map.restorePathway(roomDTO.getUuid());
            AtomicBoolean ab = new AtomicBoolean(true);
            executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> {
                try {
                    for (EventCurrentData eventCurrentData : clientData) {
                        if (ab.get()) {
                            ab.set(false);
                            showPoint(eventCurrentData, data -> ab.set(true));
                        }
                        TimeUnit.MILLISECONDS.sleep(properties.getTimeBetweenFrames());
                    }
                } catch (InterruptedException e) {
                    Log.I("Exception:" + e);
                }
                // The completion runnable is posted to the UI thread both after a full run and
                // after an interruption.
                stop();
                mBinding.getRoot().post(runnable);
            });
        }

        /**
         * shutdownNow interrupts the worker thread, which is what breaks the sleep inside start's
         * loop.
         */
        public void stop() {
            if (executorService != null && !executorService.isShutdown()) {
                executorService.shutdownNow();
            }
        }

        /**
         * Draws every point at once on the calling thread without waiting for each camera
         * callback, using a consumer that does nothing.
         */
        public void showTrack() {
            for (EventCurrentData eventCurrentData : clientData) {
                showPoint(eventCurrentData, this::accept);
            }
        }

        private void accept(EventCurrentData eventCurrentData) {
        }

        /**
         * Reports true when start has never been called, so callers can treat "not started" the
         * same as "stopped".
         */
        public boolean isShutdown() {
            if (executorService != null) {
                return executorService.isShutdown();
            }
            return true;
        }
    }

    /**
     * Renders the replay into videoFile. taskCounter gives each Task its index for the progress
     * bar, and frame keeps the most recent map screenshot so that photos can be placed on top of
     * it.
     */
    public class Share {
        int taskCounter;
        private Runnable runnable;
        private ExecutorService executorService;
        private Bitmap frame;

        /**
         * The options dialog runs first, and ab comes back true only when the user pressed OK and
         * the Movie initialized. Only then is state reset, the task list built and the tasks
         * started. The consumer receives ab on every path: false after a cancel, a failed Movie,
         * an interruption or a tap-to-stop.
         */
        public void start(Consumer<AtomicBoolean> consumer) {
            choiceOfOptionsMovie(ab -> {
                if (ab.get()) {
                    ScreenUtils.keepScreenOn(true);
                    mapFragment.mapsFragment.map.clear();
                    mapFragment.mapsFragment.friendLocationDrawer.clear();
                    shownAction.clear();
                    frame = null;
                    mBinding.getRoot().setDrawingCacheEnabled(true);
                    // The title card is rendered off-screen at the map view's size so that its
                    // bitmap matches the captured map frames.
                    var tm = BitmapUtilities.screenShot(createViewForTitle(mBinding.getRoot().getContext(),
                            mapFragment.getMap().getMapView().getWidth(),
                            mapFragment.getMap().getMapView().getHeight()));
                    mapFragment.getMap().restorePathway(roomDTO.getUuid());
                    mapFragment.mapsFragment.map.setAutoZoom(properties.autoZoomEnable);
                    // Zoom starts at level 18 for every render; setAutoZoom decides whether the
                    // map adjusts the zoom afterwards.
                    mapFragment.mapsFragment.map.getMapView().getController().setZoom(18d);
                    executorService = Executors.newSingleThreadExecutor();
                    List<Task> tasks = new ArrayList<>();
                    // Reset before any Task is constructed, so each task's index equals its
                    // position in the list.
                    taskCounter = 0;
                    if (properties.isTitleEnable()) {
                        try {
                            tasks.add(new Task(tm));
                            // One title frame followed by fps × photoShowTime tasks that call
                            // Movie.repeat; at the defaults that is 1 + 75 tasks.
                            for (int i = 0; i < properties.getFps() * properties.getPhotoShowTime(); i++) {
                                tasks.add(new Task());
                            }
                        } catch (Exception e) {
                            DebugUtils.logException(e);
                        }
                    }
                    // Each point gives one capture task. getPhoto runs while the list is being
                    // built, so every photo bitmap is decoded up front and shownAction is filled
                    // before any task runs.
                    for (EventCurrentData eventCurrentData : clientData) {
                        tasks.add(new Task(eventCurrentData));
                        if (properties.isPhotoEnable()) {
                            Bitmap photo = getPhoto(eventCurrentData);
                            if (photo != null) {
                                tasks.add(new Task(photo));
                                for (int i = 0; i < properties.getFps() * properties.getPhotoShowTime(); i++) {
                                    tasks.add(new Task());
                                }
                            }
                        }
                    }
                    mBinding.progressBar.setMax(tasks.size());
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    // Tapping the progress bar cancels the render through stop(), which also
                    // finishes the video with whatever frames exist so far.
                    mBinding.progressBar.setOnClickListener(view -> {
                        stop();
                    });
                    // invokeAll blocks until every task has completed or been cancelled, so it
                    // runs on its own thread. The single-thread executor runs the tasks one at a
                    // time in list order, and the frame order depends on that.
                    new Thread(() -> {
                        try {
                            Log.I("Запуск задач:" + tasks.size());
                            executorService.invokeAll(tasks);
                            Log.I("Все задачи выполены");
                            // A share stopped by tapping the progress bar has been finished already.
                            if (executorService.isShutdown()) ab.set(false);
                            // On a normal finish the executor is still running and ab stays true;
                            // finishing the Movie is left to stop().
                            consumer.accept(ab);
                        } catch (InterruptedException e) {
                            Log.I("InterruptedException:" + e);
                            DebugUtils.logException(e);
                            ab.set(false);
                            consumer.accept(ab);
                        }
                    }).start();
                } else {
                    // The dialog was cancelled or the Movie failed to initialize, so nothing has
                    // been reset or started.
                    consumer.accept(ab);
                }
            });
        }

        /**
         * Stops the render, then finishes and muxes the video. setOnStop must have been called
         * first, because the completion path runs that runnable.
         */
        public void stop() {
            ScreenUtils.keepScreenOn(false);
            if (executorService != null && !executorService.isShutdown()) {
                // shutdownNow returns the FutureTasks that invokeAll queued but never started.
                // Cancelling them makes their get() throw CancellationException, which invokeAll
                // ignores, so the blocked invokeAll in start can return instead of waiting
                // forever.
                for (Runnable queued : executorService.shutdownNow()) {
                    if (queued instanceof Future) {
                        ((Future<?>) queued).cancel(false);
                    }
                }
                // Waits for the running task to end (shutdownNow interrupts its sleep) so that no
                // frame is added after videoFile.finish().
                while (!executorService.isTerminated()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            // Only runs once a dialog has created a Movie. The progress bar is hidden and the
            // onStop runnable is run on the UI thread after muxing completes.
            if (videoFile != null) {
                try {
                    videoFile.finish();
                    Movie.mux(videoFile.getFile(), audioFile, () -> {
                        mBinding.getRoot().post(() -> {
                            mBinding.progressBar.setVisibility(View.GONE);
                            runnable.run();
                        });
                    });
                } catch (Exception e) {
                    DebugUtils.logException(e);
                }
            }
        }

        public void setOnStop(Runnable runnable) {
            this.runnable = runnable;
        }

        /**
         * Requires a Movie created by a confirmed dialog, otherwise videoFile is null.
         */
        public void publish() {
            dialogVideoPlayer = new DialogVideoPlayer(roomDTO.getUuid(), videoFile.getFile());
            dialogVideoPlayer.show();
        }

        /**
         * The constructor chosen decides what a task does: a point task renders the map and
         * captures it, a photo task writes the photo, and a no-argument task calls Movie.repeat.
         */
        public class Task implements Callable<Integer> {

            private final int index;
            private EventCurrentData point;
            private Bitmap photo;

            public Task(EventCurrentData point) {
                // The index comes from the shared counter at construction time, so tasks must be
                // built on one thread in the order they will run.
                this.index = taskCounter;
                this.point = point;
                taskCounter++;
            }

            public Task(Bitmap photo) {
                index = taskCounter;
                this.photo = photo;
                taskCounter++;
            }

            public Task() {
                index = taskCounter;
                taskCounter++;
            }

            @Override
            public Integer call() throws Exception {
                // call() polls this flag every 100 ms. The executor's only thread therefore does
                // not move to the next task until the UI-thread capture has added its frame.
                AtomicBoolean ab = new AtomicBoolean(false);
                mBinding.progressBar.post(() -> mBinding.progressBar.setProgress(index));
                if (photo != null) {
                    // frame is still null when no map capture has succeeded yet; in that case the
                    // photo alone becomes the frame.
                    if (frame != null) {
                        Bitmap markFrame = BitmapUtilities.addWatermark(frame, photo, 0.9f,
                                BitmapUtilities.VERTICAL.CENTER, BitmapUtilities.HORIZONTAL.CENTER);
                        videoFile.add(markFrame);
                    } else {
                        videoFile.add(photo);
                    }
                    ab.set(true);
                } else if (point != null) {
                    // The capture is posted to the root view after the camera callback. A null
                    // capture adds no frame, but the flag is still set so the task does not hang.
                    showPoint(point, a -> {
                        mBinding.getRoot().post(() -> {
                            frame = getOwnerFragment().mapFragment.captureScreen();
                            if (frame != null) {
                                try {
                                    videoFile.add(frame);
                                } catch (Exception e) {
                                    DebugUtils.logException(e);
                                }
                            }
                            ab.set(true);
                        });
                    });
                } else {
                    videoFile.repeat();
                    ab.set(true);
                }
                // If showPoint fails before its callback, the flag is never set and the task waits
                // here until stop() interrupts it.
                while (!ab.get()) {
                    TimeUnit.MILLISECONDS.sleep(100);
                }
                return index;
            }
        }

        final LiveTrackFragment getOwnerFragment() {
            return LiveTrackFragment.this;
        }

        /**
         * Builds and shows the movie options dialog. Every close path stops the preview
         * MediaPlayer and hands ab to the consumer; ab is true only after OK with an initialized
         * Movie.
         */
        public void choiceOfOptionsMovie(Consumer<AtomicBoolean> consumer) {
            AtomicBoolean ab = new AtomicBoolean();
            MediaPlayer player = new MediaPlayer();
            dialogBinding = MovieMakerDialogBinding.inflate(getLayoutInflater());
            // Runs each time the dialog opens, so any audio picked earlier is replaced by the
            // bundled track.
            audioFile = FileUtils.copyRawToProject(R.raw.music_for_running, "music_for_running.mp4");
            dialogBinding.tvAudioFileName.setText(audioFile.getName());
            // Listeners for the switches, checkboxes and quality spinner are attached only while
            // the fragment is attached to an activity.
            if (getActivity() != null) {
                dialogBinding.swTitle.setOnClickListener(view -> {
                    properties.setTitleEnable(dialogBinding.swTitle.isChecked());
                });
                dialogBinding.swPhoto.setOnClickListener(view -> {
                    Analytics.send("clicked_premium_photo_in_live_track");
                    boolean temp = dialogBinding.swPhoto.isChecked();
                    // The user's new state is applied only through the runnable passed to
                    // checkPremiumAndExecute. When that call returns false, the switch and the
                    // setting are forced back to on.
                    if (!PremiumChecker.checkPremiumAndExecute(getChildFragmentManager(),
                            SportUpApplication.getAppContext().getString(R.string.description_get_premium_photo_in_live_track),
                            () -> {
                                dialogBinding.swPhoto.setChecked(temp);
                                properties.setPhotoEnable(temp);
                            })) {
                        dialogBinding.swPhoto.setChecked(true);
                        properties.setPhotoEnable(true);
                    }
                });
                dialogBinding.swZoom.setChecked(properties.autoZoomEnable);
                dialogBinding.swZoom.setOnClickListener(view -> {
                    properties.setAutoZoomEnable(dialogBinding.swZoom.isChecked());
                });
                dialogBinding.cbShowInflectionPoints.setChecked(properties.inflectionPointEnable);
                dialogBinding.cbShowInflectionPoints.setOnClickListener(view -> {
                    properties.setInflectionPointEnable(dialogBinding.cbShowInflectionPoints.isChecked());
                });
                dialogBinding.cbShowCheckPoints.setChecked(properties.checkPointEnable);
                dialogBinding.cbShowCheckPoints.setOnClickListener(view -> {
                    properties.setCheckPointEnable(dialogBinding.cbShowCheckPoints.isChecked());
                });
                dialogBinding.cbShowHeartRateZone.setChecked(properties.heartRateZonePointEnable);
                dialogBinding.cbShowHeartRateZone.setOnClickListener(view -> {
                    properties.setHeartRateZonePointEnable(dialogBinding.cbShowHeartRateZone.isChecked());
                });
                // The route-point checkbox is made visible and wired only when at least one action
                // is a ROUTE_POINT; otherwise it keeps whatever state the layout defines.
                if (actions != null && !actions.stream().filter(v -> v.getType() == ActionType.ROUTE_POINT).collect(Collectors.toList()).isEmpty()) {
                    dialogBinding.cbShowRoutePoints.setChecked(properties.routePointEnable);
                    dialogBinding.cbShowRoutePoints.setVisibility(View.VISIBLE);
                    dialogBinding.cbShowRoutePoints.setOnClickListener(view -> {
                        properties.setRoutePointEnable(dialogBinding.cbShowRoutePoints.isChecked());
                    });
                }
                dialogBinding.spinnerQuality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, android.view.View view, int i, long l) {
                        // Position 0 is ignored here, so selecting it after a higher quality
                        // leaves that quality in place. Otherwise 1 maps to 480, 2 to 720, and 3
                        // or any other position to 360.
                        if (i != 0) {
                            if (!StoreInfo.isPremium()) {
                                // Without premium the spinner jumps back to 0, and the chosen
                                // quality is applied only inside the purchase callback.
                                dialogBinding.spinnerQuality.setSelection(0);
                                StoresManager.purchaseSubscribe(getActivity().getSupportFragmentManager(), () -> {
                                    switch (i) {
                                        case 2: {
                                            Analytics.send("clicked_premium_hd_live_track");
                                            properties.setQuality(Properties.QUALITY_720P);
                                            break;
                                        }
                                        case 1: {
                                            Analytics.send("clicked_premium_hd_live_track");
                                            properties.setQuality(Properties.QUALITY_480P);
                                            break;
                                        }
                                        default:
                                        case 0:
                                        case 3: {
                                            properties.setQuality(Properties.QUALITY_360P);
                                            break;
                                        }
                                    }
                                });
                            } else {
                                switch (i) {
                                    case 2: {
                                        properties.setQuality(Properties.QUALITY_720P);
                                        break;
                                    }
                                    case 1: {
                                        properties.setQuality(Properties.QUALITY_480P);
                                        break;
                                    }
                                    default:
                                    case 0:
                                    case 3: {
                                        properties.setQuality(Properties.QUALITY_360P);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            dialogBinding.chipChooseMusic.setOnClickListener(v -> {
                Analytics.send("clicked_premium_custom_audio");
                // Stops any preview playback first; chipStop has a listener only after play has
                // been started at least once.
                dialogBinding.chipStop.performClick();
                PremiumChecker.checkPremiumAndExecute(
                        getChildFragmentManager(),
                        SportUpApplication.getAppContext().getString(R.string.description_get_premium_music_in_live_track),
                        () -> {
                            Intent intent = new Intent();
                            intent.setType("audio/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityIntent.launch(intent);
                        });
            });
            dialogBinding.chipPlay.setOnClickListener(v -> {
                if (audioFile != null) {
                    try {
                        // A playing player is stopped and reset to the idle state, because
                        // setDataSource only accepts an idle player.
                        if (player.isPlaying()) {
                            player.stop();
                            player.reset();
                        }
                        player.setDataSource(audioFile.getPath());
                        player.prepare();
                        player.setLooping(false);
                        player.start();
                        // Reinstalled on every play so that it controls the same player instance.
                        dialogBinding.chipStop.setOnClickListener(view -> {
                            dialogBinding.chipPlay.setVisibility(View.VISIBLE);
                            dialogBinding.chipStop.setVisibility(View.GONE);
                            player.stop();
                            player.reset();
                        });
                        dialogBinding.chipPlay.setVisibility(View.GONE);
                        dialogBinding.chipStop.setVisibility(View.VISIBLE);
                    } catch (IOException e) {
                        dialogBinding.chipPlay.setVisibility(View.VISIBLE);
                        dialogBinding.chipStop.setVisibility(View.GONE);
                        player.reset();
                        DebugUtils.logException(e);
                    }
                }
            });
            new AppDialogBuilder(dialogBinding.getRoot().getContext())
                    .setView(dialogBinding.getRoot())
                    .setIcon(ResourcesCompat.getDrawable(SportUpApplication.getAppContext().getResources(), R.drawable.ic_movie_film_strip, null))
                    .setTitle(SportUpApplication.getAppContext().getText(R.string.movie_maker_title))
                    .setOnCancelListener(dialog -> {
                        player.stop();
                        player.release();
                        consumer.accept(ab);
                    })
                    .setPositiveButton(SportUpApplication.getAppContext().getText(R.string.button_ok), (dialog, i) -> {
                        player.stop();
                        player.release();
                        int sportUpVideoHeight = properties.getQuality();
                        // Width keeps the map container's aspect ratio at the chosen height and is
                        // rounded down to an even number. For example, a 1080×1920 container at
                        // 720 gives 1080 × 720 / 1920 = 405, then 405 / 2 = 202.5, truncated to
                        // 202, × 2 = 404.
                        int sportUpVideoWidth = (int) (((float) mBinding.containerForOsmFragment.getWidth() * (float) properties.getQuality() / (float) mBinding.containerForOsmFragment.getHeight()) / 2) * 2;
                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH.mm");
                            Long startTime = roomDTO.getEventExt().getStartTime();
                            // The current milliseconds are appended to the formatted start time,
                            // so repeated renders of the same event get distinct names.
                            String fname = dateFormat.format(new Date(startTime)) + System.currentTimeMillis();
                            videoFile = new Movie(fname, properties, sportUpVideoWidth, sportUpVideoHeight);
                            if (videoFile.isInitialized()) {
                                ab.set(true);
                                consumer.accept(ab);
                                dialog.dismiss();
                            } else {
                                // The dialog is not dismissed on this path, so the user can change
                                // options and press OK again.
                                consumer.accept(ab);
                            }
                        } catch (IOException e) {
                            DebugUtils.logException(e);
                            consumer.accept(ab);
                        }
                    })
                    .setNegativeButton(SportUpApplication.getAppContext().getText(R.string.button_cancel), (dialog, i) -> {
                        player.stop();
                        player.release();
                        dialog.dismiss();
                        consumer.accept(ab);
                    })
                    .show();
        }
    }

    /**
     * The room goes through the shared Gson instance into the arguments, and onCreate decodes it
     * again.
     */
    public static LiveTrackFragment newInstance(RoomDTO roomDTO) {
        LiveTrackFragment fragment = new LiveTrackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM, InMemoryDataHolder.gson.toJson(roomDTO));
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Loads everything once. Without arguments, roomDTO, clientData, actions and
     * friendsDataProcessor stay null, and Preview, Share and showPoint rely on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String data = getArguments().getString(ARG_ROOM);
            roomDTO = InMemoryDataHolder.gson.fromJson(data, RoomDTO.class);
            clientData = DbAdapter.readClientData(roomDTO.getUuid());
            actions = DbAdapter.readActionsData(roomDTO.getUuid());
            List<UserLocation> friends = DbFriendsAdapter.read(roomDTO.getUuid());
            friendsDataProcessor = new FriendsDataProcessor(friends);
        }
    }

    private Share share;
    private Preview preview;

    @Override
    public void onResume() {
        super.onResume();
        if (dialogVideoPlayer != null) {
            dialogVideoPlayer.show();
        }
    }

    /**
     * Creates the map child fragment and both helpers here, so getPreview, getShare and stop()
     * need the view to have been created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentLivetrackBinding.inflate(getLayoutInflater(), container, false);
        mapFragment = new SportMapFragment();
        FragmentUtils.replace(getChildFragmentManager(), R.id.container_for_osm_fragment, mapFragment, null);
        share = new Share();
        preview = new Preview();
        return mBinding.getRoot();
    }

    /**
     * Stops both helpers and always returns false. share.stop also finishes and muxes a video if a
     * Movie exists.
     */
    public boolean stop() {
        {
            preview.stop();
            share.stop();
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The camera is moved first, and everything else runs in setCamera's callback. An action is
     * drawn when its time is within 5000 ms of the point's: for a point at 60 000 ms, an action at
     * 64 000 ms (difference 4000) is drawn and one at 66 000 ms is not. Action types not listed in
     * the switch, such as MAKE_PHOTO, are drawn regardless of the flags. If setCamera throws, the
     * exception is only logged and the consumer is never called.
     */
    public void showPoint(EventCurrentData point, Consumer<EventCurrentData> consumer) {
        try {
            mapFragment.mapsFragment.map.setCamera(point.getGeoPoint(), () -> {
                if (actions != null) {
                    for (Action action : actions) {
                        if (Math.abs(action.getTime() - point.getTime()) <= 1000L * 5L) {
                            switch (action.getType()) {
                                case ROUTE_POINT: {
                                    if (properties.routePointEnable) {
                                        mapFragment.mapsFragment.map.setAction(action);
                                    }
                                    break;
                                }
                                case TOP:
                                case BOTTOM: {
                                    if (properties.inflectionPointEnable) {
                                        mapFragment.mapsFragment.map.setAction(action);
                                    }
                                    break;
                                }
                                case CHECK_POINT: {
                                    if (properties.checkPointEnable) {
                                        mapFragment.mapsFragment.map.setAction(action);
                                    }
                                    break;
                                }
                                case HEART_RATE_ZONE_IS_RECOVERY:
                                case HEART_RATE_ZONE_IS_FITNESS:
                                case HEART_RATE_ZONE_IS_AEROBIC:
                                case HEART_RATE_ZONE_IS_ANAEROBIC:
                                case HEART_RATE_ZONE_IS_MAX: {
                                    if (properties.isHeartRateZonePointEnable()) {
                                        mapFragment.mapsFragment.map.setAction(action);
                                    }
                                    break;
                                }
                                default: {
                                    mapFragment.mapsFragment.map.setAction(action);
                                }
                            }
                        }
                    }
                }
                // Friend positions are looked up by the same point time, so they move in step with
                // the runner.
                friendsDataProcessor.findDataByTime(point.getTime()).forEach(location -> {
                    mapFragment.mapsFragment.friendLocationDrawer.drawFriendsLocation(location);
                });
                showRunnerParam(point);
                // Called last, after markers and figures are drawn; Preview and Share use it as
                // their "frame ready" signal.
                consumer.accept(point);
            });
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }


    /**
     * Check-and-record in one step: the first call for an action returns false and stores it, and
     * later calls with an equal action return true.
     */
    private boolean hasAlreadyShown(Action action) {
        var ret = shownAction.parallelStream().filter(a -> a.equals(action)).findFirst();
        if (ret.isEmpty()) {
            shownAction.add(action);
        }
        return ret.isPresent();
    }

    /**
     * Returns the first MAKE_PHOTO action within 5000 ms of the point that has not been returned
     * before, or null. The action is recorded as shown before decoding, so a photo that fails to
     * decode is not tried again; the loop then moves on to the next action.
     */
    public Bitmap getPhoto(EventCurrentData point) {
        if (actions != null) {
            for (Action action : actions) {
                if (Math.abs(action.getTime() - point.getTime()) <= 1000L * 5L) {
                    if (action.getType() == ActionType.MAKE_PHOTO && !hasAlreadyShown(action)) {
                        try {
                            return BitmapUtilities.getBitmap(SportUpApplication.getAppContext(), action.getUri());
                        } catch (IOException e) {
                            Log.I("IOException:" + e);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Text is formatted with the locale from settings. The heart rate is only updated for a
     * positive pulse, so a missing or zero pulse leaves the previous value on screen.
     */
    public void showRunnerParam(EventCurrentData data) {
        mapFragment.setDistance(String.format(InMemoryDataHolder.settings.getLocale(), "%s %s ", UnitConverter.convertDistanceToString(data.getDistance()), UnitConverter.eMeasureToString(EMeasureType.DISTANCE)));
        mapFragment.setSpeed(String.format(InMemoryDataHolder.settings.getLocale(), "%s %s ", UnitConverter.speedToUnit(data.getSpeed()), UnitConverter.getSpeedToUnit()));
        mapFragment.setTime(TimeConverter.minSec(data.getTime()));
        Integer hr = data.getPulse();
        if (hr != null && hr > 0) {
            mapFragment.setHeartRate(String.valueOf(data.getPulse()));
        }
    }


    /**
     * Builds the title card view with the room name, date, unit headers and totals taken from the
     * last track point, then sizes it to width × height for the screenshot in Share.start. The
     * layout is chosen by run type, and any type not listed gets the summer layout.
     */
    private View createViewForTitle(@NonNull Context context, int width, int height) {
        int layoutId;
        switch (roomDTO.getEventExt().getRunType()) {
            case BEG: {
                layoutId = R.layout.movie_title_running;
                break;
            }
            case VELO: {
                layoutId = R.layout.movie_title_cycling;
                break;
            }
            case LIJI: {
                layoutId = R.layout.movie_title_ski_country_riding;
                break;
            }
            default: {
                layoutId = R.layout.movie_title_summer;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // A throwaway LinearLayout parent lets the layout's root parameters be resolved, while
        // attachToRoot false keeps the view detached.
        View view = inflater.inflate(layoutId, new LinearLayout(context), false);

        ImageView iv = (ImageView) view.findViewById(R.id.type);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView data = (TextView) view.findViewById(R.id.time);
        TextView distanceHeader = (TextView) view.findViewById(R.id.distanceHeader);
        TextView speedHeader = (TextView) view.findViewById(R.id.speedHeader);
        TextView distance = (TextView) view.findViewById(R.id.distance);
        TextView speed = (TextView) view.findViewById(R.id.speed);
        TextView date = (TextView) view.findViewById(R.id.date);
        date.setText(TimeConverter.date(roomDTO.getEventExt().getStartTime()));
        distanceHeader.setText(UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
        speedHeader.setText(UnitConverter.getSpeedToUnit());
        iv.setImageDrawable(SportConverter.getDrawable(roomDTO.getEventExt().getRunType()));
        title.setText(URLdecodec.decode(roomDTO.getName()));

        // Guava's getLast returns null here for an empty list, and the null check covers that as
        // well as a null last element.
        EventCurrentData eventCurrentData = Iterables.getLast(clientData, null);
        if (eventCurrentData != null) {
            data.setText(TimeConverter.untilHour(eventCurrentData.getTime()));
            distance.setText(UnitConverter.convertDistanceToString(eventCurrentData.getDistance()));
            // Both guards avoid dividing by zero. Speed is distance per second: 10 000 over 3 600
            // 000 ms gives 10 000 / 3600 ≈ 2.78 before unit conversion. "?" is shown when
            // speedToUnit returns null.
            if (eventCurrentData.getDistance() != 0 && eventCurrentData.getTime() != 0) {
                speed.setText(Objects.requireNonNullElse(UnitConverter.speedToUnit(eventCurrentData.getDistance() / ((float) eventCurrentData.getTime() / 1000.0F)), "?"));
            }
        }

        // The card is laid out off-screen at the map's size so that BitmapUtilities.screenShot can
        // draw it without attaching it to a window.
        InvisibleView.initView(view, width, height);
        return view;
    }
}
