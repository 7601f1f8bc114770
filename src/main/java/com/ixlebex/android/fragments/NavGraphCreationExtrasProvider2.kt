package com.ixlebex.android.fragments

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

/**
 * Given a producer, its extras are used as is; defaults apply only when it is null.
 */
class NavGraphCreationExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {
    // Prefer the producer's extras, falling back to the back stack entry's defaults
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelCreationExtras
}
