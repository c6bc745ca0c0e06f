/*
 * Picks which payment providers to offer and opens a chooser dialog with them. A static
 * initializer records the package that installed the app and reports it to analytics once, when
 * the class first loads. Each purchase entry point builds a fresh provider list from region and
 * availability checks, then hands it to ChooseOfPaymentsDialog under a fixed fragment tag.
 */
package com.evroria.sportup.Billing;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentManager;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.google.GPProvider;
import com.evroria.sportup.Billing.google.GooglePlayBillingManager;
import com.evroria.sportup.Billing.rustore.VKProviderForDonates;
import com.evroria.sportup.Billing.rustore.VKProviderForPurchaseSubscribe;
import com.evroria.sportup.Billing.rustore.VkBillingManager;
import com.evroria.sportup.Billing.xsolla.XsollaBillingManager;
import com.evroria.sportup.Billing.xsolla.XsollaProvider;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

public class StoresManager {
    /**
     * The tags name the dialogs in the FragmentManager; GPProvider reuses TAG_PURCHASE_SUBSCRIBE
     * for its paywall.
     */
    public static final String TAG_CHOOSE_OF_PRODUCT = "CHOOSE_OF_PRODUCT";
    public static final String TAG_CHOOSE_OF_STORE = "CHOOSE_OF_STORE";
    public static final String TAG_DONATES = "DONATES";
    public static final String TAG_PURCHASE_SUBSCRIBE = "PURCHASE_SUBSCRIBE";
    /**
     * Set once by the static block below and left null if the lookup fails.
     */
    public static String INSTALLED_PACKAGE_NAME;
    static {
        // The static block runs on first use of the class, so SportUpApplication's context must
        // already exist at that point.
        final PackageManager packageManager = SportUpApplication.getAppContext().getPackageManager();
        String myPackage = SportUpApplication.getAppContext().getPackageName();
        // Fact store apk file loaded from
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                INSTALLED_PACKAGE_NAME = packageManager.getInstallSourceInfo(
                        myPackage).getInstallingPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                // On failure the name stays null, and the analytics event below becomes
                // "home_store_is_null" through string concatenation.
                DebugUtils.logException(e);
            }
        } else {
            INSTALLED_PACKAGE_NAME = packageManager.getInstallerPackageName(myPackage);

        }
        Analytics.send("home_store_is_" + INSTALLED_PACKAGE_NAME);
    }
    /**
     * Provider order here (Xsolla, then RuStore, then Google Play) is the order the chooser
     * receives, and each check is independent, so zero to three providers can be added.
     */
    public static void purchaseSubscribe(FragmentManager supportFragmentManager, Runnable callback) {
        List<PaymentProvider> providers = new ArrayList<>();
        if (XsollaBillingManager.isAllowedRegion()){
            providers.add(new XsollaProvider(supportFragmentManager, callback));
        }
        if (VkBillingManager.isAllowedRegion()){
            providers.add(new VKProviderForPurchaseSubscribe(supportFragmentManager, callback));
        }
        // This is false until the asynchronous subscription query in GooglePlayBillingManager has
        // returned a non-empty list, so an early call leaves Google Play out.
        if (GooglePlayBillingManager.isSubscriptionAvailable()){
            providers.add(new GPProvider(supportFragmentManager, callback));
        }
        // The dialog gets the list as built, which is empty when no check passed.
        new ChooseOfPaymentsDialog(providers).show(supportFragmentManager, TAG_CHOOSE_OF_STORE);
    }

    /**
     * Donations offer only the RuStore provider, and only when its region check passes.
     */
    public static void purchaseDonate(FragmentManager supportFragmentManager, Runnable callback){
        List<PaymentProvider> providers = new ArrayList<>();
        if (VkBillingManager.isAllowedRegion()){
            providers.add(new VKProviderForDonates(supportFragmentManager, callback));
        }
        new ChooseOfPaymentsDialog(providers).show(supportFragmentManager, TAG_DONATES);
    }
}
