/*
 * Overrides both touch hooks to return false, so the pager neither claims nor handles any gesture,
 * while its paging API is left as ViewPager provides it.
 */
package jp.co.valmera.player.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The pager of the top screen. It pages only through setCurrentItem, driven by the bottom
 * navigation; swipes are ignored, because nothing would sync the navigation back.
 */
class PlayerBottomNavigationViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    // Touches are never taken from the children, so the pages' own lists and pagers still scroll.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * The lint check wants performClick called from onTouchEvent; returning false handles no
     * touches, so there is nothing to click.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
