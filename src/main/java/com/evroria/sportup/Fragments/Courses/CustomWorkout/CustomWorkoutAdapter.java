/*
 * Shows a custom workout's steps as editable rows and keeps every edit in the adapter's own list
 * of scripts, which is filled from the workout's map when the adapter is built. From each row the
 * user can insert a step below it through a task dialog, delete it, move it up or down, switch
 * between distance and time, or type the amount. Each change replaces, moves or inserts
 * WorkoutScript objects in the list and notifies the RecyclerView where rows must be redrawn.
 * getMap turns the list back into a map keyed by position starting at 0.
 */
package com.evroria.sportup.Fragments.Courses.CustomWorkout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Fragments.Courses.Workout.CommandForScript;
import com.evroria.sportup.Fragments.Courses.Workout.EDuration;
import com.evroria.sportup.Fragments.Courses.Workout.ETask;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.Courses.Workout.WorkoutScript;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.DistanceConverter;
import com.evroria.sportup.Utils.MessageUtils;
import com.evroria.sportup.databinding.RowCustomWorkoutBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public class CustomWorkoutAdapter extends RecyclerView.Adapter<CustomWorkoutAdapter.ViewHolder> {

    /**
     * List order is row order; inserts, removals and swaps change it directly, and getMap reads it
     * back in this order.
     */
    private final List<WorkoutScript> scripts;
    private final ERunType sport;
    /**
     * Below this many steps a new one is added directly; at or above it, adding goes through the
     * premium check.
     */
    private static final int NUMBER_OFF_FREE_TASKS = 10;


    public CustomWorkoutAdapter(Workout customWorkout) {
        // Rows follow the iteration order of the map's values, not the numeric order of its keys.
        this.scripts = new ArrayList<>(customWorkout.getScripts().values());
        sport = customWorkout.getERunType();
    }

    @NonNull
    @Override
    public CustomWorkoutAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowCustomWorkoutBinding rowCustomWorkoutBinding =
                RowCustomWorkoutBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ViewHolder(rowCustomWorkoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomWorkoutAdapter.ViewHolder holder, int position) {
        WorkoutScript script = scripts.get(position);
        if (script != null)
            holder.bind(script);
    }

    @Override
    public int getItemCount() {
        return scripts.size();
    }

    /**
     * Keys run from 0, so a workout built by CustomWorkout with keys 1 to 7 comes back with keys 0
     * to 6.
     */
    public Map<Integer,WorkoutScript> getMap() {
        Map<Integer,WorkoutScript> map = new HashMap<>();
        int i=0;
        for (WorkoutScript s : scripts){
            map.put(i,s);
            i++;
        }
        return map;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final RowCustomWorkoutBinding mBinding;

        ViewHolder(RowCustomWorkoutBinding rowCustomWorkoutBinding) {
            super(rowCustomWorkoutBinding.getRoot());
            mBinding = rowCustomWorkoutBinding;
        }

        /**
         * The last distance in meters and time in seconds seen by this row, so switching the
         * duration type away and back restores the earlier amount instead of a default.
         */
        private int value_distance;
        private int value_time;

        public void bind(WorkoutScript script){

            mBinding.tvTitle.setText(script.getTitle());

            if (script.getDescription() != null)
                mBinding.tvDescription.setText(script.getDescription());
            // Runs before the spinner listener is attached and before its selection is read, so
            // filling the row from the script does not count as a user change.
            showScript(script);

            mBinding.btAdd.setOnClickListener(view -> {
                int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION){
                    // The new step goes directly below the tapped row. With 9 rows the task dialog
                    // opens at once; with 10, the insertion is handed to PremiumChecker as the
                    // action to run, together with a message that names the limit.
                    if (scripts.size() < NUMBER_OFF_FREE_TASKS)
                        addWorkoutTask(position+1);
                    else
                        PremiumChecker.checkPremiumAndExecute(
                            String.format(
                                InMemoryDataHolder.settings.getLocale(),
                            SportUpApplication.getAppContext().getString(R.string.description_of_premium_for_custom_workouts),
                                    NUMBER_OFF_FREE_TASKS),
                            () -> addWorkoutTask(position+1));
                }
            });

            mBinding.btRemove.setOnClickListener(view -> {
                // The last remaining row cannot be deleted; in that case the else branch rebinds
                // row 0 and shows an error snackbar.
                if (scripts.size() > 1){
                    int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION){
                        CustomWorkoutAdapter.this.scripts.remove(position);
                        // Up/Down visibility is set only in bind. When few rows remain or the
                        // first or last row is removed, every row is rebound so the edge buttons
                        // are updated.
                        if (scripts.size() < 3 || position < 1 || position >= scripts.size())
                            CustomWorkoutAdapter.this.notifyDataSetChanged();
                        else
                            CustomWorkoutAdapter.this.notifyItemRemoved(position);
                    }
                } else {
                    CustomWorkoutAdapter.this.notifyItemChanged(0);
                    MessageUtils.showSnackBar(SportUpApplication.getAppContext().getString(R.string.custom_workout_deletion_error));
                }
            });

            // Up is hidden on the first row and Down on the last, so the swaps below stay inside
            // the list while this visibility is current; with a single row both are hidden.
            final int position = getAbsoluteAdapterPosition();
            if (scripts.size() > 1){
                if (position != RecyclerView.NO_POSITION) {
                    if (position == 0)
                        mBinding.btUp.setVisibility(View.INVISIBLE);
                    else
                        mBinding.btUp.setVisibility(View.VISIBLE);
                    if (position+1 == scripts.size())
                        mBinding.btDown.setVisibility(View.INVISIBLE);
                    else
                        mBinding.btDown.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.btUp.setVisibility(View.INVISIBLE);
                mBinding.btDown.setVisibility(View.INVISIBLE);
            }
            mBinding.btUp.setOnClickListener(view -> {
                int pos = getAbsoluteAdapterPosition();
                if (pos != RecyclerView.NO_POSITION){
                    Collections.swap(scripts,pos-1,pos);
                    // Both swapped rows are rebound so their contents and edge buttons match their
                    // new positions.
                    CustomWorkoutAdapter.this.notifyItemRangeChanged(pos-1, 2);
                }
            });
            mBinding.btDown.setOnClickListener(view -> {
                int pos = getAbsoluteAdapterPosition();
                if (pos != RecyclerView.NO_POSITION){
                    Collections.swap(scripts,pos,pos+1);
                    CustomWorkoutAdapter.this.notifyItemRangeChanged(pos, 2);
                }
            });

            // Reset on every bind to 500 meters and 180 seconds, the amounts a row gets when it
            // switches to a duration type it has not shown yet.
            value_distance = 500;
            value_time = 3*60 /*3 minutes*/;

            // Holds the last spinner index already handled. onItemSelected acts only when the
            // index differs, so callbacks that repeat the current selection leave the script
            // alone.
            final AtomicInteger prefSelectedItemPosition = new AtomicInteger(mBinding.duration.spDurationType.getSelectedItemPosition());
            mBinding.duration.spDurationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int selectedInSpinner, long l) {
                    int pos = getAbsoluteAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION){
                        WorkoutScript script = scripts.get(pos);
                        ETask taskType = ETask.valueOfLabel(script.getType());
                        if (selectedInSpinner != prefSelectedItemPosition.get()){
                            prefSelectedItemPosition.set(selectedInSpinner);
                            WorkoutScript workoutScript;
                            // Index 0 is distance and 1 is time, as in showScript. Switching to
                            // distance saves the current time in seconds (120000 ms becomes 120)
                            // and builds a distance step from value_distance. Switching to time
                            // saves the current meters and builds a time step from value_time.
                            if (selectedInSpinner == 0) {
                                value_time = Math.round(script.getCommands().get(0).getMaxValue() / 1000f);
                                workoutScript= CustomTask.getScript(sport, taskType, EDuration.DISTANCE, value_distance);
                            } else {
                                value_distance = Math.round(script.getCommands().get(0).getMaxValue());
                                workoutScript = CustomTask.getScript(sport, taskType, EDuration.TIME, value_time);
                            }
                            scripts.set(pos,workoutScript);
                            showScript(workoutScript);
                            // The amount just shown becomes the hint, which the text watcher uses
                            // when the field is emptied.
                            mBinding.duration.etValue.setHint(mBinding.duration.etValue.getText().toString());
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {}
            });

            mBinding.duration.etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    int pos = getAbsoluteAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION){
                        int value;
                        // An empty field falls back to the hint, so clearing the text keeps the
                        // last shown amount.
                        if (charSequence.length() > 0)
                            value = Integer.parseInt(charSequence.toString());
                        else
                            value = Integer.parseInt(mBinding.duration.etValue.getHint().toString());
                        // A distance is typed in the unit that the field shows.
                        if (mBinding.duration.spDurationType.getSelectedItemPosition() == 0)
                            value = Math.round(DistanceConverter.toMeters(value));

                        WorkoutScript script = scripts.get(pos);
                        // A new script replaces the old one only when the value differs from the
                        // stored maxValue. The adapter is not notified, so the row is not rebound
                        // while the user types.
                        if (script.getCommands().get(0).getMaxValue() != value) {
                            ETask taskType = ETask.valueOfLabel(script.getType());
                            // A typed time is taken as seconds, which getScript converts to
                            // milliseconds, while a distance has already been converted to meters
                            // above.
                            if (mBinding.duration.spDurationType.getSelectedItemPosition() == 0)
                                scripts.set(pos,CustomTask.getScript(sport, taskType, EDuration.DISTANCE, value));
                            else
                                scripts.set(pos,CustomTask.getScript(sport, taskType, EDuration.TIME, value));
                        }
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {}
            });
        }


        /**
         * Sets the spinner, the amount and its unit from the script's first command. Time is shown
         * in whole seconds, rounded from milliseconds, and distance in the unit DistanceConverter
         * reports.
         */
        void showScript(WorkoutScript script){
            if (script != null) {
                final CommandForScript command = script.getCommands().get(0);
                switch (script.getCommands().get(0).getCommand()){
                    case TIME:
                        mBinding.duration.spDurationType.setSelection(1);
                        mBinding.duration.etValue.setText(String.valueOf(Math.round(command.getMaxValue()/1000f)));
                        mBinding.duration.tvUnit.setText(SportUpApplication.getAppContext().getText(R.string.unit_short_sec));
                        break;
                    case DISTANCE:
                        mBinding.duration.spDurationType.setSelection(0);
                        mBinding.duration.etValue.setText(DistanceConverter.getValue(command.getMaxValue()));
                        mBinding.duration.tvUnit.setText(DistanceConverter.getUnit());
                        break;
                }
            }
        }

        /**
         * pos is the index after the tapped row, so the chosen step appears directly beneath it.
         */
        void addWorkoutTask(int pos) {
            new TaskChooseDialog(sport, script -> {
                CustomWorkoutAdapter.this.scripts.add(pos,script);
                // With three rows or fewer after the insert, every row is rebound so the Up and
                // Down buttons of the edge rows are refreshed.
                if (scripts.size() > 3)
                    CustomWorkoutAdapter.this.notifyItemInserted(pos);
                else
                    CustomWorkoutAdapter.this.notifyDataSetChanged();
            }).show(MainActivity.getInstance().getSupportFragmentManager(), "choose task dialog for workout");
        }

    }

    public static int getNUMBER_OFF_FREE_TASKS() {
        return NUMBER_OFF_FREE_TASKS;
    }
}
