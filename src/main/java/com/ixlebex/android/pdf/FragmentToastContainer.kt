package com.ixlebex.android.pdf

import android.view.View

import com.ixlebex.android.annotations.interfaces.ToastContainer

/**
 * Provides the fragment's coordinator layout as the view for toasts
 */
internal class FragmentToastContainer(
    private val fragment: MarkupsFileViewerFragment
) : ToastContainer {
    /**
     * Reads the binding on each call instead of caching it.
     */
    override fun getViewForToast(): View {
        return fragment.binding.coordinatorLayout
    }
}
