/*
 * Shows one row per alert in a RecyclerView, with each row's icon, text and color taken from
 * HealthcheckApp.getSolution. Binding resets the row to its collapsed state and wires its buttons.
 * Close removes the alert through HealthcheckApp. More opens a dialog with the solution text or
 * inflates the alert's fragment into the row's frame, and collapse takes that fragment out again.
 * AlertsFragment sets and changes the alerts list and sends the matching notify call.
 */
package com.evroria.sportup.Alerts

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evroria.sportup.MainActivity
import com.evroria.sportup.R
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.Utils.AppDialogBuilder
import com.evroria.sportup.Utils.DebugUtils
import com.evroria.sportup.Utils.FragmentUtils
import com.evroria.sportup.databinding.RowAlertBinding
import java.util.Random

class AlertAdapter : RecyclerView.Adapter<AlertAdapter.ViewHolder> ()
{
    /**
     * AlertsFragment.update replaces this list as a whole, and its add and remove edit it in
     * place; getItemCount reads its size directly.
     */
    @JvmField
    var alerts: MutableList<EAlert> = ArrayList()

    /***********************************************************************************************
     * View Holder
     **********************************************************************************************/

    class ViewHolder(var binding: RowAlertBinding) : RecyclerView.ViewHolder(binding.root)

    /***********************************************************************************************
     * Override
     **********************************************************************************************/

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val binding = RowAlertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /***********************************************************************************************/

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // Any failure is logged and leaves the row partly bound, such as an alert with no
        // registered solution or a fragment class without a no-argument constructor.
        try
        {
            val alert = alerts[position]
            val solution = HealthcheckApp.getSolution(alert)

            // Holders are recycled, so the frame is emptied and every button's visibility is reset
            // here rather than kept from the previous alert.
            holder.binding.frame.removeAllViews()
            // A fresh random id is set on each bind; it is the container id handed to
            // FragmentUtils.replace below, so the frame needs an id of its own.
            holder.binding.frame.id = getUniqueId()

            holder.binding.tvDescription.text = SportUpApplication.getAppContext().getString(solution.idAlert)
            holder.binding.ivIcon.setImageResource(solution.idIcon)
            holder.binding.ivRow.background = ResourcesCompat.getDrawable(SportUpApplication.getAppContext().resources, solution.idColor, null)

            holder.binding.btnMore.visibility = View.VISIBLE
            holder.binding.btnClose.visibility = View.VISIBLE
            holder.binding.btnCollapse.visibility = View.GONE
            holder.binding.frame.visibility = View.GONE

            // A new fragment instance is made on each bind, and the listeners below capture it, so
            // close and collapse remove the same instance that more inserted.
            var fragment: Fragment? = null
            if(solution.fragment != null)
            {
                fragment = solution.fragment.getDeclaredConstructor().newInstance()
            }

            holder.binding.btnClose.setOnClickListener {
                // Without a fragment there is nothing to detach, so the alert is removed at once;
                // otherwise the frame is hidden and the alert removed only after
                // FragmentUtils.remove calls back.
                if(fragment == null)
                {
                    HealthcheckApp.removeActiveAlert(alert)
                }
                else
                {
                    FragmentUtils.remove(holder.binding.root.context, fragment) {
                        holder.binding.frame.visibility = View.GONE
                        HealthcheckApp.removeActiveAlert(alert)
                    }
                }
            }

            holder.binding.btnMore.setOnClickListener {
                holder.binding.btnMore.visibility = View.GONE

                // Both branches can run for one alert: a dialog when there is solution text, and
                // the inline fragment when there is a fragment class.
                if(solution.idSolution != null)
                {
                    AppDialogBuilder(MainActivity.getInstance())
                        .setTitle(SportUpApplication.getAppContext().getString(solution.idAlert))
                        .setMessage(SportUpApplication.getAppContext().getString(solution.idSolution))
                        .setIcon(ResourcesCompat.getDrawable(SportUpApplication.getAppContext().resources, solution.idIcon, null))
                        .setPositiveButton(SportUpApplication.getAppContext().getText(R.string.button_ok)) { dialog: DialogInterface, _: Int ->
                            dialog.cancel()
                            // Confirming the dialog dismisses the alert itself, which reaches
                            // AlertsFragment.remove through HealthcheckApp.
                            HealthcheckApp.removeActiveAlert(alert)
                        }.show()
                }

                if(solution.fragment != null)
                {
                    holder.binding.frame.visibility = View.VISIBLE

                    FragmentUtils.replace(holder.binding.frame.context, holder.binding.frame.id, fragment)
                    {
                        // The collapse button is wired only once the fragment is in place;
                        // collapsing restores More and leaves the alert in the list.
                        holder.binding.btnCollapse.visibility = View.VISIBLE
                        holder.binding.btnCollapse.setOnClickListener {
                            FragmentUtils.remove(holder.binding.root.context, fragment) {
                                holder.binding.btnMore.visibility = View.VISIBLE
                                holder.binding.btnCollapse.visibility = View.GONE
                                holder.binding.frame.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
        catch (e : Exception)
        {
            DebugUtils.logException(e)
        }
    }

    /***********************************************************************************************/

    override fun getItemCount(): Int = alerts.size

    /**********************************************************************************************
     * Static methods
     **********************************************************************************************/

    companion object
    {
        // Draws from a new Random on each call, so any Int, negative ones included, can come back.
        fun getUniqueId() : Int = Random().nextInt()
    }
}
