/*
 * Keeps the set of active alerts, the solution shown for each and the current level, and pushes
 * changes to a single AlertsFragment. addActiveAlert and removeActiveAlert update both the set and
 * the fragment's list whatever the level. setLevelAlerts rebuilds the fragment's list from the set
 * and keeps only alerts whose solution is at least as severe as the chosen level. Solutions are
 * built lazily on first use, and AlertAdapter reads them through getSolution.
 */
package com.evroria.sportup.Alerts

import com.evroria.sportup.Fragments.CreateEvent.Matching.MatchingFragment
import com.evroria.sportup.Fragments.Society.Friends.FragmentRequest
import com.evroria.sportup.Fragments.Society.FriendsRoomList.FragmentFriendsRoomList
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.DebugUtils
import java.util.EnumMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.stream.Collectors
import kotlin.jvm.JvmStatic

object HealthcheckApp
{
    // The one AlertsFragment that every call here updates; it must be on screen for the rows to
    // appear.
    @JvmStatic
    val fragment = AlertsFragment()
    // Lazy entries defer building each Solution until getSolution or the level filter first asks
    // for it; alerts without an entry have no solution.
    private val solutions: MutableMap<EAlert, Lazy<Solution>> = EnumMap(EAlert::class.java)
    // INFORM has the highest ordinal, so the default level lets every alert through the filter.
    private var currentLevelAlert = ELevelAlert.INFORM
    // Every active alert once, whatever the level, so alerts filtered out can be shown again.
    private val activeAlerts = CopyOnWriteArraySet<EAlert>()

    /**********************************************************************************************/

    init
    {
        solutions[EAlert.LOCATION] = lazy { Solution(R.drawable.ic_gps,
            R.string.alert_gps_description,
            R.color.material_red,
            ELevelAlert.CRITICAL,
            R.string.alert_gps_solution) }

        solutions[EAlert.BLUETOOTH] = lazy { Solution(R.drawable.ic_baseline_bluetooth_24,
            R.string.message_bluetooth_device_not_found,
            R.color.material_red,
            ELevelAlert.IMPORTANT,
            R.string.alert_gps_solution) }

        solutions[EAlert.INTERNET] = lazy { Solution(R.drawable.ic_no_internet,
            R.string.connection_disabled,
            R.color.material_red,
            ELevelAlert.IMPORTANT,
            R.string.alert_no_connection_solution) }

        solutions[EAlert.REQUEST_FRIENDSHIP] = lazy { Solution(R.drawable.ic_add_friend,
            R.string.friendship_request,
            R.color.colorPrimaryDark,
            ELevelAlert.IMPORTANT,
            fragment = FragmentRequest::class.java) }

        solutions[EAlert.IO] = lazy { Solution(R.drawable.ic_important_file,
            R.string.alert_io_description,
            R.color.material_red,
            ELevelAlert.CRITICAL,
            R.string.alert_io_solution) }

        solutions[EAlert.SQL] = lazy { Solution(R.drawable.ic_important_file,
            R.string.alert_io_description,
            R.color.material_red,
            ELevelAlert.CRITICAL,
            R.string.alert_io_solution) }

        solutions[EAlert.TTS] = lazy { Solution(R.drawable.ic_tts_not_found,
            R.string.alert_tts_description,
            R.color.material_red,
            ELevelAlert.INFORM,
            R.string.alert_tts_solution) }

        solutions[EAlert.BATTERY_OPTIMISATION] = lazy { Solution(R.drawable.ic_battery,
            R.string.alert_battery_optimisation_description,
            R.color.material_red,
            ELevelAlert.INFORM,
            R.string.alert_battery_optimisation_solution) }

        solutions[EAlert.HAVE_EVENTS_FROM_FRIENDS] = lazy { Solution(R.drawable.ic_friend_challenges,
            R.string.friend_challenges,
            R.color.colorPrimaryDark,
            ELevelAlert.INFORM,
            fragment = FragmentFriendsRoomList::class.java) }

        solutions[EAlert.MATCHING] = lazy { Solution(R.drawable.ic_battle,
            R.string.question_about_matching,
            R.color.colorPrimaryDark,
            ELevelAlert.INFORM,
            fragment = MatchingFragment::class.java) }
    }

    /**********************************************************************************************/

    @JvmStatic
    fun addActiveAlert(alert: EAlert)
    {
        // The set ignores a repeat add, and AlertsFragment.add skips alerts already listed.
        activeAlerts.add(alert)
        fragment.add(alert)
    }

    /**********************************************************************************************/

    @JvmStatic
    fun removeActiveAlert(alert: EAlert)
    {
        activeAlerts.remove(alert)
        // An empty list has no row to remove, so no removal is posted.
        if(fragment.getAlerts().isNotEmpty())
            fragment.remove(alert)
    }

    /***********************************************************************************************
     *
     **********************************************************************************************/

    private fun showAlerts()
    {
        try
        {
            // Passes the filtered copy to update, which makes it the adapter's list. Alerts
            // filtered out here stay in activeAlerts and are shown again when the level is raised.
            fragment.update(
                activeAlerts.stream().filter {
                    // Example: at level IMPORTANT (ordinal 1), CRITICAL (0) and IMPORTANT (1) pass
                    // and INFORM (2) is dropped. An active alert without a solution throws here,
                    // and the catch logs it while the fragment keeps its old list.
                    alert -> currentLevelAlert.ordinal >= solutions[alert]!!.value.levelAlert.ordinal
                }.collect(Collectors.toList())
            )
        }
        catch(e : Exception)
        {
            DebugUtils.logException(e)
        }
    }

    /**********************************************************************************************/

    @Suppress("unused")
    @JvmStatic fun setLevelAlerts(levelAlert : ELevelAlert)
    {
        currentLevelAlert = levelAlert
        showAlerts()
    }

    /**********************************************************************************************/

    @JvmStatic
    fun getTextAboutAlerts() : String
    {
        // Joins the texts of the rows now listed, not of activeAlerts, with no separator between
        // them.
        val text = StringBuilder()
        fragment.getAlerts().forEach { alert ->
            val solution = solutions[alert]
            if(solution != null)
                text.append(SportUpApplication.getAppContext().getString(solution.value.idAlert))
        }
        return text.toString()
    }

    /**********************************************************************************************/

    fun getSolution(alert: EAlert): Solution
    {
        // Throws when the alert has no entry; AlertAdapter's catch logs that failure.
        return solutions[alert]!!.value
    }
}
