/*
 * Returns the back stack entry's default ViewModel factory, resolving the lazy entry the first
 * time this is invoked.
 */
package com.ixlebex.android.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class ViewModelFactoryProvider4(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        backStackEntry.value.defaultViewModelProviderFactory
}
