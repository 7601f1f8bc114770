/*
 * Returns the fragment it was built with on every call.
 */
package com.ixlebex.android.components.issues

import androidx.fragment.app.Fragment

class ViewModelOwnerFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
