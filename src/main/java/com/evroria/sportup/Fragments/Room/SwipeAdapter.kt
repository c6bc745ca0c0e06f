/*
 * Feeds a ViewPager2 from a plain list of fragment instances, so a page position is simply the
 * list index. Pages are added or cleared through add and clear.
 */
package com.evroria.sportup.Fragments.Room

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SwipeAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
     val fragments: ArrayList<Fragment> = ArrayList()

     fun add(fragment:Fragment) {
        fragments.add(fragment)
    }

    fun clear(){
        fragments.clear()
    }

    /**
     * Returns the stored instance itself rather than building a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns −1 when the fragment is not in the list.
     */
    fun getIndex(fragment: Fragment):Int {
        return fragments.indexOf(fragment)
    }
}
