/*
 * Hosts an open room, using the room held in InMemoryDataHolder.currentPayloadRoomInfo. onCreate
 * decodes a workout plan for workout rooms and creates the sport content, competition and chat
 * child fragments. Once the location permissions (plus activity recognition on Android 10 and
 * later) are granted, openEvent places those fragments in a tab-driven ViewPager2 that cannot be
 * swiped. While its view exists, the fragment listens as a network room observer and puts count
 * badges on the competition and chat tabs. stop() clears the shared pacer, the keep-screen-on flag
 * and the child fragments, and the public methods let other screens set spectator mode or start
 * the offline event.
 */
package com.evroria.sportup.Fragments.Room;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.evroria.sportup.Alerts.ELevelAlert;
import com.evroria.sportup.Alerts.HealthcheckApp;
import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Room.Chat.ChatFragment;
import com.evroria.sportup.Fragments.Room.Competition.CompetitionFragment;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Network.NetworkRoomObserver;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.BitmapUtilities;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.DialogPermissionsNotGranted;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.Utils.ManufacturerBatteryOptimization;
import com.evroria.sportup.Utils.ManufacturerPermissions;
import com.evroria.sportup.Utils.ScreenUtils;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.databinding.FragmentRoomBinding;

import pub.devrel.easypermissions.EasyPermissions;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.enums.ERoomComm;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.PayloadMsg;

public class FragmentRoom extends Fragment implements NetworkRoomObserver {
    private FragmentRoomBinding mBinding;
    /**
     * Public because other code reaches into it, for example the photo marker consumer uses its
     * map.
     */
    public SportContentFragment sportContentFragment;
    private CompetitionFragment competitionFragment;
    private ChatFragment chatFragment;
    /**
     * Null until openEvent runs and again after stop(); stop() treats a non-null adapter as the
     * sign that the children were attached.
     */
    private SwipeAdapter adapter;
    /**
     * Request code sent with the permission request so that its result can be matched.
     */
    public static final int PERMISSION_REQUEST_CODE_LOCATION = 130;

    private static String[] perms;
    static {
        // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (Q) on, so it is
        // requested only there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            perms = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACTIVITY_RECOGNITION
            };
        } else {
            perms = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }
    }

    /**
     * Decoded workout plan; null for rooms that are not workouts or that have no plan attached.
     */
    private Workout workout;
    public Workout getWorkout() {
        return workout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The plan arrives as URL-encoded JSON, so it is URL-decoded first and then parsed with
        // Gson.
        if (InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getComm() == ERoomComm.WORKOUT && InMemoryDataHolder.currentPayloadRoomInfo.getwPlanRaw() != null) {
            String wPlanUrlEncoded = InMemoryDataHolder.currentPayloadRoomInfo.getwPlanRaw();
            String jsonWorkout = URLdecodec.decode(wPlanUrlEncoded);
            workout = InMemoryDataHolder.gson.fromJson(jsonWorkout, Workout.class);
        } else {
            workout = null;
        }

        // The children are created once here rather than in onCreateView, so they outlive view
        // recreation until stop() nulls them.
        chatFragment = ChatFragment.newInstance(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid());
        competitionFragment = new CompetitionFragment();
        sportContentFragment = new SportContentFragment();

        HealthcheckApp.setLevelAlerts(ELevelAlert.IMPORTANT);
    }

    @Override
    public void onDestroyView() {
        Log.I("fragmentRoom.onDestroyView");

        NetworkSubscribers.unsubscribe(this);
        super.onDestroyView();
    }

    public void stop() {
        // Clearing the shared pacer means the next press of the pace maker button builds a default
        // pacer instead of reusing this room's one.
        if (InMemoryDataHolder.pacerMaker != null) { //для PacerMaker
            InMemoryDataHolder.pacerMaker.stop();
            InMemoryDataHolder.pacerMaker = null;
        }

        ScreenUtils.keepScreenOn(false);
        // If openEvent never ran, there is no adapter and the child fragment fields are left
        // untouched.
        if (adapter != null) {
            sportContentFragment.stop();

            adapter.clear();
            competitionFragment = null;
            chatFragment = null;
            // After this, isSpectatorMode returns true, setSpectatorMode does nothing and
            // startEventForOfflineMode only logs an exception.
            sportContentFragment = null;
            adapter = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = FragmentRoomBinding.inflate(inflater, container, false);
        // Paired with the unsubscribe in onDestroyView, so a recreated view hears the room again.
        NetworkSubscribers.subscribe(this);

        // The run type and distance go into static SensorsUnifier fields; a room without an event
        // extension leaves whatever values were set before.
        if (InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt() != null) {
            SensorsUnifier.runType = InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().getRunType();
            SensorsUnifier.distanceToFinish = InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getEventExt().getDistance();
        }

        Analytics.send("opened_room");

        // The cast requires the hosting activity to be an AppCompatActivity.
        RoomsCustomBar roomsCustomBar = new RoomsCustomBar((AppCompatActivity) getActivity(), InMemoryDataHolder.currentPayloadRoomInfo.getRoom());
        roomsCustomBar.draw(mBinding.toolbar);

        mBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        //ВАЖНО проверяем что permission выданы и только после этого выполняем логику
        //Если permission не выданы, то показываем окно с просьбой дать разрешения
        checkPermissionAndOpenEvent();

        if (workout != null) {
            new DialogDescriptionWorkouts(workout).show(getParentFragmentManager(), "DescriptionWorkout");
        }

        //Подписка на action из DialogPhoto, чтобы добавить маркер на карту
        InMemoryDataHolder.dialogPhoto.setConsumer(action -> {
            Drawable drawable = BitmapUtilities.getDrawable(action);
            sportContentFragment.sportMap.getMap().addMarker(drawable);
        });

        // Paired with keepScreenOn(false) in stop().
        if (InMemoryDataHolder.settings.isKeepScreenOn()) {
            ScreenUtils.keepScreenOn(true);
        }

        return mBinding.getRoot();
    }

    private void openEvent() {
        ManufacturerPermissions.setIgnoreBatteryOptimisation();

        if (ManufacturerPermissions.checkPowerSaveMode()) {
            ManufacturerBatteryOptimization.showAddToWhitelistDialog();
        }

        Activity activity = getActivity();
        if (activity == null) return; //Фрагмент не в Активити
        // The adapter and pager are set up on the UI thread because they change views.
        activity.runOnUiThread(() -> {
            adapter = new SwipeAdapter(this);
            adapter.add(sportContentFragment);
            adapter.add(competitionFragment);
            adapter.add(chatFragment);

            //Без OffscreenPageLimit контент максимум держится в памяти первые 2 элемента, поэтому нужно их задать
            //Но нужно понимать, что это держит объекты в памяти, и может помешать их очистки, если в подклассах использовать памяти
            mBinding.viewPager.setOffscreenPageLimit(adapter.getItemCount() + 1);
            //Блокируем скролинг ViewPager2 свайпом
            mBinding.viewPager.setUserInputEnabled(false);
            mBinding.viewPager.setAdapter(adapter);
            mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab is the only way to change page, because swipe input is
                    // disabled above.
                    mBinding.viewPager.setCurrentItem(tab.getPosition());
                    // Opening a tab hides its badge.
                    clearTabBadge(tab.getPosition());

                    //Сообщаем вкладке соревнования, что она показана
                    if (tab.getPosition() == adapter.getIndex(competitionFragment)) {
                        competitionFragment.isShown();
                    }
                    //Сообщаем вкладке чата, что она показана
                    if (tab.getPosition() == adapter.getIndex(chatFragment)) {
                        chatFragment.isShown();
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {}
            });
        });
    }

    public void startEventForOfflineMode() {
        if (sportContentFragment != null) {
            sportContentFragment.startEvent();
        } else {
            DebugUtils.logException(new RuntimeException("sportContentFragment не существует"));
        }
    }

    /**
     * Reports true whenever the sport content fragment does not exist, for example after stop().
     */
    public boolean isSpectatorMode() {
        if (sportContentFragment != null) {
            return sportContentFragment.isSpectatorMode;
        } else {
            return true;
        }
    }

    public void setSpectatorMode(boolean spectatorMode) {
        if (sportContentFragment != null) {
            sportContentFragment.isSpectatorMode = spectatorMode;
        }
    }

    /**
     * Runs from onCreateView and is public so it can be called again, for example once permissions
     * have been granted.
     */
    public void checkPermissionAndOpenEvent() {
        if (EasyPermissions.hasPermissions(SportUpApplication.getAppContext(), perms)) {
            openEvent();
        } else {
            Context context = getContext();
            if (context == null) return;
            new AppDialogBuilder(context)
                    .setTitle(SportUpApplication.getAppContext().getString(R.string.rationale_location_title))
                    .setMessage(SportUpApplication.getAppContext().getString(R.string.rationale_location))
                    .setIcon(R.drawable.ic_baseline_explore)
                    .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_cancel), (dialog, which) -> {
                        dialog.cancel();
                        // Declining the rationale leads to a dialog offering to leave the current
                        // room.
                        DialogPermissionsNotGranted.createDialogWithLeaveEvent(InMemoryDataHolder.currentPayloadRoomInfo.getRoom());
                    })
                    .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok), (dialog, which) -> {
                        dialog.dismiss();

                        // Request permissions
                        EasyPermissions.requestPermissions(MainActivity.getInstance(), SportUpApplication.getAppContext().getString(R.string.rationale_location),
                                PERMISSION_REQUEST_CODE_LOCATION, perms);

                    }).show();
        }
    }

    //------------------------ Tab Badges

    private void showTabBadge(int tabIndex, int number) {
        TabLayout.Tab tab = mBinding.tab.getTabAt(tabIndex);
        // An index with no tab leaves the badges untouched.
        if (tab != null) {
            BadgeDrawable badgeDrawable = tab.getOrCreateBadge();
            badgeDrawable.setNumber(number);
            badgeDrawable.setVisible(true);
        }
    }

    private void showTabBadge(Fragment fragment, int number) {
        int index = adapter.getIndex(fragment);
        showTabBadge(index, number);
    }

    private void clearTabBadge(int tabIndex) {
        TabLayout.Tab tab = mBinding.tab.getTabAt(tabIndex);
        if (tab != null) {
            BadgeDrawable badgeDrawable = tab.getBadge();
            if (badgeDrawable != null) {
                badgeDrawable.setVisible(false);
            }
        }
    }

    private void clearTabBadge(Fragment fragment) {
        int index = adapter.getIndex(fragment);
        clearTabBadge(index);
    }

    //------------------ @Override

    @Override
    public void eventReport(EventReport eventReport) {
        // The badge count comes from the competition fragment's new-item count, not from this
        // report; a count of zero leaves any existing badge as it is.
        if (competitionFragment != null) {
            int newItemCount = competitionFragment.getNewItemCount();
            if (newItemCount > 0) {
                showTabBadge(competitionFragment, newItemCount);
            }
        }
    }

    @Override
    public void takeMessage(PayloadObj payloadObj) {

        // The chat is null after stop(), so incoming messages are ignored from then on.
        if (chatFragment == null) return;

        //Обрабатываем только сообщения для текущей комнаты
        if (!payloadObj.getRoom().equals(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid())) return;

        // The payload's data field holds a JSON-encoded PayloadMsg.
        PayloadMsg payloadMsg = InMemoryDataHolder.gson.fromJson(payloadObj.getData(), PayloadMsg.class);
        //Нужно исключить сообщение от нас самих
        if (AuthUtils.authorizedUser.getUserDTO().getUuid().equals(payloadMsg.getUser().getUuid())) return;

        // The number shown is the chat fragment's count of unseen items, not a count of this
        // single message.
        int number = chatFragment.getNewItemCount();
        if (number > 0) {
            showTabBadge(chatFragment, number);
        }
    }
}
