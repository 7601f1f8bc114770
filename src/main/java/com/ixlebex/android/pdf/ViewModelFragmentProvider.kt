/*
 * Producer that returns the fragment given at construction on every call.
 */
package com.ixlebex.android.pdf

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
