/*
 * Yields CreationExtras for a view model held by the host activity, from the given producer if
 * present, else from the activity.
 */
package com.ixlebex.android.ggrfi.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityCreationExtrasThird(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity is resolved on every call, so the fragment must be attached at that moment.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
