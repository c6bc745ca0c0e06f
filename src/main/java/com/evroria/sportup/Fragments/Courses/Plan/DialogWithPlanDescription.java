/*
 * Shows the details of one workout plan, lets the user pick its start date and starts the plan
 * when they confirm. The positive button depends on access: plan owners and premium users start
 * the plan at once, and everyone else is sent to the subscription purchase flow, which starts the
 * plan when it completes. Starting a plan writes the start fields into the shared settings, sends
 * all settings as JSON to the server and then asks the FragmentCourses in the parent manager to
 * refresh. startDate is shared by the date picker and startWorkoutPlan.
 */
package com.evroria.sportup.Fragments.Courses.Plan;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evroria.sportup.Billing.StoreInfo;
import com.evroria.sportup.Billing.StoresManager;
import com.evroria.sportup.Fragments.Courses.FragmentCourses;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.databinding.DialogDescriptionWorkoutsPlanBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingUserData;

public class DialogWithPlanDescription extends DialogFragment {
    private final Plan workoutsPlan;
    /**
     * Initialised to the current moment. The picker changes only year, month and day, so the
     * stored start time keeps the time of day at which the dialog was created.
     */
    private final Calendar startDate = Calendar.getInstance();

    public DialogWithPlanDescription(Plan workoutsPlan) {
        this.workoutsPlan = workoutsPlan;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogDescriptionWorkoutsPlanBinding binding = DialogDescriptionWorkoutsPlanBinding.inflate(getLayoutInflater());

        // Formats as two-digit day, two-digit month and four-digit year separated by dots, both
        // initially and after each pick.
        SimpleDateFormat formatDate = new SimpleDateFormat("dd.MM.yyyy");
        binding.tvDateStartWorkoutsPlan.setText(formatDate.format(startDate.getTime()));

        binding.tvDateStartWorkoutsPlan.setOnClickListener((view)-> {
            // DatePickerDialog uses zero-based months like Calendar, so the picked values go
            // straight into startDate and the current values seed the picker.
            DatePickerDialog dlg = new DatePickerDialog(getContext(), (datePicker, year, month, dayOfMonth) -> {
                startDate.set(year, month, dayOfMonth);
                binding.tvDateStartWorkoutsPlan.setText(formatDate.format(startDate.getTime()));
            }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
            dlg.show();
        });

        // Each optional text hides both its value and its heading when the plan gives null, so no
        // empty section is shown.
        if(workoutsPlan.getDescription() != null){
            binding.tvDescription.setVisibility(View.VISIBLE);
            binding.tvTitleDescription.setVisibility(View.VISIBLE);
            binding.tvDescription.setText(workoutsPlan.getDescription());
        } else {
            binding.tvDescription.setVisibility(View.GONE);
            binding.tvTitleDescription.setVisibility(View.GONE);
        }

        if(workoutsPlan.getInfo() != null){
            binding.tvInfo.setVisibility(View.VISIBLE);
            binding.tvTitleInfo.setVisibility(View.VISIBLE);
            binding.tvInfo.setText(workoutsPlan.getInfo());
        } else {
            binding.tvInfo.setVisibility(View.GONE);
            binding.tvTitleInfo.setVisibility(View.GONE);
        }

        if(workoutsPlan.getWhen() != null){
            binding.tvWhen.setVisibility(View.VISIBLE);
            binding.tvTitleWhen.setVisibility(View.VISIBLE);
            binding.tvWhen.setText(workoutsPlan.getWhen());
        } else {
            binding.tvWhen.setVisibility(View.GONE);
            binding.tvTitleWhen.setVisibility(View.GONE);
        }

        // Formatted with the locale from the settings, using the plan's duration as the argument.
        String durationPlan = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.plan_duration_format), workoutsPlan.getDuration());
        binding.tvDuration.setText(durationPlan);

        AppDialogBuilder builder = new AppDialogBuilder(getContext());

        builder.setIcon(workoutsPlan.getIcon())
                .setTitle(workoutsPlan.getTitle())
                .setView(binding.getRoot())
                .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_no), (dialog, which) -> dialog.cancel());

        // Access is plan ownership or premium status; the same condition colours the button after
        // the dialog is shown.
        if(workoutsPlan.getBelongsToMe() || StoreInfo.isPremium()){
            builder.setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok), (dialog, which) -> {
                dismiss();
                startWorkoutPlan();
            });
        } else {
            builder.setPositiveButton(SportUpApplication.getAppContext().getText(R.string.paywall_subs_button_get_premium), (dialog, which) -> {
                dismiss();
                if(getActivity() != null){
                    // Here the plan starts only from the purchase callback, and nothing happens if
                    // the fragment has no activity.
                    StoresManager.purchaseSubscribe(getActivity().getSupportFragmentManager(), () ->{
                        startWorkoutPlan();
                    });
                }
            });
        }

        AlertDialog dialog = builder.create();
        // The recolouring waits for the show event because the dialog's buttons exist only once it
        // is shown. It turns the get-premium button red.
        dialog.setOnShowListener(dialogInterface -> {
            Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if(!workoutsPlan.getBelongsToMe() && !StoreInfo.isPremium()){
                btnPositive.setTextColor(SportUpApplication.getAppContext().getColor(R.color.material_red));
            }
        });
        return dialog;
    }

    private void startWorkoutPlan(){
        // Resetting the completed index to 0 starts progress at the plan's first workout.
        InMemoryDataHolder.settings.setCompletedWorkoutIndex(0);
        InMemoryDataHolder.settings.setStartPlan(startDate.getTimeInMillis());
        InMemoryDataHolder.settings.setPlanId(WorkoutPlans.getId(workoutsPlan));

        // generate plan uuid
        String uniqId = UUID.randomUUID().toString().substring(0, 8);
        // The plan UUID is the first 8 characters of a random UUID string, which are 8 hex digits.
        InMemoryDataHolder.settings.setPlanUuid(uniqId);

        // Runs after all settings fields are updated, so the JSON sent to the server includes the
        // new plan state.
        saveWorkoutsPlanToServer();
        updateCalendar();
    }

    private void saveWorkoutsPlanToServer() {
        IncomingUserData userData = new IncomingUserData();
        userData.setName(AuthUtils.authorizedUser.getUserDTO().getName());
        userData.setLang(InMemoryDataHolder.settings.getLocale().getISO3Country());
        userData.setCountry(InMemoryDataHolder.settings.getCountry());

        //prepare data for send to server
        userData.setClientData(InMemoryDataHolder.gson.toJson(InMemoryDataHolder.settings));

        // The whole settings object is serialised with the shared Gson instance and sent as client
        // data with the user's name and locale details.
        NetworkService.sendCommandFromClientToServer(ESendData.SAVE_USER_DATA, userData);
    }

    /**
     * Matches the exact class FragmentCourses, so subclasses are skipped. Only the first match is
     * refreshed, and nothing happens if none is attached.
     */
    private void updateCalendar(){
        List<Fragment> fragments = getParentFragmentManager().getFragments();

        for(Fragment fragment : fragments){
            if(fragment.getClass() == FragmentCourses.class){
                FragmentCourses fragmentCourses = (FragmentCourses) fragment;
                fragmentCourses.update();
                break;
            }
        }
    }
}
