/*
 * Lets the user choose a target finish time in whole minutes for the pacer's event distance, and
 * plays the metronome while they choose. MIN_PACE and MAX_PACE pass through calculateDesiredTime
 * to set the picker's range. Each time the horizontal picker stops, the chosen minutes go into the
 * pacer with setTime, the pacer restarts, and the resulting speed is shown. A seek bar maps 0–100
 * onto the pacer's 0–1 volume. OK hands the pacer to the callback through the premium check,
 * Cancel stops it, and tearing down the view stops it as well.
 */
package com.evroria.sportup.Fragments.Room.Sport.Pacer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Fragments.CreateEvent.PickerAdapter;
import com.evroria.sportup.Fragments.CreateEvent.PickerLayoutManager;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.databinding.DialogPacerBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class PacerDialog extends DialogFragment {

    /**
     * Pace bounds given to calculateDesiredTime to produce the first and last entries of the time
     * picker.
     */
    public static final float MIN_PACE = 2f;
    public static final float MAX_PACE = 10f;
    private DialogPacerBinding mBinding;
    private final Activity activity;
    private final Consumer<PacerMaker> callback;
    private final PacerMaker pacerMaker;


    public PacerDialog(Activity activity,PacerMaker pacerMaker, Consumer<PacerMaker> callback) {
        super();
        this.activity=activity;
        this.pacerMaker = pacerMaker;
        this.callback=callback;
    }

    /**
     * Stops the metronome and step detector when the view goes away, so the sound started by the
     * picker does not outlive the dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(pacerMaker!=null) {
            pacerMaker.stop();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mBinding = DialogPacerBinding.inflate(getLayoutInflater());
        String desiredEventTimpeDescription=String.format(InMemoryDataHolder.settings.getLocale(),SportUpApplication.getAppContext().getString(R.string.pacemaker_desired_result),UnitConverter.convertDistanceToString(pacerMaker.getEventDistance()),UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
        mBinding.tvHint.setText(desiredEventTimpeDescription);

        AppDialogBuilder builder = new AppDialogBuilder(activity);

        builder.setIcon(R.drawable.ic_metronome)
                .setTitle(R.string.pacemaker_title)
                .setView(mBinding.getRoot())
                .setPositiveButton(SportUpApplication.getAppContext().getText(R.string.button_ok), (dialog, which) -> {
                    this.dismiss();
                    Analytics.send("clicked_premium_pace_maker");
                    boolean premium= PremiumChecker.checkPremiumAndExecute(PacerDialog.this.getChildFragmentManager(), SportUpApplication.getAppContext().getString(R.string.pacemaker_description),()->callback.accept(pacerMaker));
                    if(!premium){
                        stop();
                    }
                })
                .setNegativeButton(SportUpApplication.getAppContext().getText(R.string.button_cancel),(dialog, which) -> {
                    this.stop();
                    setCancelable(true);
                })
        ;
        PickerLayoutManager pickerLayoutManagerMinute = new PickerLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        pickerLayoutManagerMinute.setChangeAlpha(true);
        pickerLayoutManagerMinute.setScaleDownBy(0.6f);
        pickerLayoutManagerMinute.setScaleDownDistance(0.9f);
        mBinding.rvTime.setLayoutManager(pickerLayoutManagerMinute);
        // Each bound is converted to whole minutes by integer division, e.g. 5000 m gives 600,000
        // ms at pace 2 and 3,000,000 ms at pace 10, so the picker lists "10" to "50".
        List<String> listTimes=getListTimes((int)(calculateDesiredTime(MIN_PACE) / 60000), (int)(calculateDesiredTime(MAX_PACE) / 60000));
        mBinding.rvTime.setAdapter(new PickerAdapter(listTimes));

        mBinding.rvTime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.rvTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The stored time is truncated to whole minutes so its string can match a picker entry,
        // e.g. 1,530,000 ms becomes "25".
        String desiredTimeStr=Long.toString(pacerMaker.getDesiredTime() / 60000);
        mBinding.rvTime.smoothScrollToPosition(listTimes.indexOf(desiredTimeStr));

        // Runs once scrolling settles: it re-centres on the entry shown, turns that entry into
        // milliseconds, and restarts the pacer with the new time. setTime already stops the old
        // schedule.
        pickerLayoutManagerMinute.setOnScrollStopListener(view -> {
            TextView textView = (TextView) view;
            int indexItem=listTimes.indexOf(textView.getText().toString());
            mBinding.rvTime.smoothScrollToPosition(indexItem);
            // For example, "25" becomes 25 × 60 × 1000 = 1,500,000 ms.
            long time= Long.parseLong(textView.getText().toString()) * 60 * 1000 ;
            pacerMaker.setTime(time);
            pacerMaker.start();

            // Null when no distance or time remains, so the estimate label then keeps its previous
            // text.
            Float desiredSpeed=pacerMaker.getDesiredSpeed();
            if(desiredSpeed!=null) {
                EMeasureType eMeasureType= InMemoryDataHolder.settings.getSetting(SensorsUnifier.getRunType()).getEMeasureType();
                // Both branches format the same speedToUnit value; only the unit label changes,
                // following the measure setting for the current run type.
                if (eMeasureType == EMeasureType.PACE) {
                    String desiredPace = String.format(InMemoryDataHolder.settings.getLocale(), " %s %s", UnitConverter.speedToUnit(desiredSpeed), UnitConverter.eMeasureToString(EMeasureType.PACE));
                    mBinding.tvEstimatedPace.setText(desiredPace);
                } else {
                    String desiredSpeedStr = String.format(InMemoryDataHolder.settings.getLocale(), " %s %s", UnitConverter.speedToUnit(desiredSpeed), UnitConverter.eMeasureToString(EMeasureType.SPEED));
                    mBinding.tvEstimatedPace.setText(desiredSpeedStr);
                }
            }
        });

        // The progress is set before the listener is attached, so loading the current volume does
        // not write it back to the pacer.
        mBinding.sbVolume.setMin(0);
        mBinding.sbVolume.setMax(100);
        mBinding.sbVolume.setProgress(getVolume());
        mBinding.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int volume, boolean b) {
                setVolume(volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        return builder.create();
    }


    /**
     * Distance is rounded to whole metres and pace to a whole number before multiplying, e.g. 5000
     * × 2 × 60 = 600,000 ms, which is 10 minutes.
     */
    private long calculateDesiredTime(float pace){
        return Math.round(pacerMaker.getEventDistance())*Math.round(pace)*60L;
    }

    private void stop(){
        if(pacerMaker!=null) pacerMaker.stop();
    }

    private void setVolume(int volume){
        if(pacerMaker!=null){
            pacerMaker.setVolume(volume/ 100f);
        }
    }

    /**
     * Converts the pacer's 0–1 volume to the seek bar scale, e.g. the default 0.05 gives 5; gives
     * 0 when there is no pacer.
     */
    private int getVolume(){
        if(pacerMaker!=null){
            return Math.round(pacerMaker.getVolume() * 100);
        }
        return 0;
    }

    /**
     * Generate list from one number to another
     *
     * @param lower  Lower value
     * @param higher Higher value
     * @return List with values
     */

    public List<String> getListTimes(int lower, int higher)
    {
        List<String> list = new ArrayList<>();
        // Both ends are inclusive, so (10, 12) yields "10", "11", "12", and a lower bound above
        // the higher one yields an empty list.
        for(int i=lower; i<=higher; i++)
        {
            list.add(String.valueOf(i));
        }
        return list ;
    }
}
