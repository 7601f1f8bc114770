/*
 * Produces the CreationExtras for building a view model, preferring the caller's producer and
 * otherwise using the defaults of a lazily resolved back stack entry.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavGraphExtrasProvider3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // With no producer, extras stays null and the fallback runs; only in that case is the
        // Lazy's value read, so the back stack lookup is deferred until then.
        var extras: CreationExtras? = extrasProducer?.invoke()
        // Fall back to the back stack entry's default extras.
        if (extras == null) {
            extras = backStackEntryDelegate.value.defaultViewModelCreationExtras
        }
        return extras
    }
}
