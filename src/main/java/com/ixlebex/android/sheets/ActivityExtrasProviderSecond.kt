/*
 * Supplies view model creation extras, preferring a caller-supplied producer over the host
 * activity's defaults.
 */
package com.ixlebex.android.sheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityExtrasProviderSecond(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's extras; requireActivity throws when the
        // fragment is detached.
        return extrasProducer?.invoke() ?:
            fragment.requireActivity().defaultViewModelCreationExtras
    }
}
