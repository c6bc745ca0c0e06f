/*
 * Builds the user profile screen: on each resume it fills spinners for language, country, gender,
 * unit system and pace-or-speed display, plus the weight, height and birthday fields, from the
 * shared InMemoryDataHolder.settings object, and writes each user change straight back to it. The
 * heart-rate zones fragment is embedded as a child, and keeping its instance lets gender and
 * birthday changes recalculate zones through HeartRateZones and then refresh that child. Language
 * and unit-system changes also call MainActivity.getInstance().startUI(5). Each listener compares
 * the new value with the stored one first, so the callbacks spinners fire for their initial
 * selection leave settings unchanged.
 */
package com.evroria.sportup.Fragments.User;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.FragmentHeartRateZones;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZones;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EGender;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.Settings.ESystemMeasures;
import com.evroria.sportup.Settings.Locales;
import com.evroria.sportup.Settings.Localization;
import com.evroria.sportup.Utils.AccountDeletionDialogs;
import com.evroria.sportup.Utils.DateUtils;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.databinding.FragmentUserProfilesBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

public class FragmentUserProfile extends Fragment {
    private FragmentUserProfilesBinding mBinding;
    /**
     * Locale list whose order defines the country spinner rows; the country listener and
     * Country.findIndex both index into it, so the rows and this list must keep the same order.
     */
    private final List<Locale> countries = Country.getCountries();
    /**
     * Created once per fragment object and kept so the listeners below call updateHeartRateZones
     * on the same instance that onCreateView puts in the child container.
     */
    private final FragmentHeartRateZones fragmentHeartRateZones = new FragmentHeartRateZones();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentUserProfilesBinding.inflate(getLayoutInflater(), container, false);
        // The child fragment manager ties the heart-rate zones fragment to this fragment's
        // lifecycle; it goes into the R.id.fragmentHeartRateZones container of the inflated
        // layout.
        FragmentUtils.replace(getChildFragmentManager(), R.id.fragmentHeartRateZones, fragmentHeartRateZones, null);
        return mBinding.getRoot();
    }

    @Override
    public void onResume(){
        // All adapters and listeners are rebuilt here rather than in onCreateView, so the labels
        // and selections are read from settings again each time the screen resumes.
        super.onResume();

        // Each language is named in its own locale with the first letter upper-cased, e.g. French
        // gives "français", which becomes "Français"; the list keeps the order of
        // Locales.getLocales().
        List<String> names = Arrays.stream(Locales.getLocales())
                .map(locale -> {
                    String languageName = locale.getDisplayName(locale);
                    return languageName.substring(0,1).toUpperCase() + languageName.substring(1);
                })
                .collect(Collectors.toList());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item,R.id.item, names);
        mBinding.spinnerLanguage.setAdapter(adapter);
        mBinding.spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int position, long selectedId) {
                // The position maps back into the same Locales.getLocales() array the names were
                // built from; comparing only language codes means a locale that differs just by
                // region does not trigger the update.
                Locale currentLanguage = Locales.getLocales()[position];
                if(!InMemoryDataHolder.settings.getLocale().getLanguage().equals(currentLanguage.getLanguage())) {
                    InMemoryDataHolder.settings.setLocale(currentLanguage);
                    Localization.setLocale(currentLanguage);
                    // startUI runs only after both the stored setting and Localization hold the
                    // new locale, so whatever it builds reads the new language.
                    MainActivity.getInstance().startUI(5);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // getIndex returns null when the stored locale has no match, and then no selection is
        // applied.
        Integer position = Locales.getIndex(InMemoryDataHolder.settings.getLocale());
        if( position != null) {
            mBinding.spinnerLanguage.setSelection(position);
        }

        // This local list shadows the field, which is why the listener reaches the Locale list
        // through FragmentUserProfile.this.countries; the format uses the app's chosen locale, but
        // getDisplayCountry() without an argument names the country in the JVM default locale.
        List<String> countries = this.countries.stream()
                .map(country -> String.format(InMemoryDataHolder.settings.getLocale(), "%s %s", Country.countryToEmoji(country.getCountry()), country.getDisplayCountry()))
                .collect(Collectors.toList());
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, R.id.item, countries);
        mBinding.spinnerCountry.setAdapter(countryAdapter);
        mBinding.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int position, long selectedId) {
                // Settings store the three-letter ISO code, e.g. a Locale for Germany gives "DEU",
                // the same form as the fallback taken from Locale.getDefault() below.
                String newCountry = FragmentUserProfile.this.countries.get(position).getISO3Country();
                if(!newCountry.equals(InMemoryDataHolder.settings.getCountry())) {
                    InMemoryDataHolder.settings.setCountry(newCountry);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // When no country is stored, the device default locale's three-letter code stands in.
        String country = Optional.ofNullable(InMemoryDataHolder.settings.getCountry()).orElse(Locale.getDefault().getISO3Country());
        int index = Country.findIndex(this.countries, country);
        // Only a found index applies the selection and saves the fallback.
        if(index >= 0) {
            mBinding.spinnerCountry.setSelection(index);
            InMemoryDataHolder.settings.setCountry(country);
        }


        // Row positions map to EGender ordinals in both directions, so the order of
        // R.array.type_gender must match the declaration order of EGender.
        final String[] gender = getResources().getStringArray(R.array.type_gender);
        ArrayAdapter<String> arrayAdapterType = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, R.id.item, gender);
        mBinding.userGender.setAdapter(arrayAdapterType);
        mBinding.userGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int position, long selectedId) {
                EGender type = EGender.byOrdinal(position);
                if(type != InMemoryDataHolder.settings.getGender()) {
                    InMemoryDataHolder.settings.setGender(type);
                    // Zones are recalculated before the child view is refreshed, so it shows
                    // values for the new gender.
                    HeartRateZones.calculateHeartRateZones();
                    fragmentHeartRateZones.updateHeartRateZones();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The listener is already attached, and its equality check keeps the callback for this
        // initial selection from recomputing zones.
        mBinding.userGender.setSelection(InMemoryDataHolder.settings.getGender().ordinal());

        // Weight and height are kept as strings in settings, and each keystroke stores the whole
        // current text.
        mBinding.userWeight.setText(InMemoryDataHolder.settings.getWeight());
        mBinding.userWeight.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any exception from reading or storing the text is caught and marks the field
                // with an error instead of propagating out of the text-change callback.
                try {
                    String weight = s.toString();
                    if(!weight.equals(InMemoryDataHolder.settings.getWeight())) {
                        InMemoryDataHolder.settings.setWeight(weight);
                    }
                }
                catch(Exception e) {
                    mBinding.userWeight.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same pattern as weight: the full text is stored on every change, and a failure marks the
        // field.
        mBinding.userHeight.setText(InMemoryDataHolder.settings.getHeight());
        mBinding.userHeight.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String height = s.toString();
                    if(!height.equals(InMemoryDataHolder.settings.getHeight())) {
                        InMemoryDataHolder.settings.setHeight(height);
                    }
                }
                catch(Exception e) {
                    mBinding.userHeight.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // As with gender, the row order of R.array.type_system_measures must match the
        // ESystemMeasures ordinals.
        final String[] systemMeasures = getResources().getStringArray(R.array.type_system_measures);
        arrayAdapterType = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, R.id.item, systemMeasures);
        mBinding.spinnerUnits.setAdapter(arrayAdapterType);
        mBinding.spinnerUnits.setSelection(InMemoryDataHolder.settings.getSystemMeasures().ordinal());
        mBinding.spinnerUnits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int position, long selectedId) {
                // Reads the spinner's current position, which equals the position parameter in
                // this callback.
                ESystemMeasures type = ESystemMeasures.byOrdinal(mBinding.spinnerUnits.getSelectedItemPosition());
                if(InMemoryDataHolder.settings.getSystemMeasures() != type) {
                    InMemoryDataHolder.settings.setSystemMeasures(type);
                    // Only a real change of unit system reaches startUI; the pace and speed labels
                    // built below depend on the unit system.
                    MainActivity.getInstance().startUI(5);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Row 0 is always a pace unit and row 1 a speed unit, in kilometres for METRIC and miles
        // otherwise; the listener below relies on that order.
        List<String> measure = new ArrayList<>();
        if(InMemoryDataHolder.settings.getSystemMeasures() == ESystemMeasures.METRIC) {
            measure.add(getResources().getString(R.string.unit_pace_km));
            measure.add(getResources().getString(R.string.unit_speed_km));
        }
        else {
            measure.add(getResources().getString(R.string.unit_pace_mi));
            measure.add(getResources().getString(R.string.unit_speed_mi));
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, R.id.item, measure);
        mBinding.spinnerSpeed.setAdapter(spinnerArrayAdapter);

        // The initial row comes only from sport setting 0, and passing false to setSelection asks
        // for no animation.
        if(InMemoryDataHolder.settings.getSportSettings().get(0).getEMeasureType() == EMeasureType.PACE) {
            mBinding.spinnerSpeed.setSelection(0,false);
        }
        else mBinding.spinnerSpeed.setSelection(1,false);

        mBinding.spinnerSpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int position, long selectedId) {
                // A choice is written to sport settings 0, 1 and 4 together while the others are
                // left as they are, so the list must hold at least five entries.
                if(position == 0) {
                    InMemoryDataHolder.settings.getSportSettings().get(0).setEMeasureType(EMeasureType.PACE);
                    InMemoryDataHolder.settings.getSportSettings().get(1).setEMeasureType(EMeasureType.PACE);
                    InMemoryDataHolder.settings.getSportSettings().get(4).setEMeasureType(EMeasureType.PACE);
                }
                else {
                    InMemoryDataHolder.settings.getSportSettings().get(0).setEMeasureType(EMeasureType.SPEED);
                    InMemoryDataHolder.settings.getSportSettings().get(1).setEMeasureType(EMeasureType.SPEED);
                    InMemoryDataHolder.settings.getSportSettings().get(4).setEMeasureType(EMeasureType.SPEED);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The deletion flow is handed to AccountDeletionDialogs with the root view's context.
        mBinding.btRemove.setOnClickListener(view -> AccountDeletionDialogs.requestOnRemove(mBinding.getRoot().getContext()));

        // One Calendar is shared by every dialog opened from this screen, so each picker starts at
        // the last picked date. Calendar.set(year, month, day) keeps the stored time of day and
        // uses zero-based months, matching what DatePickerDialog passes; e.g. 5 March 1990 arrives
        // as month 2.
        Calendar pickedCalendar = Calendar.getInstance();
        pickedCalendar.setTimeInMillis(InMemoryDataHolder.settings.getBirthday());
        mBinding.birthdayPicker.setText(DateUtils.getFormattedDate(InMemoryDataHolder.settings.getBirthday()));
        mBinding.birthdayPicker.setOnClickListener( view -> {
            DatePickerDialog dpd = new DatePickerDialog(getContext(),
                    (datePicker, year, month, day1) -> {
                        pickedCalendar.set(year, month, day1);
                        InMemoryDataHolder.settings.setBirthday(pickedCalendar.getTimeInMillis());
                        mBinding.birthdayPicker.setText(DateUtils.getFormattedDate(InMemoryDataHolder.settings.getBirthday()));
                        // The birthday feeds the zone calculation, so zones are recomputed and the
                        // child is refreshed only after the new value is saved.
                        HeartRateZones.calculateHeartRateZones();
                        fragmentHeartRateZones.updateHeartRateZones();
                    }, pickedCalendar.get(Calendar.YEAR), pickedCalendar.get(Calendar.MONTH), pickedCalendar.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        });
    }
}
