/*
 * Lets the presenter show toasts, toggle removal and set its click action.
 */
package com.ixlebex.android.features.issues.detail.delete

import android.content.Context

interface RemoveView {
    val context: Context
    fun setEnabled(isEnabled: Boolean)
    fun setRemoveAction(action: () -> Unit)
}
