/*
 * Returns a supplier that looks up the host activity's view-model store on each call, not when the
 * supplier is created.
 */
package com.ixlebex.android.issues.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@Suppress("FunctionName")
internal fun ActivityViewModelStoreProducer(fragment: Fragment): () -> ViewModelStore =
    { fragment.requireActivity().viewModelStore }
