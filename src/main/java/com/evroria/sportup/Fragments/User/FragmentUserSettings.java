/*
 * Shows the app's on/off preferences as checkboxes and switches that mirror
 * InMemoryDataHolder.settings, copies them all back when the fragment pauses, and then calls
 * UserDataUtils.updateUserProfile. While its view exists the fragment is subscribed as a
 * SettingsObserver, so any SETTINGS or ALL broadcast, including the one it sends itself after
 * saving, re-renders the widgets from settings. The auto-pause switch is gated by PremiumChecker.
 */
package com.evroria.sportup.Fragments.User;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.UserDataUtils;
import com.evroria.sportup.databinding.FragmentUserSettingsBinding;

public class FragmentUserSettings extends Fragment implements SettingsObserver {
    private FragmentUserSettingsBinding mBinding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentUserSettingsBinding.inflate(getLayoutInflater(), container, false);
        // show() posts its work, so the widgets are filled after the current message; subscribing
        // here and unsubscribing in onDestroyView limits broadcasts to the time the view exists.
        show();
        SettingsObserver.subscribe(this);

        // For premium users the switch gets the stored value at once; show() sets it again from
        // settings when its posted task runs.
        if(StoreInfo.isPremium()) {
            mBinding.swAutoPause.setChecked(InMemoryDataHolder.settings.isAutoPauseEnable());
        }
        mBinding.swAutoPause.setOnClickListener(view -> {
            Analytics.send("clicked_premium_auto_pause");
            // Read after the click has already toggled the switch, so it holds the state the user
            // asked for.
            boolean currentState = mBinding.swAutoPause.isChecked();
            // The callback given to the checker reapplies that captured state to the switch and
            // the setting; when the checker returns false, the switch and the setting are both
            // forced off.
            if(!PremiumChecker.checkPremiumAndExecute(getChildFragmentManager(), SportUpApplication.getAppContext().getString(R.string.description_auto_pause), () -> {
                mBinding.swAutoPause.setChecked(currentState);
                InMemoryDataHolder.settings.setAutoPauseEnable(currentState);
            })) {
                mBinding.swAutoPause.setChecked(false);
                InMemoryDataHolder.settings.setAutoPauseEnable(false);
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onPause() {
        // Widget states are saved before updateUserProfile is called, so that call sees the values
        // the user left on screen.
        updateSettings();
        UserDataUtils.updateUserProfile();
        super.onPause();
    }

    void show() {
        // Posting onto the root view defers the reads until the view's message queue runs this
        // task, rather than touching the widgets inside the caller's current step.
        mBinding.getRoot().post(() ->  {
            mBinding.cbAVCommunication.setChecked(InMemoryDataHolder.settings.isAvEnable());
            mBinding.keepScreenOn.setChecked(InMemoryDataHolder.settings.isKeepScreenOn());
            mBinding.cbChat.setChecked(InMemoryDataHolder.settings.isChatEnable());
            mBinding.cbTimeSync.setChecked(InMemoryDataHolder.settings.isTimeSyncEnable());
            mBinding.swAutoPause.setChecked(InMemoryDataHolder.settings.isAutoPauseEnable());
            mBinding.swFastStart.setChecked(InMemoryDataHolder.settings.isFastStart());

            mBinding.cbShowInflectionPoints.setChecked(InMemoryDataHolder.settings.isShowInflectionPoint());
            mBinding.cbShowRoutePoints.setChecked(InMemoryDataHolder.settings.isShowRoutePoints());
            mBinding.cbShowCheckPoints.setChecked(InMemoryDataHolder.settings.isShowCheckPoints());
            mBinding.cbShowHeartRateZone.setChecked(InMemoryDataHolder.settings.isShowHeartRateZoneChangePoint());

            mBinding.cbAutoZoomMap.setChecked(InMemoryDataHolder.settings.isAutoZoomTrack());
            mBinding.cbLocationSender.setChecked(InMemoryDataHolder.settings.isLocationSenderEnable());
            mBinding.cbLocationOfFriends.setChecked(InMemoryDataHolder.settings.isLocationOfFriendsEnable());
        });

    }

    @Override
    public void onDestroyView() {
        SettingsObserver.unsubscribe(this);
        super.onDestroyView();
    }


    public void updateSettings(){
        // Null before onCreateView has inflated the layout; in that case nothing is written and no
        // broadcast is sent.
        if(mBinding != null) {
            InMemoryDataHolder.settings.setAvEnable(mBinding.cbAVCommunication.isChecked());
            InMemoryDataHolder.settings.setKeepScreenOn(mBinding.keepScreenOn.isChecked());
            InMemoryDataHolder.settings.setChatEnable(mBinding.cbChat.isChecked());
            InMemoryDataHolder.settings.setTimeSyncEnable(mBinding.cbTimeSync.isChecked());
            InMemoryDataHolder.settings.setAutoPauseEnable(mBinding.swAutoPause.isChecked());

            InMemoryDataHolder.settings.setShowInflectionPoint(mBinding.cbShowInflectionPoints.isChecked());
            InMemoryDataHolder.settings.setShowRoutePoints(mBinding.cbShowRoutePoints.isChecked());
            InMemoryDataHolder.settings.setShowCheckPoints(mBinding.cbShowCheckPoints.isChecked());
            InMemoryDataHolder.settings.setShowHeartRateZoneChangePoint(mBinding.cbShowHeartRateZone.isChecked());

            InMemoryDataHolder.settings.setFastStart(mBinding.swFastStart.isChecked());
            InMemoryDataHolder.settings.setAutoZoomTrack(mBinding.cbAutoZoomMap.isChecked());
            InMemoryDataHolder.settings.setLocationSenderEnable(mBinding.cbLocationSender.isChecked());
            InMemoryDataHolder.settings.setLocationOfFriendsEnable(mBinding.cbLocationOfFriends.isChecked());

            // This fragment is itself subscribed, so the broadcast makes it call show(), which
            // rewrites the widgets with the values just saved.
            SettingsObserver.updateStatusViews(EType.SETTINGS);
        }
    }

    @Override
    public void updateStatus(EType type) {
        // COMMENTATOR, FRIENDS and the other types leave this screen alone.
        switch (type) {
            case ALL:
            case SETTINGS:
                show();
                break;
        }
    }
}
