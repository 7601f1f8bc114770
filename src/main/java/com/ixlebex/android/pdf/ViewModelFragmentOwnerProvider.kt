/*
 * Producer that returns the same fragment it was constructed with each time.
 */
package com.ixlebex.android.pdf

import androidx.fragment.app.Fragment

class ViewModelFragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
