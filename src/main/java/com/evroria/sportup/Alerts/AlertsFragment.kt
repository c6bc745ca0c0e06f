/*
 * Hosts the alert list and applies changes to the adapter's list by posting them to the main
 * looper, so they can be called from any thread. update swaps the whole list, while add and remove
 * change single entries and notify only that position. Each call is dropped if the view has not
 * been created yet.
 */
package com.evroria.sportup.Alerts

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.databinding.FragmentAlertsBinding
import java.util.ArrayList

class AlertsFragment : Fragment()
{
    private lateinit var mBinding: FragmentAlertsBinding
    /**
     * Created with the fragment, so the adapter and its list outlive a recreated view and are
     * reattached in onCreateView.
     */
    private val alertAdapter = AlertAdapter()

    /**********************************************************************************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        mBinding = FragmentAlertsBinding.inflate(layoutInflater, container, false)

        val linearLayoutManager = LinearLayoutManager(SportUpApplication.getAppContext())
        mBinding.recyclerView.layoutManager = linearLayoutManager
        mBinding.recyclerView.adapter = alertAdapter

        return mBinding.root
    }

    /**********************************************************************************************/

    fun update(alerts: MutableList<EAlert>?)
    {
        // Before onCreateView there is no binding and the new list is discarded; HealthcheckApp's
        // activeAlerts still holds the alerts.
        if(this::mBinding.isInitialized)
        {
            // Only the original thread that created the view hierarchy can touch its views.
            Handler(Looper.getMainLooper()).post {
                // A null list becomes an empty one; otherwise the passed list itself becomes the
                // adapter's, so later add and remove calls change it.
                if(alerts != null) alertAdapter.alerts = alerts
                else alertAdapter.alerts = ArrayList()
                alertAdapter.notifyDataSetChanged()
            }
        }
    }

    /**********************************************************************************************/

    fun remove(alert: EAlert?)
    {
        try
        {
            if(this::mBinding.isInitialized)
            {
                // Only the original thread that created the view hierarchy can touch its views.
                Handler(Looper.getMainLooper()).post {
                    // An absent or null alert gives -1 and nothing changes.
                    val position = alertAdapter.alerts.indexOf(alert)
                    if (position >= 0)
                    {
                        alertAdapter.notifyItemRemoved(position)
                        alertAdapter.alerts.removeAt(position)
                    }
                }
            }
        }
        catch (e : Exception)
        {
            DebugUtils.logException(e)
        }
    }

    /**********************************************************************************************/

    fun add(alert: EAlert)
    {
        try
        {
            if(this::mBinding.isInitialized)
            {
                // Only the original thread that created the view hierarchy can touch its views.
                Handler(Looper.getMainLooper()).post {
                    // Duplicates are ignored, so an alert already listed gets no second row and no
                    // notify call.
                    if (!alertAdapter.alerts.contains(alert))
                    {
                        // The size before adding is the new item's index; for example, with 3 rows
                        // the new one is at index 3.
                        val size = alertAdapter.alerts.size
                        alertAdapter.alerts.add(alert)
                        alertAdapter.notifyItemInserted(size)
                    }
                }
            }
        }
        catch (e : Exception)
        {
            DebugUtils.logException(e)
        }
    }

    /**********************************************************************************************/

    fun getAlerts(): List<EAlert>
    {
        // Returns the adapter's own list rather than a copy, so later posted changes show through
        // it.
        return alertAdapter.alerts
    }
}
