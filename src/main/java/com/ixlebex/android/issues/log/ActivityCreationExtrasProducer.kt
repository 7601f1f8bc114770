/*
 * Returns a supplier of view-model creation extras that uses the given producer when one is
 * passed, else reads the host activity's default extras at call time.
 */
package com.ixlebex.android.issues.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
internal fun ActivityCreationExtrasProducer(extrasProducer: (() -> CreationExtras)?, fragment: Fragment): () -> CreationExtras =
    { extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras }
