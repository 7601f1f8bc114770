/*
 * Looks up the back stack entry for navGraphId through the fragment's NavController on every
 * invoke; the lookup throws if that graph is not on the back stack.
 */
package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class BackStackEntryLookup2(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry =
        fragment.findNavController().getBackStackEntry(navGraphId)
}
