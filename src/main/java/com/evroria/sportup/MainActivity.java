/*
 * Hosts the main screen. It shows a loading layout and relaunches login until it succeeds. It then
 * starts NetworkService, on API 34+ only after location permission, and swaps in a five-tab bottom
 * bar over a ViewPager2. It registers with NetworkSubscribers as a NetworkStateObserver, so server
 * events such as room entry, kicks, connection changes and account removal arrive through its
 * callbacks and are moved onto the UI thread. A static instance reference lets other code reach
 * the activity. Permission results flow through EasyPermissions into onPermissionsGranted and
 * onPermissionsDenied, keyed by request code.
 */
package com.evroria.sportup;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evroria.sportup.Alerts.EAlert;
import com.evroria.sportup.Alerts.ELevelAlert;
import com.evroria.sportup.Alerts.HealthcheckApp;
import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.google.GooglePlayBillingManager;
import com.evroria.sportup.Billing.rustore.VkBillingManager;
import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Courses.FragmentCourses;
import com.evroria.sportup.Fragments.Courses.Plan.WorkoutPlans;
import com.evroria.sportup.Fragments.Courses.Workout.Workouts.Workouts;
import com.evroria.sportup.Fragments.CreateEvent.FragmentCreateEvent;
import com.evroria.sportup.Fragments.CreateEvent.Matching.MatchingEventWatcher;
import com.evroria.sportup.Fragments.HeartRate.BLE.BluetoothLeManager;
import com.evroria.sportup.Fragments.History.FragmentHistories;
import com.evroria.sportup.Fragments.History.FragmentHistory;
import com.evroria.sportup.Fragments.History.HistoryCmd;
import com.evroria.sportup.Fragments.Map.LiveTrackMakerFragment;
import com.evroria.sportup.Fragments.Map.OpenStreetMap.OSMUtils;
import com.evroria.sportup.Fragments.Room.FragmentRoom;
import com.evroria.sportup.Fragments.Room.FragmentStreamButtons;
import com.evroria.sportup.Fragments.Room.Sport.Commentator.MyTextToSpeech;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.Fragments.Room.Sport.TimeMachine.TimeMachine;
import com.evroria.sportup.Fragments.Society.RoomList.ListOfMyEventsFragment;
import com.evroria.sportup.Fragments.Society.SocietyFragment;
import com.evroria.sportup.Fragments.User.FragmentUser;
import com.evroria.sportup.InAppReviews.ReviewHelper;
import com.evroria.sportup.Network.NetworkStateObserver;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.Objects.iCustomSendObject;
import com.evroria.sportup.OffLineMode.OffLineMode;
import com.evroria.sportup.OffLineMode.Prefs;
import com.evroria.sportup.Settings.Localization;
import com.evroria.sportup.Utils.AccountDeletionDialogs;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.DialogPermissionsNotGranted;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.Utils.FragmentWidget;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.Utils.ShutDown;
import com.evroria.sportup.Utils.Sociability;
import com.evroria.sportup.Utils.ThemeUtils;
import com.evroria.sportup.Utils.ViewUtils;
import com.evroria.sportup.Utils.Xiaomi;
import com.evroria.sportup.databinding.ActivityMainBinding;
import com.evroria.sportup.update.UpdateApp;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.dto.UserDTO;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMsg;

public class MainActivity extends AppCompatActivity implements NetworkStateObserver, EasyPermissions.PermissionCallbacks {

    /**
     * Bundle key under which onSaveInstanceState stores the current room's uuid;
     * onRestoreInstanceState reads it back to knock on that room again.
     */
    private static final String CURRENT_ROOM_KEY = "ROOM";
    /**
     * Request code for LoginActivity; onActivityResult relaunches login with it until the result
     * is RESULT_OK.
     */
    private final int SIGN_IN_REQUEST_CODE = 1;
    /**
     * Request code for SetUserNameActivity; whatever starts it, onActivityResult here restarts
     * that activity with this same code for any result other than RESULT_OK.
     */
    public static final int SET_USERNAME_REQUEST_CODE = 2;
    /**
     * Request code for the API 34+ location request in checkPermissionAndInitializeNetworkService.
     * It shares the switch in onPermissionsGranted with the other codes, so Java requires it to
     * differ from each of them; a grant retries the service start.
     */
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 1357;
    /**
     * Set to the activity in onCreate and read by the static helpers through getInstance; it is
     * null until the first onCreate.
     */
    private static MainActivity instance;
    /**
     * Non-null only while a room fragment is shown: showRoom assigns it once its replace completes
     * and returnToRoomList clears it. Several callbacks use it as the test for whether the user is
     * in a room.
     */
    private FragmentRoom fragmentRoom;
    private ActivityMainBinding mBinding;
    /**
     * Guards startUI: startUIifNotStarted sets it before calling startUI, and onDestroy resets it.
     */
    public boolean isUIStarted = false;
    /**
     * Filled in startUI on the UI thread; the pager adapter, tab icons and tab captions all index
     * into this list, so its order is the tab order.
     */
    List<BottomBarProperties> bottomBarProperties;
    /**
     * Cleared together with fragmentRoom in returnToRoomList; otherwise it is only set through the
     * setter.
     */
    private TimeMachine timeMachine;

    public FragmentRoom getFragmentRoom() {
        return fragmentRoom;
    }

    public TimeMachine getTimeMachine() {
        return timeMachine;
    }

    public void setTimeMachine(TimeMachine timeMachine) {
        this.timeMachine = timeMachine;
    }

    public MainActivity() {
        super();
    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Starts NetworkService only when an activity exists, then tries to build the UI.
     * startUIifNotStarted itself does nothing if there is no activity, the UI is already up, or
     * the user's DTO is not loaded yet.
     */
    public static void initializeNetworkService() {
        if (instance != null) {
            Intent startIntent = new Intent(SportUpApplication.getAppContext(), NetworkService.class);
            instance.startService(startIntent);
        }
        MainActivity.startUIifNotStarted();
    }

    public static void startUIifNotStarted() {
        startUIifNotStarted(0);
    }

    /**
     * startPosition is a tab index into bottomBarProperties (0 is the create-event tab, 4 the user
     * tab). The flag is set before startUI runs, so later calls are skipped until onDestroy resets
     * it. Without a loaded UserDTO nothing happens, and a later call must retry.
     */
    public static void startUIifNotStarted(int startPosition) {

        MainActivity mainActivity = MainActivity.getInstance();

        if (mainActivity != null && !mainActivity.isUIStarted) {

            UserDTO user = AuthUtils.authorizedUser.getUserDTO();

            if (user != null) {
                Analytics.setMyTrackerUserId(user.getUuid());
                mainActivity.isUIStarted = true;
                mainActivity.startUI(startPosition);
            }
        }
    }

    /**
     * Below API 34 the service is started without any check. On API 34 and above it needs both
     * coarse and fine location. If either is missing, a rationale dialog asks for both under
     * PERMISSION_REQUEST_CODE_LOCATION, and onPermissionsGranted calls this method again so the
     * second pass finds the permissions and starts the service.
     */
    private static void checkPermissionAndInitializeNetworkService() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            initializeNetworkService();
            return;
        }

        String[] perms = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        if (EasyPermissions.hasPermissions(SportUpApplication.getAppContext(), perms)) {
            initializeNetworkService();
        } else {

            // The static dialog reference keeps repeated calls from stacking rationale dialogs; a
            // new one is built only when none exists or the last one is no longer showing.
            if (gpsFor14 == null || !gpsFor14.isShowing()) {

                MainActivity mainActivity = MainActivity.getInstance();

                if (mainActivity != null) {

                    gpsFor14 = new AppDialogBuilder(mainActivity)
                        .setTitle(SportUpApplication.getAppContext().getString(R.string.rationale_location_title))
                        .setMessage(SportUpApplication.getAppContext().getString(R.string.rationale_location))
                        .setIcon(R.drawable.ic_baseline_explore)
                        .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok), (dialog, which) -> {
                        dialog.dismiss();
                        // getInstance is read when the button is pressed, not when the dialog was
                        // built, so the request goes to whichever activity is current at that
                        // moment.
                        EasyPermissions.requestPermissions(getInstance(), SportUpApplication.getAppContext().getString(R.string.rationale_location), PERMISSION_REQUEST_CODE_LOCATION, perms);
                    }).show();
                }
            }
        }
    }

    private static Dialog gpsFor14;

    /**
     * True only in the RESUMED state, so a started but paused activity counts as inactive.
     */
    public boolean isActive() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Walks every running service reported by ActivityManager and returns true on the first whose
     * class name equals the given class's name.
     */
    @SuppressWarnings("SameParameterValue")
    private boolean isMyServiceRunning(Class<?> serviceClass) {

        ActivityManager manager = getSystemService(ActivityManager.class);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.I("MainActivity onCreate...");

        // The theme is set before super.onCreate and before any layout is inflated so the views
        // pick it up. API 28+ starts from the dark theme and then calls ThemeUtils.setTheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setTheme(R.style.darkTheme);
            ThemeUtils.setTheme();
        } else {
            setTheme(R.style.AppTheme);
        }

        // The saved bundle is not passed on, so the saved-state machinery recreates no fragments
        // from a previous instance; the only restored state is the room uuid handled in
        // onRestoreInstanceState.
        super.onCreate(null);

        // Set before anything that may reach getInstance, such as the permission dialog or
        // startUIifNotStarted.
        instance = this;
        OSMUtils.initCache();

        // This loading layout stays on screen until startUI replaces it with the tab layout.
        setContentView(R.layout.activity_loading_network);

        Prefs.init();

        // When the user is not logged in, LoginActivity's result continues the start in
        // onActivityResult. When logged in, initLoggedUser gets the service start as its callback.
        // The direct startUIifNotStarted call only has effect if the user DTO is already
        // available; otherwise a later call from initializeNetworkService does it.
        if (!AuthUtils.isUserLoggedIn()) {
            Log.I("Launch LoginActivity");
            startActivityForResult(new Intent(this, LoginActivity.class), SIGN_IN_REQUEST_CODE);
        } else {
            AuthUtils.initLoggedUser(MainActivity::checkPermissionAndInitializeNetworkService);
            OffLineMode.setOffLineMode();
            startUIifNotStarted();
        }

        // Any exception from Google Play billing init is logged, so the rest of onCreate,
        // including RuStore billing and the back handler, still runs.
        try {
            GooglePlayBillingManager.init();
        } catch (Exception e) {
            DebugUtils.logException(e);
        }

        VkBillingManager.init();

        // Back presses reaching this callback go to ShutDown.request, with finishAndRemoveTask as
        // the action for closing the activity and its task.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ShutDown.request(MainActivity.this, () -> finishAndRemoveTask());
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        //запоминаем что мы должны вернуться к определенному махачу полсе возражения для switch app or whatever
        if (InMemoryDataHolder.currentPayloadRoomInfo != null && InMemoryDataHolder.currentPayloadRoomInfo.getRoom() != null) {
            outState.putString(CURRENT_ROOM_KEY, InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid());
        }

        Log.I("onSaveInstanceState: " + outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {

        Log.I("onRestoreInstanceState: " + savedInstanceState);

        // Only a uuid saved by onSaveInstanceState is acted on: a ROOM_KNOCK asks the server to
        // let the user back into that room. When no room was active the key is absent and nothing
        // is sent.
        String uuid = savedInstanceState.getString(CURRENT_ROOM_KEY);

        if (uuid != null) {
            Log.I("restore room:" + uuid);
            NetworkService.sendCommandFromClientToServer(ESendData.ROOM_KNOCK, uuid);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.I("MainActivity onActivityResult :" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // Login is relaunched on every result other than RESULT_OK, so the main UI is never
        // reached without signing in. Success continues through the permission check to the
        // service and UI start.
        if (requestCode == SIGN_IN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                checkPermissionAndInitializeNetworkService();
            } else {
                Log.I("ReLaunch LoginActivity");
                startActivityForResult(new Intent(this, LoginActivity.class), SIGN_IN_REQUEST_CODE);
            }
        } else if (requestCode == MainActivity.SET_USERNAME_REQUEST_CODE) {
            // For any result other than RESULT_OK, the username screen is restarted with the same
            // code.
            if (resultCode != RESULT_OK) {
                startActivityForResult(new Intent(this, SetUserNameActivity.class), MainActivity.SET_USERNAME_REQUEST_CODE);
            }
        } else if (requestCode == FragmentRoom.PERMISSION_REQUEST_CODE_LOCATION) {
            //show dialogs
            DialogPermissionsNotGranted.createDialogWithLeaveEvent(InMemoryDataHolder.currentPayloadRoomInfo.getRoom());
        } else if (requestCode == FragmentStreamButtons.PERMISSION_REQUEST_CODE_CAMERA_AND_MICROPHONE ||
                requestCode == LiveTrackMakerFragment.PERMISSION_REQUEST_CODE_STORAGE ||
                requestCode == 3003 ||
                requestCode == BluetoothLeManager.PERMISSION_REQUEST_CODE_BLUETOOTH ||
                requestCode == 1011 ||
                requestCode == 1012) {
            //show dialogs
            DialogPermissionsNotGranted.createDialogWithWarning(this);
        }
    }

    /**
     * Does non-UI setup on the caller's thread: locale, the user row in the local database,
     * text-to-speech, workout and plan lists, alert level, and the friend and event watchers. It
     * then posts the view building to the UI thread. Subscribing and requesting rooms happen right
     * away, so a callback may arrive while mBinding is still null; showRoom checks for that.
     */
    public void startUI(int startPosition) {

        Localization.setLocale(InMemoryDataHolder.settings.getLocale());

        if (AuthUtils.authorizedUser.getUserDTO() != null) {
            DbAdapter.writeUser(AuthUtils.authorizedUser.getUserDTO());
        }

        MyTextToSpeech.init(InMemoryDataHolder.settings.getLocale(), null);
        Workouts.update();
        WorkoutPlans.update();
        HealthcheckApp.setLevelAlerts(ELevelAlert.INFORM);
        Friends.start();
        MatchingEventWatcher.start();

        runOnUiThread(() -> {

            // Replaces the loading layout with the main layout and puts HealthcheckApp's alerts
            // fragment into its flAlerts container.
            mBinding = ActivityMainBinding.inflate(getLayoutInflater());
            setContentView(mBinding.getRoot());
            FragmentUtils.replace(this, mBinding.flAlerts.getId(), HealthcheckApp.getFragment(), null);

            // Tab order is create event, society, history, courses, user; startPosition and every
            // tab index refer to this order. Each entry holds one fragment instance made here,
            // plus its analytics event, selector icon and caption string.
            bottomBarProperties = Arrays.asList(
                BottomBarProperties.builder()
                    .fragment(new FragmentCreateEvent())
                    .analyticEvent("opened_fragment_event_create")
                    .icon(R.drawable.ic_start_selector)
                    .description(R.string.tab_start)
                    .build(),

                BottomBarProperties.builder()
                    .fragment(new SocietyFragment())
                    .analyticEvent("opened_fragment_society")
                    .icon(R.drawable.ic_friends_selector)
                    .description(R.string.tab_society)
                    .build(),

                BottomBarProperties.builder()
                    .fragment(new FragmentHistories(cmd -> {
                        // Only the GET command is handled: it opens FragmentHistory for the
                        // command's uuid in fragmentFrame, on top of the tabs. Other commands are
                        // ignored.
                        if (cmd.getCommand() == HistoryCmd.ECommand.GET) {
                            FragmentUtils.replace(
                                mBinding.getRoot().getContext(),
                                R.id.fragmentFrame,
                                FragmentHistory.newInstance(cmd.getUuid()),
                                null);
                        }
                    }))
                    .analyticEvent("opened_fragment_time_machine")
                    .icon(R.drawable.ic_time_machine_selector)
                    .description(R.string.tab_history)
                    .build(),

                BottomBarProperties.builder()
                    .fragment(new FragmentCourses())
                    .analyticEvent("opened_fragment_courses")
                    .icon(R.drawable.ic_workouts_selector)
                    .description(R.string.tab_workouts)
                    .build(),

                BottomBarProperties.builder()
                    .fragment(new FragmentUser())
                    .analyticEvent("opened_fragment_user_settings")
                    .icon(R.drawable.ic_reorder_selector)
                    .description(R.string.tab_still)
                    .build()
            );

            NetworkSubscribers.updateEventsLists();

            mBinding.viewpager.setAdapter(new FragmentStateAdapter(this) {
                @Override
                public int getItemCount() {
                    return bottomBarProperties.size();
                }

                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // Returns the fragment instance prebuilt in the list rather than a new one.
                    // The analytics event is sent each time the adapter asks for a page's
                    // fragment, not each time its tab is tapped.
                    BottomBarProperties bottomBarProperty = bottomBarProperties.get(position);

                    if (bottomBarProperty.analyticEvent != null) {
                        Analytics.send(bottomBarProperty.getAnalyticEvent());
                    }

                    return bottomBarProperty.getFragment();
                }
            });

            // Links tabs and pages so tapping a tab switches the page. Each tab shows only its
            // icon; tabUpdate draws the caption separately.
            new TabLayoutMediator(
                mBinding.bottomBar,
                mBinding.viewpager,
                (tab, i) -> tab.setIcon(bottomBarProperties.get(i).getIcon())
            ).attach();

            mBinding.bottomBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Moves the caption text under the newly selected tab.
                    tabUpdate(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    //NOP
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    //NOP
                }
            });

            mBinding.viewpager.setCurrentItem(startPosition);
            // Swiping is turned off, so pages change only through the tab bar or setCurrentItem
            // calls such as the one in returnToRoomList.
            mBinding.viewpager.setUserInputEnabled(false);

            mBinding.bottomBar.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Tab views have no position or width until the first layout pass, so the
                        // caption is placed after it; removing the listener here makes this run
                        // just once.
                        mBinding.bottomBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        tabUpdate(0);
                    }
                });

            Log.D("START TIME UI: " + (System.currentTimeMillis() - SportUpApplication.getStartTime()));

            // The update check, the rating prompt and the Xiaomi check run on a separate thread,
            // off the UI thread.
            new Thread(() -> {
                UpdateApp.checkNewVersion(MainActivity.getInstance());
                ReviewHelper.showRateDialog();
                Xiaomi.check(getSupportFragmentManager());
                Log.D("START TIME RUNNABLE: " + (System.currentTimeMillis() - SportUpApplication.getStartTime()));
            }).start();
        });

        // Registers for the observer callbacks below; onDestroy unregisters.
        NetworkSubscribers.subscribe(this);

        Log.D("START TIME: " + (System.currentTimeMillis() - SportUpApplication.getStartTime()));
        NetworkService.sendCommandFromClientToServer(ESendData.GET_ROOMS, null);
   }

    /**
     * Centres the caption under the tab at newPosition, clamped to the root's width. Example: a
     * tab at left 200 with width 100 has its centre at 250, and a caption measured 80 wide gets
     * start margin 250 - 40 = 210. A caption 160 wide under a tab at left 0 with width 100 gives
     * 50 - 80 = -30, clamped to 0. With the root 1080 wide and the caption 80 wide, the margin
     * never exceeds 1000. The caption then fades in.
     */
    private void tabUpdate(int newPosition) {
        TabLayout.Tab tab = mBinding.bottomBar.getTabAt(newPosition);

        if (tab != null) {
            BottomBarProperties bottomBarProperty = bottomBarProperties.get(newPosition);
            mBinding.tvTabDescription.setText(bottomBarProperty.getDescription());

            // Measured with no limits so getMeasuredWidth reflects the full width of the new text
            // before it is laid out.
            mBinding.tvTabDescription.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            int marginStartDp = (tab.view.getLeft() + tab.view.getWidth() / 2) - mBinding.tvTabDescription.getMeasuredWidth() / 2;
            int maxMargin = mBinding.getRoot().getWidth() - mBinding.tvTabDescription.getMeasuredWidth();

            if (marginStartDp < 0) {
                marginStartDp = 0;
            }

            if (marginStartDp > maxMargin) {
                marginStartDp = maxMargin;
            }

            ViewUtils.setMargin(mBinding.tvTabDescription, marginStartDp, 0, 0, 0);

            Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.appear);
            mBinding.tvTabDescription.startAnimation(fadeIn);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.I("MainActivity onNewIntent");
        super.onNewIntent(intent);
        // The intent is handled right away and then cleared so showConnectionStatus does not
        // handle it a second time when the connection comes back.
        handleIntents(intent);
        setIntent(null);
    }

    /**
     * Undoes what onCreate and startUI started: disconnects the BLE device, unsubscribes from
     * network events, stops the friend and event watchers and NetworkService, and resets
     * isUIStarted.
     */
    @Override
    protected void onDestroy() {

        Log.I("MainActivity onDestroy...");

        BluetoothLeManager.disconnectDevice();

        NetworkSubscribers.unsubscribe(this);

        Friends.stop();
        MatchingEventWatcher.stop();

        stopService(new Intent(SportUpApplication.getAppContext(), NetworkService.class));

        isUIStarted = false;

        super.onDestroy();
    }

    /**
     * Leaves the room view, but only when a room fragment exists. The fragment is stopped and
     * removed, the tabs reappear, fragmentRoom and timeMachine are cleared, the room list is
     * requested again and the first tab is selected. Wrapped in runOnUiThread so any thread may
     * call it.
     */
    public void returnToRoomList() {

        runOnUiThread(() -> {

            if (fragmentRoom != null) {
                fragmentRoom.stop();
                FragmentUtils.remove(getSupportFragmentManager(), fragmentRoom, null);
                mBinding.tabsWithViewPager.setVisibility(View.VISIBLE);
                fragmentRoom = null;
                timeMachine = null;

                NetworkService.sendCommandFromClientToServer(ESendData.GET_ROOMS, null);
                mBinding.viewpager.setCurrentItem(0);
            }
        });
    }


    /**
     * Shows a dialog only while a room fragment exists and the activity is not finishing; it does
     * not leave the room itself.
     */
    @Override
    public void kickRoom(PayloadObj payload) {
        if (fragmentRoom != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        // When SensorsUnifier.isFinisher is false, the payload's data is parsed as
                        // a PayloadMsg and its text is shown as the kick reason. When it is true,
                        // a fixed event-time-ended message is shown instead.
                        if (!SensorsUnifier.isFinisher) {
                            PayloadMsg m = InMemoryDataHolder.gson.fromJson(payload.getData(), PayloadMsg.class);

                            new AppDialogBuilder(MainActivity.this)
                                .setTitle(getString(R.string.message_kick_event))
                                .setMessage(m.getMsg())
                                .setIcon(R.drawable.ic_baseline_warning_24)
                                .setPositiveButton(getString(R.string.button_ok), (dialog, which) -> dialog.dismiss())
                                .show();
                        } else {
                            new AppDialogBuilder(MainActivity.this)
                                .setTitle(getString(R.string.message_event_time_ended))
                                .setIcon(R.drawable.ic_baseline_warning_24)
                                .setPositiveButton(getString(R.string.button_ok), (dialog, which) -> dialog.dismiss())
                                .show();
                        }
                    }
                }
            });

        }
    }

    /**
     * On connect, any intent still pending from launch is handled once and cleared, online mode is
     * restored and the internet alert is removed. On disconnect, the switch to offline mode, the
     * list refresh and the alert happen only when OffLineMode.isDisconnected() confirms it.
     */
    @Override
    public void showConnectionStatus(boolean isConnected) {

        if (isConnected) {

            if (getIntent() != null) {
                handleIntents(getIntent());
                setIntent(null);
            }

            OffLineMode.setOnLineMode();
            runOnUiThread(() -> HealthcheckApp.removeActiveAlert(EAlert.INTERNET));

        } else {
            if (OffLineMode.isDisconnected()) {
                OffLineMode.setOffLineMode();
                NetworkSubscribers.updateEventsLists();
                runOnUiThread(() -> HealthcheckApp.addActiveAlert(EAlert.INTERNET));
            }
        }
    }

    /**
     * Opens the room view in fragmentFrame and hides the tabs. Nothing happens if a room is
     * already shown or the main layout does not exist yet. With afterConnectionLost true, the room
     * leaves spectator mode and starts its offline event once attached.
     */
    private void showRoom(boolean afterConnectionLost) {

        if (fragmentRoom == null && mBinding != null) {
            FragmentRoom newFragment = new FragmentRoom();

            runOnUiThread(() -> {

                mBinding.tabsWithViewPager.setVisibility(View.GONE);

                FragmentUtils.replace(this, R.id.fragmentFrame, newFragment, () -> {
                    // fragmentRoom is assigned only after the replace completes.
                    fragmentRoom = newFragment;

                    if (afterConnectionLost) {
                        fragmentRoom.setSpectatorMode(false);
                        fragmentRoom.startEventForOfflineMode();
                    }
                });
            });
        }
    }

    @Override
    public void showRoom() {
        showRoom(false);
    }

    @Override
    public void showHistory(PayloadObj payloadObj) {
        //NOP
    }

    /**
     * Opens the room with afterConnectionLost set, so the new room fragment starts its offline
     * event.
     */
    public void startEventForOffLineMode() {
        showRoom(true);
    }

    /**
     * Two launch sources lead to a ROOM_KNOCK. A deep link's "code" query parameter is sent
     * whatever the current room. A notification extra under the key_notification string is sent
     * only when no room is active. Every intent is also passed to VkBillingManager.
     */
    public void handleIntents(Intent intent) {

        Log.I("Check launch intents");

        Uri deepLink = intent.getData();

        if (deepLink != null) {
            Log.I("deepLink:" + deepLink);
            String uuid = deepLink.getQueryParameter("code");
            NetworkService.sendCommandFromClientToServer(ESendData.ROOM_KNOCK, uuid);
        }

        Bundle extras = intent.getExtras();

        if (extras != null) {
            String roomUUIDKey = getString(R.string.key_notification);
            if (extras.get(roomUUIDKey) != null) {
                String roomGUID = extras.getString(roomUUIDKey);

                if (InMemoryDataHolder.currentPayloadRoomInfo == null || InMemoryDataHolder.currentPayloadRoomInfo.getRoom() == null) {
                    NetworkService.sendCommandFromClientToServer(ESendData.ROOM_KNOCK, roomGUID);
                } else {
                    Log.I("Entrance(" + roomGUID + ") to the room is not possible");
                }
            }
        }

        VkBillingManager.setIntent(intent);
    }

    /**
     * The data is read as a JSON string of an IncomingEvent, and ListOfMyEventsFragment is
     * overlaid on the window's content view. When it reports back, the overlay is removed and, on
     * true, the parsed event is sent again as ROOM_CREATE_EVENT. Parse or cast failures are logged
     * and show nothing.
     */
    @Override
    public void informUserLimitIsExceeded(iCustomSendObject customSendObject) {

        if (customSendObject != null && customSendObject.getData() != null) {
            runOnUiThread(() -> {

                try {
                    IncomingEvent room = InMemoryDataHolder.gson.fromJson((String) customSendObject.getData(), IncomingEvent.class);
                    ListOfMyEventsFragment event = new ListOfMyEventsFragment();
                    ViewGroup fragmentContainer = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

                    FragmentWidget widget = new FragmentWidget(fragmentContainer, event);

                    event.setCallback((event1) -> {
                        widget.remove(null);

                        if (event1) {
                            NetworkService.sendCommandFromClientToServer(ESendData.ROOM_CREATE_EVENT, room);
                        }
                    });
                } catch (Exception e) {
                    DebugUtils.logException(e);
                }
            });
        }
    }


    @Override
    public void confirmOnRemove(String confirmationCode) {
        // Shows the confirmation dialog for the server-sent code on the UI thread.
        runOnUiThread(() -> AccountDeletionDialogs.confirmOnRemove(this, confirmationCode));
    }


    /**
     * Calls logoutAndRemoveToken, disconnects in a way that does not reconnect, shows a toast and
     * closes the task.
     */
    @Override
    public void removeAccount() {
        AuthUtils.logoutAndRemoveToken();
        NetworkService.disconnectWithoutReconnect();
        Toast toast = Toast.makeText(SportUpApplication.getAppContext(), getString(R.string.message_account_removed), Toast.LENGTH_LONG);
        // Toast.getView can return null for plain text toasts on newer Android; the launcher icon
        // is then skipped and only the text shows.
        LinearLayout toastView = (LinearLayout) toast.getView();
        ImageView imageCodeProject = new ImageView(getApplicationContext());
        imageCodeProject.setImageResource(R.mipmap.ic_launcher);
        if (toastView != null) {
            toastView.addView(imageCodeProject, 0);
        }
        toast.show();
        finishAndRemoveTask();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        Log.I("onRequestPermissionsResult:" + requestCode + ":" + Arrays.toString(permissions) + ":" + Arrays.toString(grantResults));
    }

    /**
     * Dispatches by request code; Java rejects duplicate case labels, so all codes in this switch
     * are distinct. Code 1011 shows the stored photo dialog, and 1012 shares from it only when
     * every Sociability permission was granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.I("onPermissionsGranted:" + requestCode + ":" + perms);
        switch (requestCode) {
            case FragmentRoom.PERMISSION_REQUEST_CODE_LOCATION:
                // The room retries opening its event only if one is shown.
                if (fragmentRoom != null) fragmentRoom.checkPermissionAndOpenEvent();
                break;
            case BluetoothLeManager.PERMISSION_REQUEST_CODE_BLUETOOTH:
                // The Bluetooth and storage cases fall through on purpose. A grant for one code also retries
                // the movie maker and the API 34+ service start. Each step checks its own
                // permission list, so a partial grant triggers only the steps it covers.
                if (perms.containsAll(Arrays.asList(BluetoothLeManager.perms))) {
                    BluetoothLeManager.getConnectDialogWithPermissions();
                }
                // falls through
            case LiveTrackMakerFragment.PERMISSION_REQUEST_CODE_STORAGE:
                if (perms.containsAll(Arrays.asList(LiveTrackMakerFragment.perms))) {

                    // The movie maker is found by its "MOVIE_MAKER" tag and asked to make the
                    // movie only while still attached.
                    LiveTrackMakerFragment opened = (LiveTrackMakerFragment) getSupportFragmentManager().findFragmentByTag("MOVIE_MAKER");

                    if (opened != null && opened.isAdded()) {
                        opened.makeMovie();
                    }
                }
                // falls through
            case PERMISSION_REQUEST_CODE_LOCATION:
                // Only API 34+ needs this retry, since below it the service start does not wait
                // for location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    checkPermissionAndInitializeNetworkService();
                }
                break;
            case 1011:
                InMemoryDataHolder.dialogPhoto.show(getSupportFragmentManager(), "photo");
                break;
            case 1012:
                if (perms.containsAll(Arrays.asList(Sociability.perms))) {
                    InMemoryDataHolder.dialogPhoto.share();
                }
                break;
        }
    }

    /**
     * Every denial is counted in analytics. A permanent denial opens the app settings screen.
     * Otherwise, while a room is shown and the code is not 1011, 1012 or 3003, the leave-event
     * dialog is shown for the current room.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.I("MainActivity->onPermissionsDenied:" + requestCode + ":" + perms.size() + " ->" + perms);

        Analytics.send("has_issues_permission_denied");

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The request code is passed to the settings screen, so its result comes back through
            // onActivityResult with the same code, where the location code and the listed codes show the
            // matching dialog.
            new AppSettingsDialog.Builder(this)
                .setThemeResId(androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setRequestCode(requestCode)
                .build()
                .show();
        } else if (fragmentRoom != null && requestCode != 1011 && requestCode != 1012 && requestCode != 3003) {
            DialogPermissionsNotGranted.createDialogWithLeaveEvent(InMemoryDataHolder.currentPayloadRoomInfo.getRoom());
        }
    }
}
