/*
 * Hosts three tabbed pages (room list, leaderboard and friends) in a ViewPager2 with swiping
 * turned off. Selecting a tab sets the pager's page, and a page change selects the matching tab,
 * so the two stay in step whichever side moves first.
 */
package com.evroria.sportup.Fragments.Society

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.evroria.sportup.Fragments.Society.Friends.FragmentFriends
import com.evroria.sportup.Fragments.Society.Leaderboards.FragmentLeaderboard
import com.evroria.sportup.Fragments.Society.RoomList.FragmentRoomList
import com.evroria.sportup.R
import com.evroria.sportup.databinding.FragmentSocietyBinding

class SocietyFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bindingFragmentLogin = FragmentSocietyBinding.bind(
            inflater.inflate(
                R.layout.fragment_society,
                container,
                false
            )
        )
        // The pages are hosted by this fragment's child manager, tied to its view lifecycle.
        bindingFragmentLogin.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            // Must match the cases in createFragment; position 2 and above all go to the friends
            // page.
            override fun getItemCount(): Int {
                return 3
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> FragmentRoomList()
                    1 -> FragmentLeaderboard()
                    else -> FragmentFriends()
                }
            }
        }
        // Selecting a tab moves the pager, which calls onPageSelected and selects that same tab
        // again. This lands in the empty onTabReselected, so the loop stops there.
        bindingFragmentLogin.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                bindingFragmentLogin.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        bindingFragmentLogin.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The !! throws if the tab layout has fewer tabs than the pager has pages.
                bindingFragmentLogin.tabLayout.getTabAt(position)!!.select()
            }
        })
        // With swiping off, pages change only through the tab listener or from code.
        bindingFragmentLogin.viewPager.isUserInputEnabled = false
        return bindingFragmentLogin.root
    }
}
