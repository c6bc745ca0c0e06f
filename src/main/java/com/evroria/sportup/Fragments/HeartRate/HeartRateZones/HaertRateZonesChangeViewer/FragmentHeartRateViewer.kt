/*
 * Lists the heart-rate zone change actions for one room, first those HeartRateZoneChangeController
 * restores for the room id, then those pushed in live through addAction. newInstance stores the
 * room id in the arguments, onCreate reads it back, and onCreateView then builds the adapter from
 * it. The whole view stays hidden while the list is empty and becomes visible once an action is
 * added.
 */
package com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HaertRateZonesChangeViewer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HearRateZonesChangeController.HeartRateZoneChangeController
import com.evroria.sportup.Fragments.Room.Sport.Action
import com.evroria.sportup.Settings.EMeasureType
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.databinding.FragmentHeartRateViewerBinding

class FragmentHeartRateViewer : Fragment() {
    private var uuid: String? = null

    /**
     * Inflated on first access and kept for the fragment's lifetime, so a later onCreateView
     * reuses the same views.
     */
    private val binding by lazy {
        FragmentHeartRateViewerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, uuid stays null and is passed to restore as null.
        if (arguments != null) uuid = requireArguments().getString(ARG_UUID_ROOM)
    }

    fun addAction(action: Action?) {
        // Until onCreateView has set an adapter, incoming actions are dropped rather than queued.
        if (action != null && binding.recyclerView.getAdapter() != null) {
            // Posting to the main looper lets callers on any thread add rows, while the views and
            // the adapter are only touched on the main thread.
            Handler(Looper.getMainLooper()).post(Runnable {
                try {
                    binding.getRoot().setVisibility(View.VISIBLE)

                    (binding.recyclerView.getAdapter() as HeartRateZoneChangePointAdapter).add(action)
                } catch (e: Exception) {
                    DebugUtils.logException(e)
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The restored actions are copied into a mutable list so that add can append to it.
        val adapter = HeartRateZoneChangePointAdapter(
            HeartRateZoneChangeController.restore(uuid).toMutableList()
        )


        binding.include.tvDistance.setText(UnitConverter.eMeasureToString(EMeasureType.DISTANCE))
        binding.include.tvSpeed.setText(UnitConverter.getSpeedToUnit())

        val dividerItemDecoration = DividerItemDecoration(
            binding.recyclerView.context,
            DividerItemDecoration.VERTICAL
        )
        // The binding outlives onCreateView, so without this check each recreation of the view
        // would add another divider.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }

        binding.recyclerView.setLayoutManager(LinearLayoutManager(binding.getRoot().context))
        binding.recyclerView.setAdapter(adapter)

        if (adapter.actions.isEmpty()) {
            binding.getRoot().setVisibility(View.GONE)
        }

        return binding.getRoot()
    }

    companion object {
        private const val ARG_UUID_ROOM = "UUID_ROOM"

        @JvmStatic
        fun newInstance(roomUUID: String?): FragmentHeartRateViewer {
            val fragment = FragmentHeartRateViewer()
            val args = Bundle()
            args.putString(ARG_UUID_ROOM, roomUUID)
            fragment.setArguments(args)
            return fragment
        }
    }
}
