/*
 * Supplies the host activity's ViewModelStore, letting fragments share view models through it.
 */
package com.ixlebex.android.ggrfi.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreThird(
    private val fragment: Fragment
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // This fails with IllegalStateException when the fragment has no activity.
        return fragment.requireActivity().viewModelStore
    }
}
