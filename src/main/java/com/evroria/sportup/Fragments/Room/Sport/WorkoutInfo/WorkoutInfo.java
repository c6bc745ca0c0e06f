/*
 * Keeps a workout's description, stage, progress text and progress-bar values, and mirrors them
 * into a layout once one is bound. Each setter always stores its value, and also pushes it to the
 * view if setView has already run, so values set earlier are not lost. Each view write goes
 * through View.post, so setters may be called off the UI thread.
 */
package com.evroria.sportup.Fragments.Room.Sport.WorkoutInfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evroria.sportup.R;

public class WorkoutInfo {

    private TextView tvDescription;
    private TextView tvStage;
    private TextView tvProgress;
    private ProgressBar progressBar;
    private String description;
    private String stage;
    private String progress;
    private int volume;
    private int maxVolume;


    public WorkoutInfo() {
    }

    public void setView(View view) {
        tvDescription = view.findViewById(R.id.tvDescription);
        tvStage = view.findViewById(R.id.tvStage);
        tvProgress = view.findViewById(R.id.tvProgress);
        progressBar = view.findViewById(R.id.progressBar);


        // Replays the cached values: any setter called before this point found null views and only
        // stored its value.
        setDescription(this.description);
        setStage(this.stage);
        setProgress(this.progress);
        setProgressBar(this.volume, this.maxVolume);
        view.setVisibility(View.VISIBLE);
    }

    public void setDescription(String text) {
        this.description = text;
        if (tvDescription != null) {
            tvDescription.post(() -> {
                tvDescription.setText(text);
            });
        }
    }

    public void setProgress(String progress) {
        this.progress = progress;
        if (tvProgress != null) {
            tvProgress.post(() -> {
                tvProgress.setText(progress);
            });
        }
    }

    public void setStage(String stage){
        this.stage = stage;
        if(tvStage != null){
            tvStage.post(()->{
                tvStage.setText(stage);
            });
        }
    }

    public void setProgressBar(int volume, int maxVolume){
        this.volume = volume;
        this.maxVolume = maxVolume;
        if(progressBar != null){
            progressBar.post(()->{
                // Max is set before progress because ProgressBar clamps progress to the current
                // max; with an old max of 100, a new max of 200 and a volume of 150, setting
                // progress first would stick at 100.
                progressBar.setMax(maxVolume);
                progressBar.setProgress(volume);
            });
        }
    }


}
