/*
 * Shows a rest recommendation once update gets a rest time above 60000; until then the
 * recommendation layout keeps the visibility its layout gives it. The binding is inflated lazily
 * on first access, and onCreateView returns its root.
 */
package com.evroria.sportup.Fragments.HeartRate.RestTime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Units.TimeConverter
import com.evroria.sportup.databinding.FragmentRestTimeBinding

class FragmentRestTime : Fragment() {
    private val binding: FragmentRestTimeBinding by lazy {
        FragmentRestTimeBinding.inflate(layoutInflater)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Values of 60000 or less leave the view unchanged. Larger ones are posted to the root view,
     * so the text change runs on the thread that owns the view.
     */
    fun update(restTime:Long) {
        if ( restTime > 60000) {
            binding.root.post {
                if (binding.layout_2.visibility != View.VISIBLE){
                    binding.layout_2.visibility = View.VISIBLE
                }

                // The rest_recommendation string serves as a format pattern, filled with the rest
                // time as text from TimeConverter.
                binding.recommendation.text = String.format(
                    InMemoryDataHolder.settings.locale,
                    SportUpApplication.getAppContext().getString(R.string.rest_recommendation),
                    TimeConverter.timeToText(restTime)
                )
            }
        }
    }
}
