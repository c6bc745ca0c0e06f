/*
 * Pairs a subscription token with its purchase kind; @Data generates accessors and equality.
 */
package ru.dranotra.italk.webrtc.objects.incoming;

import lombok.Data;

@Data
public class RustoreSubscriptionToken {

    public static enum Action {
        NON_CONSUMABLE, CONSUMABLE, SUBSCRIPTION
    }

    private String subscriptionToken;
    private Action action;

}
