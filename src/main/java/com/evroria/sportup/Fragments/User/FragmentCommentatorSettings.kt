/*
 * Shows and edits the voice commentator settings held in InMemoryDataHolder.settings, and hosts
 * two child fragments for the mountain and heart-rate options. The three spinners write speech
 * rate, period and distance into settings as soon as a row is picked. The checkbox states are
 * copied only by updateSettings, which runs from onPause and before the speech test. show() copies
 * settings back into the views on a posted runnable, and runs again when SettingsObserver reports
 * COMMENTATOR or ALL. For that reason the fragment subscribes in onCreateView and unsubscribes in
 * onDestroyView.
 */
package com.evroria.sportup.Fragments.User

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment

import com.evroria.sportup.Fragments.Room.Sport.Commentator.Commentator
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Units.DistanceConverter
import com.evroria.sportup.Utils.AnimationUtils
import com.evroria.sportup.Utils.FragmentUtils
import com.evroria.sportup.Utils.TryParser
import com.evroria.sportup.Utils.UserDataUtils
import com.evroria.sportup.databinding.FragmentCommentatorSettingsBinding

import java.util.stream.IntStream

class FragmentCommentatorSettings : Fragment(), SettingsObserver {

    /**
     * Set in onCreateView. updateSettings returns early while it is still null, for example when
     * it is called before any view has been created.
     */
    private var mBinding: FragmentCommentatorSettingsBinding? = null

    /**
     * Read on each call, so show() selects the rate that the settings hold now. The match is by
     * exact text, so an entry of speech_rate_list must equal this toString() character for
     * character.
     */
    private val savedSpeechRate: String
        get() = InMemoryDataHolder.settings.speechRate.toString()
    /**
     * These arrays are read from resources on first use, so the fragment must be attached by then.
     * show() compares their entries as text with the saved values, and the listeners parse the
     * entry at the picked position.
     */
    private val speechRate: Array<String> by lazy {
        resources.getStringArray(R.array.speech_rate_list)
    }
    private val speechPeriod: Array<String> by lazy {
        resources.getStringArray(R.array.speech_period_list)
    }
    private val speechDistance: Array<String> by lazy {
        resources.getStringArray(R.array.speech_distance_list)
    }
    /**
     * Each child is created once per instance of this fragment and attached again by replace on
     * every onCreateView.
     */
    private val fragmentMountainSettings = FragmentMountainSettings()
    private val fragmentHeartRateCommentatorSettings = FragmentHeartRateCommentatorSettings()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentCommentatorSettingsBinding.inflate(layoutInflater, container, false)

        // show() posts its work to the root view, so the saved states and selections are applied
        // after the adapters and listeners below are set. Run directly, setSelection would reach
        // spinners that have no adapter yet. A selection made there can fire the listeners, which
        // then store the same value again.
        show()

        SettingsObserver.subscribe(this)

        // A click only expands or collapses the options. The checked state reaches settings later,
        // through updateSettings.
        mBinding!!.cbCommentator.setOnClickListener {
            showHiddenView()
        }

        // speech rate
        mBinding!!.spinnerSpeechRate.setAdapter(
            ArrayAdapter(
                SportUpApplication.getAppContext(),
                R.layout.spinner_item,
                R.id.item,
                speechRate
            )
        )
        mBinding!!.spinnerSpeechRate.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                itemSelected: View?,
                selectedItemPosition: Int,
                selectedId: Long
            ) {
                // toFloat throws if an entry is not a number. For example, the entry "1.25" is
                // stored as 1.25f.
                val defSpeechRate = speechRate[selectedItemPosition]!!
                val mSettings = InMemoryDataHolder.settings
                mSettings.setSpeechRate(defSpeechRate.toFloat())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // speech test
        mBinding!!.btSpeechTest.setOnClickListener {
            updateSettings()
            Commentator.test()
        }

        // speech period
        mBinding!!.spinnerPeriod.setAdapter(
            ArrayAdapter(
                SportUpApplication.getAppContext(),
                R.layout.spinner_item,
                R.id.item,
                speechPeriod
            )
        )
        mBinding!!.spinnerPeriod.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                itemSelected: View?,
                selectedItemPosition: Int,
                selectedId: Long
            ) {
                val mSettings = InMemoryDataHolder.settings
                // Stores the picked entry as an int. TryParser is given 0 as its fallback value.
                mSettings.setSpeechPeriod(
                    TryParser.parseInt(
                        speechPeriod[selectedItemPosition], 0
                    )
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // speech distance
        run {
            // The title puts the current unit from DistanceConverter into the speech_distance
            // text, using the locale from settings. It is built once per view, so a later change
            // of unit shows only after the view is recreated.
            val locale = InMemoryDataHolder.settings.locale
            val text = String.format(
                locale,
                SportUpApplication.getAppContext().getString(R.string.speech_distance),
                DistanceConverter.getUnit(),
            )
            mBinding!!.titleSpinnerDistance.text = text
        }
        mBinding!!.spinnerDistance.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.spinner_item,
                R.id.item,
                speechDistance
            )
        )
        mBinding!!.spinnerDistance.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                itemSelected: View?,
                selectedItemPosition: Int,
                selectedId: Long
            ) {
                val mSettings = InMemoryDataHolder.settings
                mSettings.setSpeechDistance(
                    TryParser.parseInt(
                        speechDistance[selectedItemPosition], 0
                    )
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The children are hosted through childFragmentManager, so their lifecycle follows this
        // fragment.
        FragmentUtils.replace(
            childFragmentManager,
            R.id.flMountain,
            fragmentMountainSettings,
            null
        )

        FragmentUtils.replace(
            childFragmentManager,
            R.id.flHeartRateSettings,
            fragmentHeartRateCommentatorSettings,
            null
        )

        return mBinding!!.root
    }

    /**
     * After this, observer updates no longer call show() on this fragment.
     */
    override fun onDestroyView() {
        SettingsObserver.unsubscribe(this)

        super.onDestroyView()
    }

    /**
     * The settings are copied first and the user profile is updated last, so the profile receives
     * the values from both this screen and the mountain screen.
     */
    override fun onPause() {
        fragmentMountainSettings.updateSettings()
        updateSettings()
        UserDataUtils.updateUserProfile()

        super.onPause()
    }

    private fun showHiddenView() {
        if (mBinding!!.cbCommentator.isChecked) {
            // The work is posted so that the view is measured after pending layout. UNSPECIFIED
            // specs give the full height of the content, which is the target height of the 500 ms
            // expand.
            mBinding!!.hiddenView.post(Runnable {
                val widthSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightSpec =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                mBinding!!.hiddenView.measure(widthSpec, heightSpec)
                mBinding!!.hiddenView.measure(widthSpec, heightSpec)
                val mHiddenViewMeasuredHeight = mBinding!!.hiddenView.getMeasuredHeight()

                AnimationUtils.expand(mBinding!!.hiddenView, 500, mHiddenViewMeasuredHeight)
            })
        } else {
            // Collapses the options to a height of 0 over 500 ms.
            AnimationUtils.collapse(mBinding!!.hiddenView, 500, 0)
        }
    }

    fun show() {
        // All view work is posted, so every call returns at once and the views change on a later
        // pass of the main thread. The call also re-runs showHiddenView, which matches the options
        // to the checkbox state.
        mBinding!!.root.post(Runnable {
            mBinding!!.cbCommentator.setChecked(InMemoryDataHolder.settings.isCommentatorEnable)
            mBinding!!.cbSpeakMessage.setChecked(InMemoryDataHolder.settings.isMessagesSpeakerEnable)

            mBinding!!.cbDistance.setChecked(InMemoryDataHolder.settings.isDistanceCommentatorEnable)
            mBinding!!.cbSpeed.setChecked(InMemoryDataHolder.settings.isSpeedCommentatorEnable)
            mBinding!!.cbTime.setChecked(InMemoryDataHolder.settings.isTimeCommentatorEnable)
            mBinding!!.cbCadence.setChecked(InMemoryDataHolder.settings.isCadenceCommentatorEnable)
            mBinding!!.cbTournamentPosition.setChecked(InMemoryDataHolder.settings.isTournamentCommentatorEnable)
            mBinding!!.cbPrediction.setChecked(InMemoryDataHolder.settings.isPredictionEnable)
            mBinding!!.cbRoutePoints.setChecked(InMemoryDataHolder.settings.isSayRoutePoints)
            mBinding!!.cbCheckPoints.setChecked(InMemoryDataHolder.settings.isSayCheckPoints)

            // The index is found by exact text. For example, a saved rate of 1.0f gives "1.0",
            // which matches only an entry written exactly "1.0". An entry written "1" would not
            // match, and -1 would be passed on.
            val speechRateId = IntStream.range(0, speechRate.size)
                .filter { i: Int -> savedSpeechRate == speechRate[i] }
                .findFirst().orElse(-1)
            mBinding!!.spinnerSpeechRate.setSelection(speechRateId)


            // When no period is saved, the first entry is selected. A saved period is matched the
            // same way as the rate, through toString.
            if (InMemoryDataHolder.settings.speechPeriod != null) {
                val speechPeriodValue =
                    InMemoryDataHolder.settings.speechPeriod.toString()
                val speechPeriodId = IntStream.range(0, speechPeriod.size)
                    .filter { i: Int -> speechPeriodValue == speechPeriod[i] }
                    .findFirst().orElse(-1)
                mBinding!!.spinnerPeriod.setSelection(speechPeriodId)
            } else {
                mBinding!!.spinnerPeriod.setSelection(0)
            }

            // Same matching as the period. When no distance is saved, the first entry is selected.
            if (InMemoryDataHolder.settings.speechDistance != null) {
                val speechDistanceValue =
                    InMemoryDataHolder.settings.speechDistance.toString()
                val speechDistanceId = IntStream.range(0, speechDistance.size)
                    .filter { i: Int -> speechDistanceValue == speechDistance[i] }
                    .findFirst().orElse(-1)
                mBinding!!.spinnerDistance.setSelection(speechDistanceId)
            } else {
                mBinding!!.spinnerDistance.setSelection(0)
            }

            showHiddenView()
        })
    }

    fun updateSettings() {
        // The mountain child is updated even when this fragment has no view.
        fragmentMountainSettings.updateSettings()

        if (mBinding == null) return

        val mSettings = InMemoryDataHolder.settings

        mSettings.isCommentatorEnable =
            mBinding!!.cbCommentator.isChecked
        mSettings.isMessagesSpeakerEnable =
            mBinding!!.cbSpeakMessage.isChecked

        mSettings.setDistanceCommentatorEnable(mBinding!!.cbDistance.isChecked)
        mSettings.setSpeedCommentatorEnable(mBinding!!.cbSpeed.isChecked)
        mSettings.setTimeCommentatorEnable(mBinding!!.cbTime.isChecked)
        mSettings.setCadenceCommentatorEnable(mBinding!!.cbCadence.isChecked)
        mSettings.setTournamentCommentatorEnable(mBinding!!.cbTournamentPosition.isChecked)
        mSettings.setPredictionEnable(mBinding!!.cbPrediction.isChecked)
        mSettings.setSayRoutePoints(mBinding!!.cbRoutePoints.isChecked)
        mSettings.setSayCheckPoints(mBinding!!.cbCheckPoints.isChecked)

        // Tells the observers that commentator settings changed. If this reaches this fragment's
        // updateStatus, show() reads back the values that were just written.
        SettingsObserver.updateStatusViews(SettingsObserver.EType.COMMENTATOR)
    }

    /**
     * Refreshes the views only for COMMENTATOR or ALL. Other types are ignored.
     */
    override fun updateStatus(type: SettingsObserver.EType) {
        if (type == SettingsObserver.EType.COMMENTATOR ||
            type == SettingsObserver.EType.ALL
        ) {
            show()
        }
    }
}
