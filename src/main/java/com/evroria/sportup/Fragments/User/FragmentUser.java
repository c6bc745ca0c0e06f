/*
 * Main user screen. It shows the decoded name with a letter avatar, a three-page ViewPager2
 * (profile, all settings, commentator settings) kept in step with a TabLayout, a donate button in
 * allowed regions, and a subscription block. Name edits are kept in userName. onPause collects the
 * live settings pages from the child fragment manager, saves their settings and sends the profile,
 * with the encoded name when one is set. onResume and payment notifications redraw the
 * subscription block from StoreInfo.
 */
package com.evroria.sportup.Fragments.User;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evroria.sportup.Billing.CancelDialog;
import com.evroria.sportup.Billing.ChooseOfProductDialog;
import com.evroria.sportup.Billing.PaymentObserver;
import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.Billing.StoresManager;
import com.evroria.sportup.Billing.rustore.VkBillingManager;
import com.evroria.sportup.Billing.xsolla.XsollaBillingManager;
import com.evroria.sportup.Billing.xsolla.XsollaProvider;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.GenerateBitmap;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.Utils.UserDataUtils;
import com.evroria.sportup.databinding.FragmentUserBinding;
import com.xsolla.android.subscriptions.XSubscriptions;
import com.xsolla.android.subscriptions.callback.CancelSubscriptionCallback;
import com.xsolla.android.subscriptions.entity.response.Subscription;

/**
 * Фрагмент пользователя
 * <p>В этом фрагменте выводится название или логин пользователя,
 * {@link FragmentUserProfile}, при необходимости кнопка доната, {@link FragmentChoiceOfTheme}, {@link FragmentUserSettings}, {@link FragmentCommentatorSettings}
 */
public class FragmentUser extends Fragment implements PaymentObserver {
    private FragmentUserBinding mBinding;

    /**
     * Decoded name. The text watcher only replaces it with non-empty text, so clearing the field
     * keeps the last non-empty value. Example: deleting "Ann" one letter at a time leaves "A"
     * here.
     */
    private String userName;


    /**
     * onPause points these at the pages 1 and 2 that are shown, so it saves what the user edited
     * there.
     */
    private FragmentAllSettings fragmentAllSettings = new FragmentAllSettings();
    private FragmentCommentatorSettings fragmentCommentatorSettings = new FragmentCommentatorSettings();

    @Override
    public void onPause() {
        // A page the pager never created is not among the children, so its field keeps the
        // instance made with this fragment.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof FragmentAllSettings)
                fragmentAllSettings = (FragmentAllSettings) child;
            else if (child instanceof FragmentCommentatorSettings)
                fragmentCommentatorSettings = (FragmentCommentatorSettings) child;
        }
        fragmentAllSettings.updateSettings();
        fragmentCommentatorSettings.updateSettings();
        // An empty or null name sends the profile without a name; otherwise the name is encoded
        // back before it is sent.
        if (userName == null || userName.isEmpty())
            UserDataUtils.updateUserProfile();
        else
            UserDataUtils.updateUserProfile(URLdecodec.encode(userName));

        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentUserBinding.inflate(getLayoutInflater(), container, false);
        mBinding.tvVersion.setText("3.0.106");

        // The same decoded name fills the field and is the source of the letter avatar.
        userName = URLdecodec.decode(AuthUtils.authorizedUser.getUserDTO().getName());

        mBinding.userName.setText(userName);
        mBinding.civPhoto.setImageBitmap(GenerateBitmap.letterToBitmap(userName));

        mBinding.userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so the avatar keeps the last letter it showed.
                if (s.length() > 0) {
                    userName = s.toString();
                    mBinding.civPhoto.setImageBitmap(GenerateBitmap.letterToBitmap(userName));
                }
            }
        });

        FragmentActivity activity = getActivity();

        // Without an activity no adapter is set, and the pager shows no pages.
        if (activity != null) {
            mBinding.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle()) {
                @Override
                public int getItemCount() {
                    return 3;
                }

                @Override
                public Fragment createFragment(int position) {
                    // Every page is a new fragment each time; onPause finds pages 1 and 2 among
                    // the children. The count of 3 must match these cases and the tabs.
                    switch (position) {
                        case 1:
                            return new FragmentAllSettings();
                        case 2:
                            return new FragmentCommentatorSettings();
                        default:
                            return new FragmentUserProfile();
                    }
                }
            });
        }
        // Selecting a tab moves the pager; the page callback below selects the matching tab, which
        // keeps both in step in either direction.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mBinding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // getTabAt relies on a tab existing for every page position.
                mBinding.tabLayout.getTabAt(position).select();
            }
        });

        // Donate stays hidden unless VkBillingManager allows the region; the purchase starts with
        // an empty completion action.
        if (VkBillingManager.isAllowedRegion()) {
            mBinding.btDonate.setVisibility(View.VISIBLE);
            mBinding.btDonate.setOnClickListener(view -> StoresManager.purchaseDonate(getActivity().getSupportFragmentManager(),
                    () -> {
                    }));
        }

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        // Refreshes on every return to the screen, so subscription changes made elsewhere show up.
        updateInfoAboutSubscription();
        super.onResume();
    }

    /**
     * Обновление информации о подписке
     */
    public void updateInfoAboutSubscription() {
        // Posting to the root view runs the view updates on the UI thread after pending work,
        // which also lets payment notifications call this method.
        mBinding.getRoot().post(() -> {
            if (StoreInfo.isPremium()) {
                mBinding.subscription.btGetPremium.setVisibility(View.GONE);
                mBinding.subscription.llStore.setVisibility(View.VISIBLE);

                mBinding.subscription.ivStore.setImageResource(StoreInfo.getResDrawable());

                // Only XSOLLA purchases show the transaction icon and react to a click on the
                // store block.
                if (StoreInfo.getStore() == StoreInfo.EStore.XSOLLA) {
                    mBinding.subscription.ivTransaction.setVisibility(View.VISIBLE);
                } else {
                    mBinding.subscription.ivTransaction.setVisibility(View.GONE);
                }

                mBinding.subscription.llStore.setOnClickListener(view -> {
                    if (StoreInfo.getStore() == StoreInfo.EStore.XSOLLA) {
                        XsollaProvider xsollaProvider = new XsollaProvider(getParentFragmentManager(), null);
                        // Lists the purchased products; choosing one opens a CancelDialog whose
                        // confirm action cancels that subscription by id. The product's object
                        // must be an Xsolla Subscription for the cast to work. On success,
                        // purchase info is refreshed.
                        new ChooseOfProductDialog(
                                xsollaProvider.getPurchasedProducts(),
                                purchasedInfo -> new CancelDialog(
                                        purchasedInfo,
                                        () -> XSubscriptions.cancelSubscription(new CancelSubscriptionCallback() {
                                            @Override
                                            public void onSuccess() {
                                                XsollaBillingManager.updateInfoPurchases();
                                            }

                                            @Override
                                            public void onError(Throwable error, String errorCode) {
                                                // Ошибка отмены подписки игнорируется
                                            }
                                        }, ((Subscription) purchasedInfo.getObject()).getId())).show(getParentFragmentManager(), "cancelSubDialog")
                        ).show(getParentFragmentManager(), "cancelListSubDialog");
                    }
                });
            } else {
                mBinding.subscription.llStore.setVisibility(View.GONE);
                mBinding.subscription.btGetPremium.setVisibility(View.VISIBLE);
                // With no activity the click does nothing; otherwise the passed callback redraws
                // this block after the subscription purchase flow.
                mBinding.subscription.btGetPremium.setOnClickListener(view -> {
                    if (getActivity() != null)
                        StoresManager.purchaseSubscribe(getActivity().getSupportFragmentManager(),
                                this::updateInfoAboutSubscription);
                });
            }
        });
    }

    @Override
    public void updateStatus() {
        // Payment notifications redraw the subscription block.
        updateInfoAboutSubscription();
    }
}
