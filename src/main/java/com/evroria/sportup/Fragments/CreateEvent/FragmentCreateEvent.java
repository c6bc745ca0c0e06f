/*
 * Builds the screen for creating a sport event and turns its inputs into either a workout start or
 * a new room request. onCreateView wires the sport spinner, distance picker, switches, panels and
 * the start button, restoring the last sport and distance indexes from prefs; onResume resets the
 * start date and time and re-attaches the date, time and fast-start listeners. The listeners share
 * the fields sportType, distance, day and workout, and the start button reads them through
 * createRoom. Sport or distance changes are passed to MatchingEventWatcher.sendRequestWithDelay
 * with the distance converted by UnitConverter.
 */
package com.evroria.sportup.Fragments.CreateEvent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.Billing.PremiumChecker;
import com.evroria.sportup.Fragments.Courses.CustomWorkout.FragmentCustomWorkout;
import com.evroria.sportup.Fragments.Courses.Workout.DialogCreateWorkout;
import com.evroria.sportup.Fragments.Courses.Workout.Workout;
import com.evroria.sportup.Fragments.CreateEvent.Matching.MatchingEventWatcher;
import com.evroria.sportup.Fragments.CreateEvent.PathViewer.PathViewerFragment;
import com.evroria.sportup.Fragments.HeartRate.FragmentHeartRateSettings;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.OffLineMode.OffLineMode;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AnimationUtils;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.Utils.FragmentWidget;
import com.evroria.sportup.Utils.KeyboardUtils;
import com.evroria.sportup.Utils.MessageUtils;
import com.evroria.sportup.Utils.URLdecodec;
import com.evroria.sportup.databinding.FragmentCreateEventBinding;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import ru.dranotra.italk.webrtc.objects.enums.ELang;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;

public class FragmentCreateEvent extends Fragment {

    /**
     * View binding created in onCreateView; every listener and helper below reads widgets through
     * it.
     */
    private FragmentCreateEventBinding mBinding;
    /**
     * Days ahead an event may be scheduled without premium; the start button checks this before
     * MAXIMUM_TIME_IN_DAYS_FOR_PREMIUM.
     */
    public final int MAXIMUM_TIME_IN_DAYS = 3;
    public final int MAXIMUM_TIME_IN_DAYS_FOR_PREMIUM = 30;
    /**
     * Offset added to the current time for the default start, and for the replacement start when
     * the chosen time has passed.
     */
    public final int MINUTES_BEFORE_START_FROM_CURRENT_TIME = 15;
    /**
     * Sport chosen in the spinner; it goes into the room event and the matching requests.
     */
    private ERunType sportType;
    /**
     * Planned start moment. The date and time pickers edit it in place, and the start button may
     * replace it before createRoom reads its milliseconds.
     */
    private GregorianCalendar day;

    private final String PREFS_KEY_INDEX_SPORT_TYPE = "index_sport_type";
    private final String PREFS_KEY_INDEX_DISTANCE = "index_distance";
    /**
     * Distance as shown in the picker (value d sits at index d - 1). It is converted by
     * UnitConverter.convertDistance before it leaves the fragment. It holds 3 until the
     * scroll-stop listener sets it.
     */
    private final AtomicInteger distance = new AtomicInteger(3);
    /**
     * Workout built by the custom workout or path overlays; createRoom passes it on only while the
     * workout or path switch is checked.
     */
    private Workout workout;


    public FragmentCreateEvent() {
        sportType = ERunType.BEG;
        day = new GregorianCalendar();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the subscribe call in onResume.
        NetworkSubscribers.unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        NetworkSubscribers.subscribe(this);
        // Fast start is forced on at every resume, whatever the switch showed before.
        setFastStartSettings(true);
        mBinding.swFastStart.setOnClickListener(v -> setFastStartSettings(mBinding.swFastStart.isChecked()));

        //<editor-fold desc="ДАТА">
        var localDateTime = LocalDateTime.now().plusMinutes(MINUTES_BEFORE_START_FROM_CURRENT_TIME);
        // The start is recomputed on every resume, so a date picked earlier is dropped. Example:
        // resumed at 18:50 gives 19:05 today.
        day = GregorianCalendar.from(ZonedDateTime.of(localDateTime, ZoneId.systemDefault()));
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yy", InMemoryDataHolder.settings.getLocale());

        mBinding.tvDateStart.setText(formatter.format(day.getTime()));
        mBinding.tvDateStart.setOnClickListener(v -> {
            new DatePickerDialog(getContext(), (view, year, monthOfYear, dayOfMonth) -> {
                // Only year, month and day change; the hour and minute already in day are kept.
                day.set(year, monthOfYear, dayOfMonth);
                mBinding.tvDateStart.setText(formatter.format(day.getTime()));
            }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
        });
        //</editor-fold>

        //<editor-fold desc="ВРЕМЯ">
        SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm", InMemoryDataHolder.settings.getLocale());
        mBinding.tvTimeStart.setText(formatterTime.format(day.getTime()));

        mBinding.tvTimeStart.setOnClickListener(v -> {
            new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
                // Writes the new hour and minute onto the date already chosen, so the two pickers
                // can be used in either order.
                day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
                mBinding.tvTimeStart.setText(formatterTime.format(day.getTime()));
            }, day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE), true).show();
        });
        //</editor-fold>
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentCreateEventBinding.inflate(getLayoutInflater());


        mBinding.tvUnit.setText(UnitConverter.eMeasureToString(EMeasureType.DISTANCE));

        /*------------------------------------------------
        Спортивная активность для создания события
        * */
        mBinding.choseOfSport.spinnerID.setAdapter(new SportTypeAdapter());
        mBinding.choseOfSport.spinnerID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View v, final int position, long id) {
                // Spinner positions map straight to ERunType ordinals, so the adapter's order must
                // match the enum.
                sportType = ERunType.byOrdinal(position);
                // The sport's label becomes the room-name hint; generateEventName falls back to
                // the user name, not to this hint, when the field is left empty.
                mBinding.etRoomName.setHint((CharSequence) SportTypeAdapter.getSportTypes().get(position));
                // Stores the index so the same sport is preselected next time the view is created.
                InMemoryDataHolder.prefs.edit().putInt(PREFS_KEY_INDEX_SPORT_TYPE, position).apply();
                MatchingEventWatcher.sendRequestWithDelay(sportType, (int) UnitConverter.convertDistance(distance.get()));
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Restores the saved sport, defaulting to index 0. sportType is set and a matching request
        // is sent here as well as in the listener.
        int indexSportType = InMemoryDataHolder.prefs.getInt(PREFS_KEY_INDEX_SPORT_TYPE, 0);
        mBinding.choseOfSport.spinnerID.setSelection(indexSportType);
        sportType = ERunType.byOrdinal(indexSportType);
        MatchingEventWatcher.sendRequestWithDelay(sportType, (int) UnitConverter.convertDistance(distance.get()));

        /*------------------------------------------------
         Выбор дистанции
        * */
        PickerLayoutManager pickerLayoutManager = new PickerLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        pickerLayoutManager.setChangeAlpha(true);
        pickerLayoutManager.setScaleDownBy(0.6f);
        pickerLayoutManager.setScaleDownDistance(0.9f);
        mBinding.rvDistance.setLayoutManager(pickerLayoutManager);
        // Offers the distances "1" to "100"; the entry at index i reads i + 1.
        mBinding.rvDistance.setAdapter(new PickerAdapter(getListDistances(100)));

        // The saved index defaults to distance - 1, i.e. 2, which is the item "3".
        int position = InMemoryDataHolder.prefs.getInt(PREFS_KEY_INDEX_DISTANCE, distance.get() - 1);
        mBinding.rvDistance.scrollToPosition(position);
        mBinding.rvDistance.smoothScrollToPosition(position);

        pickerLayoutManager.setOnScrollStopListener(view -> {
            // The centred item's text is the distance itself; parsing works because
            // getListDistances only makes numbers.
            int d = Integer.parseInt(((TextView) view).getText().toString());
            distance.set(d);
            // Index d - 1 holds the value d, so this recentres the picker on the value just
            // chosen.
            mBinding.rvDistance.smoothScrollToPosition(d - 1);
            InMemoryDataHolder.prefs.edit().putInt(PREFS_KEY_INDEX_DISTANCE, d - 1).apply();
            int value = (int) UnitConverter.convertDistance(distance.get());
            MatchingEventWatcher.sendRequestWithDelay(sportType, value);
        });


        /* ------------------------------------------------
        Включить приватный режим
        * */
        mBinding.swPrivate.setOnClickListener(v -> {
            Analytics.send("clicked_premium_private_room");
            // The state the tap produced is captured before the premium check, so the callback can
            // re-apply it.
            boolean isChecked = mBinding.swPrivate.isChecked();
            boolean ok = PremiumChecker.checkPremiumAndExecute(getChildFragmentManager(),
                    SportUpApplication.getAppContext().getString(R.string.description_get_premium_dialog_private_room),
                    () -> {
                        mBinding.swPrivate.setChecked(isChecked);
                    });
            if (!ok) {
                // When the check returns false the switch is forced off, so a private room cannot
                // be chosen that way.
                mBinding.swPrivate.setChecked(false);
            }
        });

        /* ------------------------------------------------
        Тренировка
        * */
        Activity activity = getActivity();
        mBinding.workout.setOnClickListener(v -> {
            // A tap that turns the switch on unchecks it at once; it is only re-checked once the
            // overlay returns a non-null workout.
            if (mBinding.workout.isChecked()) {
                mBinding.workout.setChecked(false);
                if (activity != null) {
                    FragmentCustomWorkout fragmentCustomWorkout = new FragmentCustomWorkout(sportType);
                    // The overlay is attached to the activity's content root, so it covers the
                    // whole window, not just this fragment.
                    ViewGroup viewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);

                    final FragmentWidget customWorkoutWidget = new FragmentWidget(viewGroup, fragmentCustomWorkout);
                    fragmentCustomWorkout.setCallback((w) -> {
                        customWorkoutWidget.remove(() -> {
                            if (w != null) {
                                // When a path was already chosen, its pathway is moved into the
                                // newly returned workout so it is not lost.
                                if (mBinding.path.isChecked())
                                    w.setPathway(workout.getPathway());
                                workout = w;
                                mBinding.workout.setChecked(true);
                            }
                        });
                    });
                }
            } else {
                // Turning the switch off does not clear workout; createRoom simply stops using it
                // while neither switch is checked.
                mBinding.workout.setChecked(false);
            }
        });

        /* ------------------------------------------------
        Маршрут тренировки
        * */
        mBinding.path.setOnClickListener(v -> {
            if (mBinding.path.isChecked()) {
                if (activity != null) {
                    mBinding.path.setChecked(false);
                    PathViewerFragment fragment = new PathViewerFragment();
                    ViewGroup viewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);

                    final FragmentWidget mapWidget = new FragmentWidget(viewGroup, fragment);
                    fragment.setCallback((pathway) -> {
                        mapWidget.remove(() -> {
                            // A null or empty pathway leaves the switch unchecked and the workout
                            // untouched.
                            if (pathway != null && !pathway.isEmpty()) {
                                // When a workout is already active, the pathway is attached to it;
                                // otherwise a new workout is built around the route alone.
                                if (mBinding.workout.isChecked() && workout != null) {
                                    workout.setPathway(pathway);
                                } else {
                                    workout = Workout.builder()
                                            .uuid(UUID.randomUUID().toString().substring(0, 8))
                                            .creator(AuthUtils.authorizedUser.getUserDTO().getName())
                                            .uuidCreator(AuthUtils.authorizedUser.getUserDTO().getUuid())
                                            .date(System.currentTimeMillis())
                                            .id(8)
                                            .pathway(pathway)
                                            .title(generateEventName())
                                            .description(SportUpApplication.getAppContext().getString(R.string.title_workout_with_map))
                                            .info(SportUpApplication.getAppContext().getString(R.string.info_workout_with_map))
                                            .when(SportUpApplication.getAppContext().getString(R.string.when_need_workout_with_map))
                                            .eRunType(sportType)
                                            .distance(Math.round(fragment.getDistance()))
                                            .belongsToMe(true)
                                            .build();
                                }
                                mBinding.path.setChecked(true);
                            }
                        });
                    });
                }

            } else {
                mBinding.path.setChecked(false);
            }
        });

        /* ------------------------------------------------
        Показать/Скрыть дополнительные настройки
        * */
        mBinding.arrow.setOnClickListener(v -> {
            // A non-zero height means the panel is open, so the tap collapses it to 0 over 500 ms.
            if (mBinding.hiddenView.getHeight() != 0) {
                AnimationUtils.collapse(mBinding.hiddenView, 500, 0);
                mBinding.arrow.setChipIconResource(R.drawable.ic_arrow_down);
                mBinding.arrow.setText(R.string.button_more);
            } else {
                // Posted so the measuring runs after the current layout pass.
                mBinding.hiddenView.post(() -> {
                    mBinding.hiddenView.measure(View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED);
                    int targetHeight = mBinding.hiddenView.getMeasuredHeight();

                    mBinding.layoutDelayedStart.measure(View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED);
                    int targetHeightDelayedStart = mBinding.layoutDelayedStart.getMeasuredHeight();

                    mBinding.arrow.setChipIconResource(R.drawable.ic_arrow_up);
                    mBinding.arrow.setText(R.string.button_hide);
                    // The panel opens to the combined measured heights of hiddenView and
                    // layoutDelayedStart.
                    AnimationUtils.expand(mBinding.hiddenView, 500, targetHeight + targetHeightDelayedStart);

                });
            }
        });

        /* ------------------------------------------------
        Кнопка "СТАРТ" (Создать событие)
        * */
        mBinding.btStart.setOnClickListener(v -> {

            if (AuthUtils.authorizedUser.getUserDTO() == null) {
                Toast.makeText(getContext(), R.string.message_no_current_user, Toast.LENGTH_SHORT).show();
                return;
            }

            // Three cases follow. A future start within 3 days (259,200,000 ms) is created
            // directly. A later start goes through the premium check and the 30-day limit. A past
            // start is moved to now plus 15 minutes.
            if (day.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                if (day.getTimeInMillis() < (Calendar.getInstance().getTimeInMillis() + dayToMillisecond(MAXIMUM_TIME_IN_DAYS))) {
                    createRoom();
                } else {
                    // gc refers to the same calendar object as day; the callback assigns it back
                    // to day before checking it.
                    GregorianCalendar gc = day;
                    Analytics.send("clicked_premium_room_creation_time");
                    String text = String.format(InMemoryDataHolder.settings.getLocale(),
                            SportUpApplication.getAppContext().getString(R.string.description_get_premium_long_period_before_the_event),
                            MAXIMUM_TIME_IN_DAYS_FOR_PREMIUM);
                    PremiumChecker.checkPremiumAndExecute(getChildFragmentManager(),
                            text,
                            () -> {
                                day = gc;
                                // Even with premium, starts beyond 30 days are refused with a
                                // snackbar.
                                if (day.getTimeInMillis() < (Calendar.getInstance().getTimeInMillis() + dayToMillisecond(MAXIMUM_TIME_IN_DAYS_FOR_PREMIUM))) {
                                    createRoom();
                                } else {
                                    String message = String.format(InMemoryDataHolder.settings.getLocale(),
                                            SportUpApplication.getAppContext().getString(R.string.message_event_in_the_future),
                                            MAXIMUM_TIME_IN_DAYS_FOR_PREMIUM);
                                    MessageUtils.showSnackBar(message);
                                }

                            });
                }
            } else {
                // Replacement start for a time that has already passed. Example: pressed at 10:00
                // with 09:30 chosen, the event moves to 10:15.
                GregorianCalendar gc = GregorianCalendar.from(ZonedDateTime.of(LocalDateTime.now().plusMinutes(MINUTES_BEFORE_START_FROM_CURRENT_TIME),
                        ZoneId.systemDefault()));

                // Without fast start the user must confirm the new time in a dialog; with fast
                // start it is applied silently.
                if (!mBinding.swFastStart.isChecked()) {
                    SimpleDateFormat formatterDate = new SimpleDateFormat("dd.MM.yy", InMemoryDataHolder.settings.getLocale());
                    SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm", InMemoryDataHolder.settings.getLocale());
                    // Указанное время прошло, назначим на ..
                    String date = String.format(InMemoryDataHolder.settings.getLocale(),
                            SportUpApplication.getAppContext().getString(R.string.message_event_in_the_past),
                            formatterDate.format(gc.getTime()),
                            formatterTime.format(gc.getTime()));
                    new AppDialogBuilder(v.getContext())
                            .setTitle(R.string.message_warning)
                            .setMessage(date)
                            .setIcon(R.drawable.ic_question_mark_orange)
                            .setNegativeButton(SportUpApplication.getAppContext().getString(R.string.button_cancel), (dialog, id) -> {
                                dialog.cancel();
                            })
                            .setPositiveButton((SportUpApplication.getAppContext().getString(R.string.button_yes)), (dialog, id) -> {
                                day = gc;
                                createRoom();

                            })
                            .create().show();
                } else {
                    day = gc;
                    createRoom();
                }
            }
        });

        /* ------------------------------------------------
        Свободная дистанция
        * */
        mBinding.switchFreeDistance.setOnClickListener(v -> {
            // The switch being checked means a fixed distance: the picker is shown, FreeDistance
            // is turned off and a matching request is sent.
            if (mBinding.switchFreeDistance.isChecked()) {
                FreeDistance.setChecked(false);
                mBinding.layoutDistance.setVisibility(View.VISIBLE);
                mBinding.aboutFreeDistance.setVisibility(View.GONE);
                int d = (int) UnitConverter.convertDistance(distance.get());
                MatchingEventWatcher.sendRequestWithDelay(sportType, d);
            } else {
                // Unchecking selects free distance: the picker is hidden and
                // createRoomWithoutWorkout sends FreeDistance.DISTANCE.
                FreeDistance.setChecked(true);
                mBinding.layoutDistance.setVisibility(View.GONE);
                mBinding.aboutFreeDistance.setVisibility(View.VISIBLE);
            }
        });

        /* ------------------------------------------------
        Настройки сердечного ритма
        * */
        FragmentHeartRateSettings fragmentHeartRateSettings = new FragmentHeartRateSettings();
        // Hosts the heart-rate settings in the child container fragmentHeartRateSensor.
        FragmentUtils.replace(getChildFragmentManager(), R.id.fragmentHeartRateSensor, fragmentHeartRateSettings, null);

        return mBinding.getRoot();
    }

    private long dayToMillisecond(int day) {
        // Widened to long before multiplying. Example: 30 days gives 2,592,000,000 ms, which is
        // past the int range.
        return day * 24L * 60 * 60 * 1000;
    }

    /**
     * The user name is decoded before it is joined with the typed text, and the whole result is
     * encoded once. Example: "Morning run" becomes the encoded form of "Morning run (user name)";
     * an empty field gives just the user name.
     */
    private String generateEventName() {
        String tempEventName = mBinding.etRoomName.getText().toString();
        if (tempEventName.isEmpty()) {
            return URLdecodec.encode(URLdecodec.decode(AuthUtils.authorizedUser.getUserDTO().getName()));
        } else {
            return URLdecodec.encode(tempEventName + " (" + URLdecodec.decode(AuthUtils.authorizedUser.getUserDTO().getName()) + ")");
        }
    }

    private void createRoom() {
        // Any chosen path or workout sends the request through DialogCreateWorkout with the stored
        // workout instead of building an IncomingEvent here.
        if (mBinding.path.isChecked() || mBinding.workout.isChecked())
            DialogCreateWorkout.startWorkout(workout);
        else
            createRoomWithoutWorkout();
    }

    private void createRoomWithoutWorkout() {
        IncomingEvent event = new IncomingEvent();

        event.setDesc(generateEventName());
        // The private switch picks the access type; it only stays checked after the premium check
        // passes.
        if (mBinding.swPrivate.isChecked()) {
            event.setType(ERoomAccess.PRIVATE);
        } else {
            event.setType(ERoomAccess.PUBLIC);
        }
        // The language is always EN whatever the app locale.
        event.setLang(ELang.EN);
        event.setRunType(sportType);
        // The picker distance is used only when free distance is off.
        if (!FreeDistance.isEnable()) {
            event.setDistance((int) UnitConverter.convertDistance(distance.get()));
        } else {
            event.setDistance(FreeDistance.DISTANCE);
        }
        event.setAutoStart(mBinding.swAutoStart.isChecked());

        // day was already set by the pickers or replaced by the start button's checks before this
        // point.
        event.setStartTime(day.getTimeInMillis());
        // In offline mode the event is handed to OffLineMode instead of being sent as
        // ROOM_CREATE_EVENT.
        if (!OffLineMode.isOffLineMode()) {
            NetworkService.sendCommandFromClientToServer(ESendData.ROOM_CREATE_EVENT, event);
        } else {
            OffLineMode.createEvent(event);
        }

        Analytics.send("created_event");
        KeyboardUtils.hideKeyboard(mBinding.getRoot());
    }

    public List<String> getListDistances(int size) {
        // Values start at 1, so a size of 0 or less returns an empty list.
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= size; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private void setFastStartSettings(boolean isChecked) {
        // Stores the flag in settings as well as on the switch, so both stay in step.
        InMemoryDataHolder.settings.setFastStart(isChecked);
        mBinding.swFastStart.setChecked(isChecked);
        if (isChecked) {
            // Fades the delayed-start block over 700 ms and sets it to GONE only when the fade
            // ends, so it stops taking space.
            AnimationUtils.setInvisible(mBinding.layoutDelayedStart, 700, () -> mBinding.layoutDelayedStart.setVisibility(View.GONE));
        } else {
            // Made VISIBLE first so the fade-in can be seen.
            mBinding.layoutDelayedStart.setVisibility(View.VISIBLE);
            AnimationUtils.setVisible(mBinding.layoutDelayedStart, 700, null);
        }
    }
}
