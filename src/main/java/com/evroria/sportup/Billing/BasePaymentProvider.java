/*
 * Base for concrete payment providers: stores the fragment manager, callback runnable and logo
 * resource passed at construction, returns that logo, and leaves the product lists and purchase to
 * each subclass.
 */
package com.evroria.sportup.Billing;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public abstract class BasePaymentProvider implements PaymentProvider {

    protected final FragmentManager fragmentManager;
    /**
     * Kept for subclasses; nothing in this class runs it.
     */
    protected final Runnable runnable;
    protected final int resLogo;

    public BasePaymentProvider(FragmentManager fragmentManager,  Runnable runnable, int resLogo) {
        this.fragmentManager = fragmentManager;
        this.runnable = runnable;
        this.resLogo = resLogo;
    }


    @Override
    public int getResLogo() {
        return resLogo;
    }

    @Override
    public abstract List<PurchaseInfo> getAvailableProducts();

    @Override
    public abstract List<PurchaseInfo> getPurchasedProducts();

    @Override
    public abstract boolean purchase(PurchaseInfo offer);


}
