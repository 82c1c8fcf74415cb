/*
 * Shows two MovesFragment pages in a ViewPager with tabs: the page built with false comes first
 * under the "scheduled" title, and the page built with true comes second under "previous".
 * onCreateView fills the fragments list before it creates the adapter. The inner adapter reads
 * that outer list for both its page count and its pages, so the list must exist before the
 * ViewPager asks for items.
 */
package com.go.flet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.go.flet.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MyMovesFragment extends BaseFragment {

    public ArrayList<Fragment> fragments;


    @Override
    public View onCreateView(@NonNull LayoutInflater
                                     inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_moves, container, false);

        final ViewPager viewPager = view.findViewById(R.id.viewpager);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);

        // A new list with new page instances is built on every view creation.
        fragments = new ArrayList<>();
        fragments.add(MovesFragment.newInstance(false));
        fragments.add(MovesFragment.newInstance(true));
        // The child fragment manager ties the pages to this fragment's lifecycle, and with this
        // behavior only the visible page reaches the resumed state.
        MovesFragmentAdapter adapter = new MovesFragmentAdapter(getChildFragmentManager(), FragmentStatePagerAdapter
                .BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(adapter);

        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class MovesFragmentAdapter extends FragmentStatePagerAdapter {

        public MovesFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every position other than 0 gets the "previous" title.
            return position == 0 ? getString(R.string.scheduled) : getString(R.string
                    .previous);
        }
    }
}
