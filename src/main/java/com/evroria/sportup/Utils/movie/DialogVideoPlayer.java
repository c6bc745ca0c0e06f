/*
 * Dialog that plays a recorded video file and offers play/stop, delete and share controls.
 * onCreateDialog creates the binding and starts playback right away. Every later play call reuses
 * that binding, so play must not run before the dialog is created. The no-argument show either
 * adds the fragment or, when it is already added, restarts playback. The room uuid is passed to
 * Sociability.share together with the file's content URI and the invite text.
 */
package com.evroria.sportup.Utils.movie;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.Utils.Sociability;
import com.evroria.sportup.databinding.DialogVideoplayerBinding;

import java.io.File;

public class DialogVideoPlayer extends DialogFragment {
    private DialogVideoplayerBinding mBinding;
    private final File videoFile;
    private final String uuidRoom;

    public DialogVideoPlayer(String uuidRoom, File videoFile) {
        super();
        this.videoFile = videoFile;
        this.uuidRoom = uuidRoom;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mBinding = DialogVideoplayerBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTransparent);
        builder.setView(mBinding.getRoot());
        // Playback starts while the dialog is being built, before it is visible.
        play(videoFile);
        mBinding.btnPlayPause.setOnClickListener(v -> {
            if (mBinding.videoPlayer.isPlaying()) {
                // After a stop, the next tap goes through play, which sets the URI again, so
                // playback starts from the beginning rather than resuming.
                mBinding.videoPlayer.stopPlayback();
                mBinding.btnPlayPause.setImageResource(R.drawable.ic_baseline_play_circle);
            } else {
                play(videoFile);
            }
        });

        mBinding.videoPlayer.setOnCompletionListener(mp -> mBinding.btnPlayPause.setImageResource(R.drawable.ic_baseline_play_circle));

        mBinding.btnDelete.setOnClickListener(v -> {
            // The dialog closes only when the file was really deleted; otherwise it stays open.
            if (videoFile.delete()) {
                Log.I("Movie deleted");
                dismiss();
            }
        });

        mBinding.btnShare.setOnClickListener(v -> {
            Editable invite = mBinding.invite.getText();
            // The invite field may return null, in which case null is passed instead of text.
            Sociability.share(getActivity(), uuidRoom, FileUtils.getUriFromFile(videoFile), null, invite != null ? invite.toString() : null);
        });
        return builder.create();
    }

    private void play(File videoFile) {
        mBinding.videoPlayer.setVideoURI(FileUtils.getUriFromFile(videoFile));
        mBinding.btnPlayPause.setImageResource(R.drawable.ic_baseline_stop_circle);
        mBinding.videoPlayer.resume();
        mBinding.videoPlayer.start();
        // On a playback error, the file is deleted. Returning true (when the file is not null and
        // deletion worked) marks the error as handled; otherwise the player's default error
        // handling goes on.
        mBinding.videoPlayer.setOnErrorListener((mp, what, extra) -> videoFile != null && videoFile.delete());
    }

    public void play() {
        play(videoFile);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing after state was saved would throw, so the dialog is silently not shown then.
        if (!manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

    public void show() {
        // While the dialog is not added (before the first show, or after it was dismissed) the
        // fragment is added. While it is, calling show only restarts playback.
        if (!isAdded()) {
            // A deleted video is not offered again.
            if (videoFile.exists()) {
                show(MainActivity.getInstance().getSupportFragmentManager(), "video");
            }
        } else {
            play();
        }
    }
}
