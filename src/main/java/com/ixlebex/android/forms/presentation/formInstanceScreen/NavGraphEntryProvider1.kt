/*
 * Resolves, at each call, the back stack entry for navGraphId through the fragment's
 * NavController.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavGraphEntryProvider1(
    private val thisNavGraphViewModels: Fragment,
    private val navGraphId: Int
) : Lambda<NavBackStackEntry>(0), Function0<NavBackStackEntry> {

    override fun invoke(): NavBackStackEntry {
        // findNavController throws when the fragment is not hosted by a NavHost, and
        // getBackStackEntry throws IllegalArgumentException when no entry with that id is on the
        // back stack.
        return thisNavGraphViewModels.findNavController().getBackStackEntry(navGraphId)
    }
}
