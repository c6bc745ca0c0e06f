/*
 * Keeps one static shared set of observers; updateStatusViews calls updateStatus on each
 * subscribed one, and the set ignores duplicate subscriptions.
 */
package com.evroria.sportup.Billing;

import java.util.HashSet;
import java.util.Set;

public interface PaymentObserver {
    Set<PaymentObserver> paymentObservers = new HashSet<>(); // Observers for event system

    static void updateStatusViews(){
        paymentObservers.forEach(PaymentObserver::updateStatus);
    }

    static void subscribe(PaymentObserver observer) {
        paymentObservers.add(observer);
    }

    static void unsubscribe(PaymentObserver observer) {
        paymentObservers.remove(observer);
    }

    void updateStatus();

}
