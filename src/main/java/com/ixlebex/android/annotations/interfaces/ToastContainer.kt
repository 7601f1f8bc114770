package com.ixlebex.android.annotations.interfaces

import android.view.View

/**
 * Exposes the View used for toasts.
 */
fun interface ToastContainer {
    fun getViewForToast(): View
}
