/*
 * Fetches the navigation back-stack entry for a graph id through the fragment's NavController.
 */
package com.ixlebex.specification.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class SpecificationListNavBackStackEntryProvider(
  private val fragment: Fragment,
  private val navGraphId: Int,
) : () -> NavBackStackEntry {

  /**
   * NavController.getBackStackEntry throws IllegalArgumentException when that id is not on the
   * back stack.
   */
  override fun invoke(): NavBackStackEntry =
    fragment.findNavController().getBackStackEntry(navGraphId)
}
