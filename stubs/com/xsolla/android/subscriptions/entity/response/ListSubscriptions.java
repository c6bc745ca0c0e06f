// Stand-in for the Xsolla subscriptions SDK's list of subscriptions.
package com.xsolla.android.subscriptions.entity.response;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class ListSubscriptions {
    private final List<Subscription> items = new ArrayList<>();
}
