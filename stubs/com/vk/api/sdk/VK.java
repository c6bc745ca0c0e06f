// Stand-in for the VK SDK entry point: no VK session exists and every VK login ends as Failed.
package com.vk.api.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import com.vk.api.sdk.auth.VKAuthenticationResult;
import com.vk.api.sdk.auth.VKScope;

import java.util.Collection;

public class VK {

    public static ActivityResultLauncher<Collection<VKScope>> login(ComponentActivity activity, ActivityResultCallback<VKAuthenticationResult> callback) {
        return activity.registerForActivityResult(new ActivityResultContract<Collection<VKScope>, VKAuthenticationResult>() {
            @Override
            public Intent createIntent(Context context, Collection<VKScope> scopes) {
                return new Intent();
            }

            @Override
            public SynchronousResult<VKAuthenticationResult> getSynchronousResult(Context context, Collection<VKScope> scopes) {
                return new SynchronousResult<>(parseResult(0, null));
            }

            @Override
            public VKAuthenticationResult parseResult(int resultCode, Intent intent) {
                // Every login ends as Failed without opening any screen, whereas the real SDK runs
                // the VK sign-in flow.
                return new VKAuthenticationResult.Failed(new Exception("VK sign-in is not available"));
            }
        }, callback);
    }

    public static boolean isLoggedIn() {
        return false;
    }

    public static void clearAccessToken(Context context) {
    }

    public static void logout() {
    }
}
