/*
 * Supplies the default ViewModel factory of a lazily resolved back-stack entry. That entry is
 * resolved on the first call, not at construction.
 */
package com.ixlebex.android.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelFactoryProvider2(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = backStackEntryDelegate.value.defaultViewModelProviderFactory
}
