/*
 * Wraps the Play in-app update API for one activity, reached through the static Builder. start and
 * addUpdateInfoListener hang success callbacks on the info task fetched at construction, while
 * continueUpdate asks Play again on every call. In flexible mode, start registers an install-state
 * listener that forwards download progress to the optional download listener. When the download
 * finishes, that listener unregisters itself and shows a dialog whose OK button completes the
 * install. start's callback reads mode when the info arrives, so mode changes made before that
 * moment still take effect.
 */
package com.evroria.sportup.update;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.evroria.sportup.BuildConfig;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.DebugUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * In-app updates through Google Play. The update info is asked for once, when the manager is
 * built; the listeners and start() act on that answer.
 */
public class UpdateManager {

    public interface UpdateInfoListener {
        void onReceiveVersionCode(int code);

        void onReceiveStalenessDays(int days);
    }

    public interface FlexibleUpdateDownloadListener {
        void onDownloadProgress(long bytesDownloaded, long totalBytes);
    }

    private final AppCompatActivity activity;
    private final AppUpdateManager appUpdateManager;
    private final Task<AppUpdateInfo> appUpdateInfoTask;
    /**
     * This is a plain int from UpdateManagerConstant. start maps every value other than IMMEDIATE
     * to a flexible update.
     */
    private int mode = UpdateManagerConstant.FLEXIBLE;
    /**
     * This field is read only when a DOWNLOADING state arrives, so it can be set before or after
     * start. While it is null, progress reports are dropped.
     */
    private FlexibleUpdateDownloadListener flexibleUpdateDownloadListener;

    private final InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            // Only DOWNLOADING and DOWNLOADED are acted on; every other install status is ignored.
            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                if (flexibleUpdateDownloadListener != null) {
                    flexibleUpdateDownloadListener.onDownloadProgress(state.bytesDownloaded(), state.totalBytesToDownload());
                }
            } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // The listener unregisters before prompting, so a repeated DOWNLOADED report
                // cannot show the completion dialog a second time through this listener.
                appUpdateManager.unregisterListener(this);
                askToComplete();
            }
        }
    };

    private UpdateManager(AppCompatActivity activity) {
        this.activity = activity;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        // The request starts here. Success callbacks added later run once the task completes, or
        // right away if it already has.
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
    }

    public static UpdateManager Builder(AppCompatActivity activity) {
        return new UpdateManager(activity);
    }

    /**
     * UpdateManagerConstant.FLEXIBLE (the default) or IMMEDIATE.
     */
    public UpdateManager mode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Starts the update flow of the current mode when Play has an update that the mode allows.
     */
    public void start() {
        appUpdateInfoTask.addOnSuccessListener(info -> {
            // For example, mode IMMEDIATE gives AppUpdateType.IMMEDIATE, while FLEXIBLE or any
            // other int gives FLEXIBLE.
            int type = mode == UpdateManagerConstant.IMMEDIATE ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
            // Both checks are needed. An update can be available yet allowed only as the other
            // type, and in that case nothing starts.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
                if (type == AppUpdateType.FLEXIBLE) {
                    // The listener is registered before the flow is launched below, so it receives
                    // the flow's progress reports.
                    appUpdateManager.registerListener(installStateUpdatedListener);
                    // Unregistering at ON_DESTROY keeps a download that never finishes from
                    // leaving the listener registered, since the listener reaches the activity
                    // through this manager.
                    activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            appUpdateManager.unregisterListener(installStateUpdatedListener);
                        }
                    });
                }
                startUpdate(info, type);
            }
        });
    }

    /**
     * Picks up an update left off earlier: a downloaded flexible update is offered for install,
     * an interrupted immediate one is resumed.
     */
    public void continueUpdate() {
        // Unlike start, this fetches fresh info on each call, so it sees downloads and flows that
        // progressed after the manager was built.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // A finished download is offered for install whatever the current mode is.
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                askToComplete();
            } else if (mode == UpdateManagerConstant.IMMEDIATE
                    && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // This branch resumes only in IMMEDIATE mode. A flexible manager leaves an
                // interrupted developer-triggered update alone.
                startUpdate(info, AppUpdateType.IMMEDIATE);
            }
        });
    }

    /**
     * Staleness is 0 when Play has not told the user of an update yet.
     */
    public UpdateManager addUpdateInfoListener(UpdateInfoListener listener) {
        // Both callbacks run from one success callback, version code first. Neither runs if the
        // info task fails.
        appUpdateInfoTask.addOnSuccessListener(info -> {
            listener.onReceiveVersionCode(info.availableVersionCode());
            Integer staleness = info.clientVersionStalenessDays();
            // Unboxing a null Integer into int would throw, hence the explicit fallback.
            listener.onReceiveStalenessDays(staleness != null ? staleness : 0);
        });
        return this;
    }

    public UpdateManager addFlexibleUpdateDownloadListener(FlexibleUpdateDownloadListener listener) {
        flexibleUpdateDownloadListener = listener;
        return this;
    }

    /**
     * A running version below the server's minimum asks the user to update and then starts an
     * immediate update. A null minimum checks nothing.
     */
    public void checkMinRunningVersion(AppCompatActivity activity, Integer minVersion) {
        // For example, with VERSION_CODE 40 a minVersion of 41 shows the dialog, while 40 or lower
        // shows nothing.
        if (minVersion != null && BuildConfig.VERSION_CODE < minVersion) {
            // runOnUiThread builds the dialog on the main thread whichever thread calls this
            // method.
            activity.runOnUiThread(() -> new AppDialogBuilder(activity)
                    .setMessage(R.string.please_update)
                    .setIcon(R.drawable.ic_update)
                    .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                        // Setting the mode first makes start choose an immediate update. Note that
                        // the dialog uses the activity argument, while the update flow runs on the
                        // manager's own activity.
                        mode(UpdateManagerConstant.IMMEDIATE);
                        start();
                    })
                    .show());
        }
    }

    private void startUpdate(AppUpdateInfo info, int type) {
        try {
            // REQUEST_CODE tags the flow's result when it is delivered to the activity's
            // onActivityResult.
            appUpdateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(type), UpdateManagerConstant.REQUEST_CODE);
        } catch (Exception e) {
            // A failure to launch the flow, such as IntentSender.SendIntentException, is only
            // logged; no retry or callback follows.
            DebugUtils.logException(e);
        }
    }

    private void askToComplete() {
        // The OK button calls completeUpdate, which installs the downloaded update and restarts
        // the app. Dismissing the dialog leaves the download for a later continueUpdate.
        activity.runOnUiThread(() -> new AppDialogBuilder(activity)
                .setMessage(R.string.message_update)
                .setIcon(R.drawable.ic_update)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> appUpdateManager.completeUpdate())
                .show());
    }
}
