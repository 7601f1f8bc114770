/*
 * Builds the navigation requests that leave the system details screen. One goes to components and
 * carries the system uid, and the other opens the forms sheet dialog with no arguments.
 */
package com.ixlebex.systems.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.assets.R

class SystemDetailsFragmentDirections private constructor() {
  private data class NavigateToComponents(
    val systemUid: String
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToComponents

    /**
     * Builds a new Bundle on each read, with the uid stored under the key systemUid.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("systemUid", this.systemUid)
        return result
      }
  }

  companion object {
    fun navigateToComponents(systemUid: String): NavDirections = NavigateToComponents(systemUid)

    /**
     * Sends an empty argument set, so the destination must not require any argument.
     */
    fun navigateToFormsSheetDialog(): NavDirections = ActionOnlyNavDirections(R.id.navigateToFormsSheetDialog)
  }
}
