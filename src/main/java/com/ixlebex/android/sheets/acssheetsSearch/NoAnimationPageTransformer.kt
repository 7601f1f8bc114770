/*
 * A ViewPager2 page transformer that leaves every page untouched, so page changes show no
 * transform effect.
 */
package com.ixlebex.android.sheets.acssheetsSearch

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class NoAnimationPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        /* do nothing */
    }
}
