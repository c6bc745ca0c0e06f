/*
 * Contract for a payment store: logo, a title that defaults to empty, product lists, and purchase.
 */
package com.evroria.sportup.Billing;

import java.util.List;

public interface PaymentProvider {
    default String getTitle(){
        return "";
    }

    int getResLogo();

    List<PurchaseInfo> getAvailableProducts();

    List<PurchaseInfo> getPurchasedProducts();


    boolean purchase(PurchaseInfo offer);
}
