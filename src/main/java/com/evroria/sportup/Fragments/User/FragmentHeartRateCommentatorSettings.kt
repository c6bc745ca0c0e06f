/*
 * Edits three heart-rate commentator flags in InMemoryDataHolder.settings, each through its own
 * checkbox. Every click writes its flag at once, notifies SettingsObserver with
 * COMMENTATOR_FOR_HEART_RATE and updates the user profile. show() copies the flags back into the
 * checkboxes, both when the view is created and when the observer reports that type or ALL.
 */
package com.evroria.sportup.Fragments.User

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.Utils.UserDataUtils
import com.evroria.sportup.databinding.FragmentHeartRateCommentatorSettingsBinding

class FragmentHeartRateCommentatorSettings : Fragment(), SettingsObserver {

    /**
     * Inflated without a container on first access and kept for the life of the fragment, so
     * onCreateView returns the same root view each time.
     */
    val binding by lazy {
        FragmentHeartRateCommentatorSettingsBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        SettingsObserver.unsubscribe(this)

        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Subscribes before show(), so a change reported from here on refreshes the checkboxes.
        SettingsObserver.subscribe(this)

        show()

        // Unlike the parent screen, which saves in onPause, each click saves its flag straight
        // away.
        binding.heartRate.setOnClickListener {
            InMemoryDataHolder.settings.isSayHeartRate = binding.heartRate.isChecked
            SettingsObserver.updateStatusViews(SettingsObserver.EType.COMMENTATOR_FOR_HEART_RATE)
            UserDataUtils.updateUserProfile()
        }
        binding.heartRateZones.setOnClickListener {
            InMemoryDataHolder.settings.isSayHeartRateZone = binding.heartRateZones.isChecked
            SettingsObserver.updateStatusViews(SettingsObserver.EType.COMMENTATOR_FOR_HEART_RATE)
            UserDataUtils.updateUserProfile()
        }
        binding.heartRateZonesRecommendation.setOnClickListener {
            InMemoryDataHolder.settings.isSayHeartRateZoneRecommendation = binding.heartRateZonesRecommendation.isChecked
            SettingsObserver.updateStatusViews(SettingsObserver.EType.COMMENTATOR_FOR_HEART_RATE)
            UserDataUtils.updateUserProfile()
        }

        return binding.root
    }

    fun show() {
        binding.heartRate.isChecked = InMemoryDataHolder.settings.isSayHeartRate
        binding.heartRateZones.isChecked = InMemoryDataHolder.settings.isSayHeartRateZone
        binding.heartRateZonesRecommendation.isChecked = InMemoryDataHolder.settings.isSayHeartRateZoneRecommendation
    }

    /**
     * The type is nullable here. A null type matches neither case, so nothing is refreshed.
     */
    override fun updateStatus(type: SettingsObserver.EType?) {
        if (type == SettingsObserver.EType.COMMENTATOR_FOR_HEART_RATE ||
            type == SettingsObserver.EType.ALL
        ) {
            show()
        }
    }
}
