/*
 * Shows the shared heart rate zones as a list and lets the user edit the resting heart rate. A
 * valid entry is written to the in-memory settings, the zones are recalculated by HeartRateZones,
 * the list is refreshed and settings observers are notified, in that order. Invalid entries only
 * flag the field with an error.
 */
package com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroria.sportup.Fragments.User.SettingsObserver
import com.evroria.sportup.InMemoryDataHolder
import com.evroria.sportup.databinding.FragmentHeartRateZonesBinding

class FragmentHeartRateZones : Fragment() {
     private lateinit var binding: FragmentHeartRateZonesBinding
     val adapter  by lazy {HeartRateZonesAdapter(HeartRateZones.zones)}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHeartRateZonesBinding.inflate(inflater, container, false)
        binding.heartRateZones.layoutManager = LinearLayoutManager(binding.heartRateZones.context)
        binding.heartRateZones.adapter = adapter

        // Filled before the watcher is attached, so this initial text does not trigger a
        // recalculation.
        binding.teRestingHeartRate.setText( InMemoryDataHolder.settings.restHeartRate.toString())
        binding.teRestingHeartRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    val text: String = s.toString()
                    // Text equal to the stored value is skipped, avoiding a recalculation and
                    // notification that would change nothing.
                    if (text==InMemoryDataHolder.settings.restHeartRate.toString()) return
                    val rest= Integer.parseInt(text)
                    // Only 1 to 199 inclusive is accepted; 0 or 200, for example, leave settings
                    // untouched and flag the field.
                    if (rest in 1..199){
                        InMemoryDataHolder.settings.restHeartRate=rest
                        // Settings must be updated before this call, and the list refresh must
                        // come after it so it reads the new zones.
                        HeartRateZones.calculateHeartRateZones()
                        updateHeartRateZones()
                        SettingsObserver.updateStatusViews(SettingsObserver.EType.SETTINGS)
                    }
                    else{
                        binding.teRestingHeartRate.setError("")
                    }
                }
                catch (e:Exception){
                    // Empty or non-numeric text makes parseInt throw and lands here.
                    binding.teRestingHeartRate.setError("")
                }
               }

            override fun afterTextChanged(s: Editable) {
              }

        })
        return binding.root
    }

    /**
     * Points the adapter at the current shared zones list and redraws every row.
     */
    fun updateHeartRateZones(){
        adapter.heartRateZones=HeartRateZones.zones
        adapter.notifyDataSetChanged()
    }

}
