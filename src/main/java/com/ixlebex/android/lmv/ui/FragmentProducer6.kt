/*
 * Returns the same fragment it was built with, on every call.
 */
package com.ixlebex.android.lmv.ui

import androidx.fragment.app.Fragment

private class FragmentProducer6 (private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return (fragment)
    }
}
