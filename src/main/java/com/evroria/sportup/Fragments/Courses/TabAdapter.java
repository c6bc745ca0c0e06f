/*
 * Feeds ViewPager2 from a list of tab descriptions, giving the page count, fragments, titles and
 * icons by position.
 */
package com.evroria.sportup.Fragments.Courses;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TabAdapter extends FragmentStateAdapter {

    /**
     * The caller's list itself is kept, so the page count follows that list.
     */
    List<FragmentDescription> fragmentList;

    public TabAdapter(FragmentActivity fa, List<FragmentDescription> list) {
        super(fa);
        fragmentList = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored fragment instance rather than creating a new one.
        return fragmentList.get(position).getFragment();
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    public String getTitle(int position) {
        return fragmentList.get(position).getTitle();
    }

    public Drawable getDrawable(int position) {
        return fragmentList.get(position).getDrawable();
    }
}
