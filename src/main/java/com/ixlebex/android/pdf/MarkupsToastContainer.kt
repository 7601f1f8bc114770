/*
 * Supplies the fragment's coordinator layout as the view that toasts are shown on.
 */
package com.ixlebex.android.pdf

import android.view.View

import com.ixlebex.android.annotations.interfaces.ToastContainer

class MarkupsToastContainer(private val fragment: MarkupsPdfFragment) : ToastContainer {
    override fun getViewForToast(): View {
        return fragment.binding.coordinatorLayout
    }
}
