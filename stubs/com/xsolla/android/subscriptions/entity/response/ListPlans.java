// Stand-in for the Xsolla subscriptions SDK's list of plans.
package com.xsolla.android.subscriptions.entity.response;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class ListPlans {
    private final List<Plan> items = new ArrayList<>();
}
