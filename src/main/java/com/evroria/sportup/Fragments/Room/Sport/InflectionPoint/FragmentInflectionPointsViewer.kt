/*
 * Shows, for one room, a list of detected peak and pit records under a header of unit labels. The
 * room id comes in through the argument bundle built by newInstance and is read in onCreate.
 * onCreateView then loads the saved actions through InflectionController.restore, hands them to an
 * InflectionAdapter, and hides the whole view while that list is empty. Later, addAction appends
 * live records and makes the view visible again, while updateAll rewrites the speed and distance
 * labels and rebinds every row; both post their work to the main thread.
 */
package com.evroria.sportup.Fragments.Room.Sport.InflectionPoint

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.evroria.sportup.Fragments.Room.Sport.Action
import com.evroria.sportup.Settings.EMeasureType
import com.evroria.sportup.Units.UnitConverter
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.databinding.FragmentInflectionPointsViewerBinding

class FragmentInflectionPointsViewer : Fragment() {

    /**
     * Set in onCreateView. addAction dereferences it before posting, so calling addAction earlier
     * throws to its caller. updateAll reads it only inside its posted try, so there a missing
     * binding is just logged.
     */
    private var mBinding: FragmentInflectionPointsViewerBinding? = null
    private var uuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            uuid = requireArguments().getString(ARG_UUID_ROOM)
        }
    }

    fun addAction(action: Action?) {
        if (action != null && mBinding!!.recyclerView.adapter != null) {
            // Posting lets callers on any thread add rows, because view and adapter changes have
            // to happen on the main thread. Making the root visible undoes the GONE that
            // onCreateView sets when the restored list was empty.
            Handler(Looper.getMainLooper()).post(Runnable {
                try {
                    mBinding!!.root.visibility = View.VISIBLE
                    (mBinding!!.recyclerView.adapter as InflectionAdapter).add(action)
                } catch (e: Exception) {
                    DebugUtils.logException(e)
                }
            })
        }
    }

    fun updateAll() {
        Handler(Looper.getMainLooper()).post(Runnable {
            try {
                mBinding!!.include.tvSpeed.text = UnitConverter.getSpeedToUnit()
                mBinding!!.include.tvDistance.text = UnitConverter.eMeasureToString(EMeasureType.DISTANCE)
                mBinding!!.recyclerView.adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                DebugUtils.logException(e)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentInflectionPointsViewerBinding.inflate(layoutInflater)

        // Copied into a mutable list because the adapter appends to it in add. restore gives an
        // empty list when the read fails, which leads to the GONE branch below.
        val list = InflectionController.restore(uuid).toMutableList()
        val adapter = InflectionAdapter(list)
        mBinding!!.include.tvSpeed.text = UnitConverter.getSpeedToUnit()
        mBinding!!.include.tvMaxSpeed.text = UnitConverter.getSpeedToUnit()
        mBinding!!.include.tvDistance.text = UnitConverter.eMeasureToString(EMeasureType.DISTANCE)
        mBinding!!.include.tvAltitude.text = UnitConverter.eMeasureToString(EMeasureType.ALTITUDE)
        val itemDecoration: ItemDecoration = DividerItemDecoration(mBinding!!.recyclerView.context,
            DividerItemDecoration.VERTICAL)
        mBinding!!.recyclerView.addItemDecoration(itemDecoration)
        mBinding!!.recyclerView.layoutManager = LinearLayoutManager(mBinding!!.root.context)
        mBinding!!.recyclerView.adapter = adapter
        if (adapter.actions.isEmpty()) {
            mBinding!!.root.visibility = View.GONE
        }
        return mBinding!!.root
    }

    companion object {
        private const val ARG_UUID_ROOM = "UUID_ROOM"

        @JvmStatic
        fun newInstance(roomUuid: String?): FragmentInflectionPointsViewer {
            val fragment = FragmentInflectionPointsViewer()
            val args = Bundle()
            args.putString(ARG_UUID_ROOM, roomUuid)
            fragment.arguments = args
            return fragment
        }
    }
}
