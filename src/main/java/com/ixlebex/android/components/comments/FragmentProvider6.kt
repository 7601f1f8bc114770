/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.ixlebex.android.components.comments

import androidx.fragment.app.Fragment

public class FragmentProvider6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
