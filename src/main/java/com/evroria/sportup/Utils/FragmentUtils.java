/*
 * Wraps fragment transactions that replace or remove a fragment in a container, each taking either
 * a Context or a FragmentManager. The Context overloads cast the context to AppCompatActivity and
 * pass its support fragment manager to the matching overload; a null context does nothing. Null
 * managers or fragments are ignored, an optional callback is registered to run after the commit,
 * and commit exceptions are logged rather than thrown.
 */
package com.evroria.sportup.Utils;

import android.content.Context;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evroria.sportup.R;

public class FragmentUtils {

    /**
     * The context must be an AppCompatActivity; any other type causes a ClassCastException.
     */
    public static void replace(Context context, @IdRes int containerId, Fragment fragment, Runnable callbackOnCommit) {
        if (context != null) {
            replace(((AppCompatActivity)context).getSupportFragmentManager(),
                    containerId, fragment, callbackOnCommit);
        }
    }

    public static void replace(@NonNull FragmentManager fragmentManager, @IdRes int containerId, Fragment fragment, Runnable callbackOnCommit) {
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (callbackOnCommit != null) {
                fragmentTransaction.runOnCommit(callbackOnCommit);
            }
            // The enter, exit, pop-enter and pop-exit animations are set before replace so that
            // they apply to it.
            fragmentTransaction.setCustomAnimations(R.anim.anim_in, R.anim.anim_out, R.anim.appear, R.anim.disappear)
                    .replace(containerId, fragment);

            try {
                // Asynchronous commit that may run after the activity has saved its state, in
                // which case this change can be lost on restore. The runOnCommit callback fires
                // once the commit executes.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        }
    }

    public static void replaceWithoutAnimation(Context context, @IdRes int containerId, Fragment fragment, Runnable callbackOnCommit) {
        if (context != null) {
            replaceWithoutAnimation(((AppCompatActivity)context).getSupportFragmentManager(),
                    containerId, fragment, callbackOnCommit);
        }
    }

    public static void replaceWithoutAnimation(@NonNull FragmentManager fragmentManager, @IdRes int containerId, Fragment fragment, Runnable callbackOnCommit) {
        if (fragmentManager != null && fragment != null) {
            try {
                // Unlike replace, beginning the transaction is inside the try, so any failure here
                // is logged too.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (callbackOnCommit != null) {
                    fragmentTransaction.runOnCommit(callbackOnCommit);
                }
                fragmentTransaction.replace(containerId, fragment);
                // Runs the transaction immediately, so the new fragment is in place when this
                // method returns.
                fragmentTransaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        }
    }

    public static void remove(Context context, Fragment fragment, Runnable callbackOnCommit) {
        if (context != null) {
            remove(((AppCompatActivity)context).getSupportFragmentManager(),
                    fragment, callbackOnCommit);
        }
    }

    /**
     * Removes the fragment with the same animations as replace, committed asynchronously with
     * state loss allowed.
     */
    public static void remove(@NonNull FragmentManager fragmentManager, Fragment fragment, Runnable callbackOnCommit) {
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (callbackOnCommit != null) {
                fragmentTransaction.runOnCommit(callbackOnCommit);
            }
            fragmentTransaction.setCustomAnimations(R.anim.anim_in, R.anim.anim_out, R.anim.appear, R.anim.disappear)
                    .remove(fragment);

            try {
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        }
    }
}
