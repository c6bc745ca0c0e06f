/*
 * Runs under Robolectric and checks that, once purchase info has been refreshed through both
 * billing managers, neither manager nor StoreInfo reports premium and StoreInfo has no store.
 */
package com.evroria.sportup.Billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evroria.sportup.Billing.rustore.VkBillingManager;
import com.evroria.sportup.Billing.xsolla.XsollaBillingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreInfoTest {

    @Test
    public void notPremiumWithBillingStandInsAtDefaults() {
        // Both refreshes ask the stand-ins, which answer no subscription.
        XsollaBillingManager.updateInfoPurchases();
        VkBillingManager.init();

        // The refresh calls must come first, because these checks read the state they leave
        // behind.
        assertFalse(XsollaBillingManager.isPremium());
        assertFalse(VkBillingManager.isPremium());
        assertFalse(StoreInfo.isPremium());
        assertNull(StoreInfo.getStore());
    }
}
