/*
 * Hands out the default ViewModelProvider.Factory of a lazily resolved back stack entry.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavGraphFactoryProvider8(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The first value access triggers the Lazy's lookup of the entry; later calls reuse that
        // entry and return its factory.
        return backStackEntryDelegate.value.defaultViewModelProviderFactory
    }
}
