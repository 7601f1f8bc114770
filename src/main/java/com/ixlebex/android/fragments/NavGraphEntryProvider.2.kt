package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphEntryProvider(private val fragment: Fragment, private val navGraphId: Int)
    : () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry {
        // Looked up on every call; it throws if the graph is not on the back stack.
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
