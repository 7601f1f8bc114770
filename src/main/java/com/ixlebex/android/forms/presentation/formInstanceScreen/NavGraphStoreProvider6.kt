/*
 * Returns the ViewModelStore of a lazily resolved back stack entry, so view models kept there live
 * as long as that entry, not the calling fragment.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavGraphStoreProvider6(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return backStackEntryDelegate.value.viewModelStore
    }
}
