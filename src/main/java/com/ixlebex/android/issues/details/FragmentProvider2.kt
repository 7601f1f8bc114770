/*
 * Hands back the same stored fragment each time it is invoked.
 */
package com.ixlebex.android.issues.details

import androidx.fragment.app.Fragment

private class FragmentProvider2(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
