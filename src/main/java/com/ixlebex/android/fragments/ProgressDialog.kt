package com.ixlebex.android.fragments

import androidx.fragment.app.FragmentManager

/**
 * Hiding may be called after state is saved; showing may not.
 */
interface ProgressDialog {
    /**
     * A Progress Dialog will be added or removed to the container based on the
     * specified visibility using immediate transactions.
     * It is not safe to show it after the host's state has been saved.
     */
    fun setVisibility(fragmentManager: FragmentManager, visible: Boolean)
}
