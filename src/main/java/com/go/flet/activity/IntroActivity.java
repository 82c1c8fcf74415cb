/*
 * Shows a swipeable three-page introduction with a row of indicator dots, then records that the
 * intro was seen and moves on to the location help screen. onCreate builds the pager from the
 * inner adapter, makes one dot per page from the adapter's count, and keeps the dots in step with
 * the selected page through a page-change listener. The skip button, and the next button on the
 * last page, both end in finishIntro. finishIntro sets the global "introComplete" flag, which
 * onCreate reads on later launches to jump to login.
 */
package com.go.flet.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.go.flet.R;
import com.go.flet.utils.Preferences;

/**
 * This class is a initial screen, where user can use to know about app functionality.
 */
public class IntroActivity extends BaseActivity {
    public ViewPager viewPager;
    public int pageCount;

    public ImageView[] dots;
    public LinearLayout sliderDots;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the flag is set and coarse location is already granted, login is started and this
        // activity is finished; if either is missing, the intro is built and shown as usual.
        if (Preferences.getGlobalInstance().getValue(this, "introComplete", false)) {
            // Intro already seen: go straight to login once location permission is granted
            if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }


        }
        setContentView(R.layout.activity_intro);
        sliderDots = findViewById(R.id.SliderDots);
        viewPager = findViewById(R.id.viewPager);
        IntroViewPagerAdapter viewPagerAdapter = new IntroViewPagerAdapter();

        viewPager.setAdapter(viewPagerAdapter);
        findViewById(R.id.skip).setOnClickListener(view -> finishIntro());
        pageCount = viewPagerAdapter.getCount();
        // The dots array takes its size from the adapter count, so a page added to the adapter
        // arrays gets its own dot with no change here.
        dots = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.inactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            sliderDots.addView(dots[i], params);
        }
        // The pager opens on position 0, so the first dot starts active; this needs at least one
        // page, or dots[0] is out of range.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset before the selected one is marked, so exactly one dot is
                // active after each page change.
                for (int i = 0; i < pageCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.inactive_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        findViewById(R.id.nextIntro).setOnClickListener(view -> {
            // Moves forward one page until the last page is reached. With 3 pages, positions 0 and
            // 1 advance, and position 2 calls finishIntro.
            if (viewPager.getCurrentItem() < pageCount - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            } else {
                finishIntro();
            }
        });


    }

    /**
     * Quit from intro page and move to the location help page
     */
    public final void finishIntro() {
        // The flag goes into the global preferences that onCreate checks, so later launches skip
        // the slides.
        Preferences.getGlobalInstance().put(this, "introComplete", true);
        startActivity(new Intent(this, HelpLocationActivity.class));
        finish();
    }

    /**
     * ViewPager adapter which defines the items of the intro pages.
     * To add more pages, add an entry to both the icons and texts arrays.
     */
    public class IntroViewPagerAdapter extends PagerAdapter {

        public LayoutInflater inflater;
        /**
         * icons and texts are read at the same position, so both arrays must have the same length;
         * getCount uses the length of icons.
         */
        public Integer[] icons = {R.drawable.tempo_icon, R.drawable.ic_budget, R.drawable.duration_icon};
        public Integer[] texts = {R.string.load_data_in_vehicle, R.string.send_your_budget_according_to_customer, R.string.monitor_all_way};

        @Override
        public int getCount() {
            return icons.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.custom_layout, null);
            ImageView imageView = view.findViewById(R.id.imageView);
            TextView textView = view.findViewById(R.id.introTxt);
            imageView.setImageResource(icons[position]);
            textView.setText(texts[position]);

            // The inflated view is added to the container and also returned as the page key.
            // isViewFromObject compares that key by identity, and destroyItem removes it from the
            // container.
            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
