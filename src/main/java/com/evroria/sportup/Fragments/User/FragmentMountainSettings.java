/*
 * Keeps the mountain commentator checkboxes and InMemoryDataHolder.settings in step. show reads
 * the settings into the checkboxes and expands or collapses the block of sub-options.
 * updateSettings writes every checkbox back and announces COMMENTATOR_FOR_MOUNTAIN_SPORTS through
 * SettingsObserver. While its view exists the fragment is subscribed to settings and payment
 * notifications, and each notification it accepts re-runs show. The length, average speed and
 * maximum speed options pass through PremiumChecker before their state is kept.
 */
package com.evroria.sportup.Fragments.User;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.PaymentObserver;
import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AnimationUtils;
import com.evroria.sportup.databinding.FragmentMountainSettingsBinding;

/**
 * Фрагмент параметров для комментатора гор
 * <p>При включении комментатора показываются его параметры
 * <p>Часть параметров доступна только при premium
 */
public class FragmentMountainSettings extends Fragment implements SettingsObserver, PaymentObserver {
    /**
     * Set in onCreateView and used by the posted tasks and listeners; updateSettings does nothing
     * while it is null.
     */
    private FragmentMountainSettingsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMountainSettingsBinding.inflate(getLayoutInflater(), container, false);

        show();
        // Subscribing only after the binding exists matters, because notifications call show,
        // which reads the binding; onDestroyView removes both subscriptions.
        SettingsObserver.subscribe(FragmentMountainSettings.this);
        PaymentObserver.subscribe(FragmentMountainSettings.this);

        // The main switch only animates the sub-options here; its value reaches the settings on
        // the next updateSettings call.
        binding.cbCommentatorForMountain.setOnClickListener(view -> showHiddenView());

        binding.cbLength.setOnClickListener(view -> {
            // Sent on every click, whether the box was turned on or off.
            Analytics.send("premium_length_mountain");
            // The box has already toggled, so this holds its new state. If checkPremiumAndExecute
            // returns false, the box is forced off and saved; the action passed to it restores
            // this captured state and saves it. Example: tapping an unchecked box gives isChecked
            // true, and a false result leaves the box unchecked with false stored.
            boolean isChecked = binding.cbLength.isChecked();
            if (!PremiumChecker.checkPremiumAndExecute(getChildFragmentManager(),
                    SportUpApplication.getAppContext().getString(R.string.description_premium_length_of_mountain),
                    () -> {
                        binding.cbLength.setChecked(isChecked);
                        updateSettings();
                    })) {
                binding.cbLength.setChecked(false);
                updateSettings();
            }
        });
        // Uses the same premium gate as the length option, with its own analytics event and
        // description text.
        binding.cbAverageSpeed.setOnClickListener(view -> {
            Analytics.send("premium_speed_mountain");
            boolean isChecked = binding.cbAverageSpeed.isChecked();
            if (!PremiumChecker.checkPremiumAndExecute(getChildFragmentManager(),
                    SportUpApplication.getAppContext().getString(R.string.description_premium_average_speed_of_mountain),
                    () -> {
                        binding.cbAverageSpeed.setChecked(isChecked);
                        updateSettings();
                    })) {
                binding.cbAverageSpeed.setChecked(false);
                updateSettings();
            }
        });
        binding.cbMaxSpeed.setOnClickListener(view -> {
            Analytics.send("premium_max_speed_mountain");
            boolean isChecked = binding.cbMaxSpeed.isChecked();
            if (!PremiumChecker.checkPremiumAndExecute(getChildFragmentManager(),
                    SportUpApplication.getAppContext().getString(R.string.description_premium_max_speed_of_mountain),
                    () -> {
                        binding.cbMaxSpeed.setChecked(isChecked);
                        updateSettings();
                    })) {
                binding.cbMaxSpeed.setChecked(false);
                updateSettings();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Both subscriptions end before the view is released, so no notification reaches show
        // after this point.
        SettingsObserver.unsubscribe(this);
        PaymentObserver.unsubscribe(this);
        super.onDestroyView();
    }

    private void showHiddenView() {
        if (binding.cbCommentatorForMountain.isChecked()) {
            // Posting lets the view be measured on the UI thread after current work. Measuring
            // with UNSPECIFIED gives its full unconstrained height, which becomes the target of
            // the expand animation.
            binding.hiddenView.post(() -> {
                binding.hiddenView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                binding.hiddenView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int height = binding.hiddenView.getMeasuredHeight();
                AnimationUtils.expand(binding.hiddenView, 500, height);
            });
        } else
            AnimationUtils.collapse(binding.hiddenView, 500, 0);
    }

    /**
     * Устанавливает параметры в фрагменте
     */
    void show() {
        // Posted to the root view so the checkbox updates run on the UI thread after pending work.
        // setChecked does not fire the click listeners, so this does not re-enter the premium
        // checks or updateSettings.
        binding.getRoot().post(() -> {
            binding.cbCommentatorForMountain.setChecked(InMemoryDataHolder.settings.isCommentatorForMountainEnable());
            binding.cbHeight.setChecked(InMemoryDataHolder.settings.isSayAboutHeightOfMountain());
            binding.cbLength.setChecked(InMemoryDataHolder.settings.isSayAboutLengthOfMountain());
            binding.cbAverageSpeed.setChecked(InMemoryDataHolder.settings.isSayAboutAverageSpeed());
            binding.cbMaxSpeed.setChecked(InMemoryDataHolder.settings.isSayAboutMaxSpeed());
            showHiddenView();
        });
    }

    /**
     * Обновляет параметры
     */
    public void updateSettings() {
        if (binding == null)
            return;

        // Every checkbox is copied, the premium ones included, so the saved state is exactly what
        // the boxes show when this is called.
        InMemoryDataHolder.settings.setCommentatorForMountainEnable(binding.cbCommentatorForMountain.isChecked());

        InMemoryDataHolder.settings.setSayAboutHeightOfMountain(binding.cbHeight.isChecked());
        InMemoryDataHolder.settings.setSayAboutLengthOfMountain(binding.cbLength.isChecked());
        InMemoryDataHolder.settings.setSayAboutAverageSpeed(binding.cbAverageSpeed.isChecked());
        InMemoryDataHolder.settings.setSayAboutMaxSpeed(binding.cbMaxSpeed.isChecked());

        SettingsObserver.updateStatusViews(EType.COMMENTATOR_FOR_MOUNTAIN_SPORTS);
    }

    @Override
    public void updateStatus() {
        // The no-argument notification always refreshes from the settings.
        show();
    }

    @Override
    public void updateStatus(EType type) {
        // Only this fragment's own type or ALL triggers a refresh; changes to other settings are
        // ignored.
        if (type != EType.COMMENTATOR_FOR_MOUNTAIN_SPORTS && type != EType.ALL)
            return;

        show();
    }
}
