/*
 * Compound view that shows chapter pages in a ViewPager between left and right arrows. initView
 * inflates the layout and wires each arrow to move the pager one page. A page listener disables
 * the arrow at either end. setData creates the ChapterPagerAdapter on its first call and only
 * swaps the items on later calls. setData must run before setOnItemClickListener, which forwards
 * the listener to that adapter.
 */
package com.velvorix.nsk.ui.homework;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvorix.nsk.R;

public class ChapterSelectionGroup extends LinearLayout {
    ImageView leftArrow, rightArrow;
    ViewPager viewPager;
    private ChapterItemClickListener itemClickListener;
    private ChapterPagerAdapter pagerAdapter;

    public ChapterSelectionGroup(Context context) {
        super(context);
        initView();
    }

    public ChapterSelectionGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOnItemClickListener(ChapterItemClickListener listener) {
        this.itemClickListener = listener;
        // pagerAdapter stays null until setData has run, so calling this first throws.
        this.pagerAdapter.setItemClickListener(listener);
    }

    private void initView() {
        // The layout is inflated without attaching and then added, so its root becomes a child of
        // this LinearLayout that the findViewById calls below can search.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_cus_chapter_selection, this, false);
        addView(view);
        leftArrow = (ImageView) findViewById(R.id.iv_left);
        rightArrow = (ImageView) findViewById(R.id.iv_right);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        leftArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping left always leaves a page to the right, so the right arrow is
                // re-enabled. ViewPager clamps a target below 0 to page 0.
                rightArrow.setEnabled(true);
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        });
        rightArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                leftArrow.setEnabled(true);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 disables the left arrow, the last page disables the right one, and any
                // page in between enables both. With exactly one page the first branch applies.
                if (position == 0) {
                    leftArrow.setEnabled(false);
                    rightArrow.setEnabled(true);
                } else if (position == pagerAdapter.getCount() - 1) {
                    rightArrow.setEnabled(false);
                    leftArrow.setEnabled(true);
                } else {
                    rightArrow.setEnabled(true);
                    leftArrow.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setData(SparseArray<ChapterItem> items) {
        if (pagerAdapter == null) {
            pagerAdapter = new ChapterPagerAdapter(getContext(), items);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setItems(items);
            pagerAdapter.notifyDataSetChanged();
        }
        // Selection is not reset here, so the arrows follow the page the pager currently shows.
        int current = viewPager.getCurrentItem();
        // Example: with 3 pages and page 0 showing, only the right arrow is enabled; with a single
        // page both are disabled.
        leftArrow.setEnabled(current > 0);
        rightArrow.setEnabled(current < pagerAdapter.getCount() - 1);
    }
}
