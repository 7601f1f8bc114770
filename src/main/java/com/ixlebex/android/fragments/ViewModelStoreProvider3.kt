/*
 * Returns the lazily resolved back stack entry's ViewModelStore, so ViewModels kept there are
 * scoped to that entry.
 */
package com.ixlebex.android.fragments

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class ViewModelStoreProvider3(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        backStackEntry.value.viewModelStore
}
