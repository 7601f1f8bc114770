/*
 * On every global layout pass, asks the attached ACSSearchFragment to scroll to its current
 * position. It does nothing until a fragment is assigned.
 */
package com.ixlebex.android.sheets.acssheetsSearch

import android.view.ViewTreeObserver

class SheetViewTreeObserver: ViewTreeObserver.OnGlobalLayoutListener {
    var sheetSearchFragment: ACSSearchFragment? = null

    override fun onGlobalLayout() {
        sheetSearchFragment?.scrollToCurrentPos()
    }
}
