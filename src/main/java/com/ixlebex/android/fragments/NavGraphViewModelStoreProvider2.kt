/*
 * Supplies the ViewModelStore of a lazily resolved back-stack entry, so ViewModels are scoped to
 * that entry.
 */
package com.ixlebex.android.fragments

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider2(
    val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = backStackEntryDelegate.value.viewModelStore
}
