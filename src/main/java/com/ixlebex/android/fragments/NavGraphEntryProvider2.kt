/*
 * Looks up the back-stack entry for the given navigation graph ID through the fragment's
 * NavController each time it is invoked. It throws if that graph is not currently on the back
 * stack.
 */
package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphEntryProvider2(
    private val fragment: Fragment,
    private val navGraphId: Int,
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(
        navGraphId,
    )
}
