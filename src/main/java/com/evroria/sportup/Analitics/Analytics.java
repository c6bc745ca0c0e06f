/*
 * Forwards app analytics events to both Firebase Analytics and MyTracker through one static entry
 * point. Callers pass an event name, such as one of the string constants here, to a public send
 * overload. The overload wraps the name and at most one AnalyticMessage into an AnalyticEvent and
 * hands it to the private send. The private send flattens the messages into a Bundle for Firebase
 * and a string map for MyTracker. The Firebase instance is created once, during class
 * initialization, while initMyTracker configures MyTracker and starts it with the SDK key. Errors
 * in initMyTracker and send are logged rather than thrown.
 */
package com.evroria.sportup.Analitics;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.Log;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the shared Firebase instance and MyTracker's global configuration are
 * the only state.
 */
public class Analytics {

    /**
     * Event-name constants. The string value, not the field name, is what send passes to Firebase
     * and MyTracker as the event name, so changing a value changes the name recorded in both
     * services.
     */
    public static final String EVENT_SHARED_VIDEO = "shared_video";
    public static final String EVENT_SHARED_PHOTO = "shared_photo";
    public static final String EVENT_SENT_MESSAGE = "sent_message";
    public static final String EVENT_OPENED_ROOM = "opened_room";
    public static final String EVENT_OPENED_CAMERA = "opened_camera";

    // User
    public static final String EVENT_HAS_ISSUES_PERMISSION_DENIES = "has_issues_permission_denied";
    public static final String EVENT_HAS_ISSUES_GPS = "has_issues_gps";
    public static final String EVENT_HAS_ISSUES_BLUETOOTH = "has_issues_bluetooth";
    public static final String EVENT_HAS_ISSUES_INTERNET = "has_issues_internet";

    // Matching
    public static final String EVENT_STARTED_FROM_MATCHING = "event_started_from_matching ";

    // Create Event
    public static final String EVENT_CREATED_EVENT = "created_event";
    public static final String EVENT_STARTED_STREAM = "started_stream";

    //Fragments
    public static final String EVENT_OPENED_FRAGMENT_KEY_COURSES = "opened_fragment_courses";
    public static final String EVENT_OPENED_FRAGMENT_SOCIETY = "opened_fragment_society";
    public static final String EVENT_OPENED_FRAGMENT_ROOM_LIST = "opened_fragment_room_list";
    public static final String EVENT_OPENED_FRAGMENT_CREATE_EVENT = "opened_fragment_event_create";
    public static final String EVENT_OPENED_FRAGMENT_KEY_USER_SETTINGS = "opened_fragment_user_settings";
    public static final String EVENT_OPENED_FRAGMENT_LEADER_BOARD = "opened_fragment_leader_board";
    public static final String EVENT_OPENED_FRAGMENT_TIME_MACHINE = "opened_fragment_time_machine";

// SET FILTERS
    public static final String MATCHING_DISABLE = "matching_disable";
    public static final String MATCHING_ENABLE = "matching_enable";
    public static final String MATCHING_IS_EMPTY = "matching_is_empty";

    // Map
    public static final String SET_YOURSELF_IN_CENTER_OF_MAP = "set_yourself_in_center_map";
    public static final String SET_FRIEND_IN_CENTER_OF_MAP = "set_friend_in_center_map";
    // SOURCE
    public static final String SET_SOURCE_MAP = "set_source_map";

    // Premium functions
    public static final String CLICKED_PREMIUM_FUNCTION_PRIVATE_ROOM = "clicked_premium_private_room";
    public static final String CLICKED_PREMIUM_FUNCTION_CUSTOM_WORKOUT = "clicked_premium_custom_custom_workout";
    public static final String CLICKED_PREMIUM_FUNCTION_COLUMN_CHART = "clicked_premium_column_chart";
    public static final String CLICKED_PREMIUM_FUNCTION_SPEED_CHART = "clicked_premium_speed_chart";
    public static final String CLICKED_PREMIUM_FUNCTION_CUSTOM_AUDIO = "clicked_premium_custom_audio";
    public static final String CLICKED_PREMIUM_FUNCTION_HEART_RATE = "clicked_premium_heart_rate";
    public static final String CLICKED_PREMIUM_FUNCTION_HEARTBEAT_SENSOR = "clicked_premium_heartbeat_sensor";
    public static final String CLICKED_PREMIUM_FUNCTION_PACE_MAKER = "clicked_premium_pace_maker";
    public static final String CLICKED_PREMIUM_FUNCTION_AUTO_PAUSE = "clicked_premium_auto_pause";
    public static final String CLICKED_PREMIUM_FUNCTION_ROUTE_EDITOR = "clicked_premium_route_editor";
    public static final String CLICKED_PREMIUM_FUNCTION_ROOM_CREATION_TIME = "clicked_premium_room_creation_time";
    public static final String CLICKED_PREMIUM_FUNCTION_PHOTO_IN_LIVE_TRACK = "clicked_premium_photo_in_live_track";
    public static final String CLICKED_PREMIUM_FUNCTION_HD_LIVE_TRACK = "clicked_premium_hd_live_track";

    /**
     * These three values drop the clicked_ prefix used by the preceding premium names, so matching
     * on that prefix will not include them.
     */
    public static final String CLICKED_PREMIUM_FUNCTION_LENGTH_OF_MOUNTAIN = "premium_length_mountain";
    public static final String CLICKED_PREMIUM_FUNCTION_AVERAGE_SPEED_OF_MOUNTAIN = "premium_speed_mountain";
    public static final String CLICKED_PREMIUM_FUNCTION_MAX_SPEED_OF_MOUNTAIN = "premium_max_speed_mountain";

    // SetCustomWorkout

    public static final String CLICKED_FUNCTION_SET_CUSTOM_WORKOUT = "clicked_func_set_custom_workout";
    public static final String CLICKED_FUNCTION_SET_CUSTOM_WORKOUT_CANCELED = "clicked_func_set_custom_workout_canceled";

// SET PATHWAY

    public static final String CLICKED_FUNCTION_SET_PATHWAY_CANCELED = "clicked_func_set_pathway_canceled";
    public static final String CLICKED_FUNCTION_SET_ROUTE = "clicked_func_set_route";
    public static final String CLICKED_FUNCTION_SET_ROUTE_FROM_GPX = "clicked_func_set_route_from_gpx";
    public static final String CLICKED_FUNCTION_SET_ROUTE_FROM_EDITOR = "clicked_func_set_route_from_editor";
    public static final String CLICKED_FUNCTION_SET_ROUTE_FROM_HISTORY = "clicked_func_set_route_from_history";

    //Friend Details
    public static final String FRIEND_REQUEST = "friend_request";
    public static final String REJECT_FRIENDSHIP = "reject_friendship";
    public static final String CONFIRM_FRIEND = "remove_friend";
    public static final String REMOVE_FRIEND = "remove_friend";

    // Sign in / sign up
    public static final String GOOGLE_AUTH_FAILED = "google_authentication_failed";
    public static final String GOOGLE_SIGN_FAILED = "google_sign_failed";
    public static final String GOOGLE_USER_NOT_FOUND = "google_user_not_found";
    public static final String VK_SIGN_FAILED = "vk_sign_failed";
    public static final String OUTDATED_GOOGLE_SERVICES = "outdated_gp_services";
    public static final String REQUEST_ON_REMOVE_ACCOUNT = "request_on_remove_account";
    public static final String CONFIRM_ON_REMOVE_ACCOUNT = "confirm_on_remove_account";

    // DIALOGS

    public static final String EVENT_OPENED_PRIVACY_POLICY = "opened_privacy_policy";
    public static final String EVENT_OPENED_TERMS_AND_CONDITIONS = "opened_terms_and_conditions";
    public static final String EVENT_OPENED_DIALOG_STORES_MANAGER = "opened_dialog_stores_manager";
    public static final String EVENT_OPENED_DIALOG_GET_PREMIUM = "opened_dialog_get_premium";
    public static final String EVENT_OPENED_DIALOG_GET_AD_FOR_PREMIUM = "opened_dialog_get_ad_for_premium";
    public static final String EVENT_OPENED_DIALOG_REVIEW_APP_VK_STORE = "opened_dialog_review_app_vk_store";
    public static final String EVENT_OPENED_DIALOG_REVIEW_APP_GOOGLE_STORE = "opened_dialog_review_app_gp_store";
    public static final String EVENT_OPENED_DIALOG_PRODUCT_MANAGER = "opened_dialog_product_manager";

    // STORES
    public static final String EVENT_INCLUDED_VK_STORE = "included_vk_store";
    public static final String EVENT_INCLUDED_GOOGLE_STORE = "included_gp_store";
    public static final String EVENT_INCLUDED_XSOLLA_STORE = "included_xsolla_store";
    public static final String EVENT_PREMIUM_PURCHASE_IN_VK = "premium_purchase_in_vk";

    // PAYWALL
    public static final String EVENT_SHOWN_PAYWALL_VK_DONATES = "shown_paywall_vk_donates";
    public static final String EVENT_SHOWN_PAYWALL_VK_SUBSCRIPTION = "shown_paywall_vk_subscription";
    public static final String EVENT_SHOWN_PAYWALL_GOOGLE_SUBSCRIPTION = "shown_paywall_gp_subscription";
    public static final String EVENT_SHOWN_PAYWALL_XSOLLA_SUBSCRIPTION = "shown_paywall_xsolla_subscription";
    public static final String EVENT_SHOWN_PAYWALL_BILLING_NOT_READY = "shown_paywall_billing_not_ready";
    public static final String EVENT_SHOWN_PAYWALL_ADS_FREE_APP = "shown_paywall_billing_ads_free_app";

    // SECURITY
    public static final String FRAUDULENT_ACTIVITIES_UUID_SUBSTITUTIONS = "fraudulent_activities_uuid_substitution";


    /**
     * Key handed to MyTracker.initTracker in initMyTracker.
     */
    private static final String MY_TRACKER_SDK_KEY = "YOUR_MY_TRACKER_SDK_KEY";
    /**
     * Evaluated the first time Analytics is initialized, using whatever
     * SportUpApplication.getAppContext returns at that moment. Nothing catches a failure here, and
     * by Java rules an exception in a static initializer leaves the whole class unusable for the
     * rest of the process.
     */
    public static final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(SportUpApplication.getAppContext());

    /**
     * Returns the same instance as the public field; events logged directly through it skip send's
     * mirroring to MyTracker.
     */
    public static FirebaseAnalytics getMFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    /**
     * The config is adjusted first and initTracker is called last, so the tracker starts with
     * launch tracking and automatic purchase tracking already enabled. Any exception is logged and
     * swallowed, so app startup continues even if MyTracker fails to start.
     */
    public static void initMyTracker(Application context) {
        try {
            MyTrackerConfig myTrackerConfig = MyTracker.getTrackerConfig();
            myTrackerConfig.setTrackingLaunchEnabled(true);
            myTrackerConfig.setAutotrackingPurchaseEnabled(true);
            myTrackerConfig.setLocationTrackingMode(2);
            MyTracker.initTracker(MY_TRACKER_SDK_KEY, context);
        }catch (Exception e){
            DebugUtils.logException(e);
        }
    }

    /**
     * Sets the custom user id on MyTracker's shared tracker params. Unlike the other methods there
     * is no try/catch here, so any exception reaches the caller.
     */
    public static void setMyTrackerUserId(String userID) {
        MyTracker.getTrackerParams().setCustomUserId(userID);
    }

    /**
     * Builds both payloads in one pass over the messages, then logs to Firebase before MyTracker.
     * Everything sits inside one try, so an exception from Firebase also skips the MyTracker call,
     * and no exception reaches the caller.
     */
    private static void send(AnalyticEvent event) {
        try{
            Bundle bundle = new Bundle();
            Map<String, String> myTrackerMessages = new HashMap<>();
            // A null list, as built by send(String), leaves the Bundle and the map empty, so the
            // event goes out with no parameters.
            if (event.getMessages() != null) {
                for (AnalyticMessage message : event.getMessages()) {
                    // A message with neither text nor value matches neither branch and is dropped
                    // entirely.
                    if (message.getMessage() != null) {
                        bundle.putString(message.getKey(), message.getMessage());
                        myTrackerMessages.put(message.getKey(), message.getMessage());
                    }
                    // If both fields were set, this branch overwrites the text under the same key
                    // in both payloads. For example, key "source" with message "gpx" and value 3
                    // ends as long 3 in the Bundle and "3" in the map.
                    if (message.getValue() != null) {
                        bundle.putLong(message.getKey(), message.getValue());
                        // The MyTracker map holds strings, so the Long is converted with toString;
                        // for example, 42L becomes "42".
                        myTrackerMessages.put(message.getKey(), message.getValue().toString());
                    }
                }
            }
            mFirebaseAnalytics.logEvent(event.getEvent(), bundle);
            // With no usable parameters, the single-argument trackEvent is called instead of
            // passing an empty map, and the return skips the parameterized call below.
            if (myTrackerMessages.isEmpty()) {
                MyTracker.trackEvent(event.getEvent());
                return;
            }
            MyTracker.trackEvent(event.getEvent(), myTrackerMessages);
        }catch (Exception e){
            // Logged through DebugUtils and swallowed, so a failure inside send does not interrupt
            // the calling code.
            DebugUtils.logException(e);
        }
    }

    /**
     * A null name is ignored silently. Otherwise the name is written to the debug log and sent
     * with no parameters.
     */
    public static void send(String event) {
        if (event != null) {
            Log.D("EVENT:  " + event);
            AnalyticEvent analyticEvent = AnalyticEvent.builder().event(event).build();
            send(analyticEvent);
        }
    }

    /**
     * Both arguments must be non-null, or nothing is sent; unlike send(String), nothing is written
     * to the debug log. The message is wrapped in a new one-element list, so each call reports at
     * most one parameter.
     */
    public static void send(String event, AnalyticMessage message) {
        if (event != null && message != null) {
            List<AnalyticMessage> messages = new ArrayList<>();
            messages.add(message);
            AnalyticEvent analyticEvent = AnalyticEvent.builder()
                    .event(event)
                    .messages(messages)
                    .build();
            send(analyticEvent);
        }
    }
}
