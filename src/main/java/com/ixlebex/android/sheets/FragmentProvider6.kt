/*
 * Wraps one fragment as a function returning it on each call.
 */
package com.ixlebex.android.sheets

import androidx.fragment.app.Fragment

class FragmentProvider6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
