/*
 * Returns the fragment it was built with on every call.
 */
package com.ixlebex.android.components.activity

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
