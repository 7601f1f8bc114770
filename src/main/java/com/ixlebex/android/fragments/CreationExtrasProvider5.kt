/*
 * Supplies ViewModel creation extras from the producer when it is present and returns non-null.
 * Otherwise it falls back to the back stack entry's default extras, resolving the lazy entry only
 * then.
 */
package com.ixlebex.android.fragments

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class CreationExtrasProvider5(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
}
