/*
 * Supplies view-model creation extras, using the caller's producer when it yields a value and
 * otherwise the hosting activity's defaults.
 */
package com.ixlebex.android.sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment)
    : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity is consulted only when the producer is absent or returns null, and
        // requireActivity throws if the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
