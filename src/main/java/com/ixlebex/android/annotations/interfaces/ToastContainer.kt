package com.ixlebex.android.annotations.interfaces

import android.view.View

/**
 * Exposes the View used for toasts; read-only, so callers cannot replace it.
 */
interface ToastContainer {
    val viewForToast: View
}
