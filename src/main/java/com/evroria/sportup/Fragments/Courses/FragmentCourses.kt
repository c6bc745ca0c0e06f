/*
 * Hosts a two-page ViewPager2 under a TabLayout, with page 0 showing FragmentPlans and page 1
 * showing FragmentCalendar. A tab listener moves the pager and a page callback selects the
 * matching tab, so each control keeps the other in step. update() sends the pager back to the
 * first page.
 */
package com.evroria.sportup.Fragments.Courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.evroria.sportup.Fragments.Courses.Calendar.FragmentCalendar
import com.evroria.sportup.Fragments.Courses.Plan.FragmentPlans
import com.evroria.sportup.databinding.FragmentCoursesBinding

class FragmentCourses : Fragment() {
    var mBinding: FragmentCoursesBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentCoursesBinding.inflate(inflater)
        //create adapter
        val adapter: FragmentStateAdapter = object : FragmentStateAdapter(
            requireActivity()
        ) {
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    FragmentPlans()
                } else {
                    FragmentCalendar()
                }
            }

            override fun getItemCount(): Int {
                return 2
            }
        }
        mBinding!!.viewPager.adapter = adapter

        //tab layout
        mBinding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Setting the page fires onPageSelected, which selects the tab that is already
                // selected. That only reaches onTabReselected, which does nothing, so the two
                // listeners do not call each other in a loop.
                mBinding!!.viewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        //view pager
        mBinding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Throws if the tab layout holds fewer tabs than the adapter's two pages.
                mBinding!!.tabLayout.getTabAt(position)!!.select()
            }
        })
        return mBinding!!.root
    }

    fun update() {
        // Only valid after onCreateView has set the binding; an earlier call throws.
        mBinding!!.viewPager.currentItem = 0
    }
}
