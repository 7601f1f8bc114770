/*
 * Exposes one argument-free NavDirections for the action_forms_home_to_navigation_forms_acc id,
 * and the private constructor leaves the companion function as the only entry point.
 */
package com.ixlebex.android.fieldreports.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixlebex.android.R

class FormsHomeFragmentDirections private constructor() {
    companion object {
        fun actionFormsHomeToNavigationFormsAcc(): NavDirections =
                ActionOnlyNavDirections(R.id.action_forms_home_to_navigation_forms_acc)
    }
}
