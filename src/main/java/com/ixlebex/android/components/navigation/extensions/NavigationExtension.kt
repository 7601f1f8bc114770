/*
 * Runs navigation only when the current destination defines the requested action, and by default
 * skips it when the action leads to the destination already shown. If there is no current
 * destination or it lacks the action, the call does nothing and reports nothing. The file also
 * looks up a back stack entry by id, falling back to the current entry when the id is 0.
 */
package com.ixlebex.android.components.navigation.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.ixlebex.android.domain.references.ReferrerType
import timber.log.Timber

/**
 * Checks if action exists and prevents opening same destination multiple times at once.
 */
fun NavController.navigateSafe(@IdRes resId: Int, args: Bundle? = null,
                               navOptions: NavOptions? = null, navExtras: Navigator.Extras? = null,
                               isSameDestination: Boolean = false) {
    currentDestination?.getAction(resId)?.let {
        if (isSameDestination) {
            navigate(resId, args, navOptions, navExtras)
        } else {
            // Unless isSameDestination is true, an action whose target equals the current
            // destination is dropped: with current id 7 and target 7, nothing is pushed.
            if (currentDestination?.id != it.destinationId) {
                navigate(resId, args, navOptions, navExtras)
            }
        }
    }
}

fun NavController.navigateSafe(directions: NavDirections, isSameDestination: Boolean = false) {
    currentDestination?.getAction(directions.actionId)?.let {
        if (isSameDestination) {
            navigate(directions)
        } else {
            if (currentDestination?.id != it.destinationId) {
                navigate(directions)
            }
        }
    }
}

fun NavController.getReferencePickerStackEntry(referrerType: ReferrerType,
                                               @IdRes id: Int): NavBackStackEntry {
    // An id of 0 means no entry id was supplied, so the current entry is used instead.
    if (id == 0) {
        Timber.w("Reference picker entry not found for referrer type: $referrerType.\n " +
                "This might result in a bugs with configuration changes.")
        // Throws NullPointerException when the back stack is empty.
        return currentBackStackEntry!!
    }
    // NavController throws IllegalArgumentException if no entry with this id is on the back stack.
    return getBackStackEntry(id)
}
