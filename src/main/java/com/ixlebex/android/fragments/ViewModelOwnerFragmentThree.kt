/*
 * Hands back the same captured fragment each time it is invoked.
 */
package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment

class ViewModelOwnerFragmentThree(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke() = fragment
}
