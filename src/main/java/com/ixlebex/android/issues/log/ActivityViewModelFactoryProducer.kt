/*
 * Returns a supplier that reads the host activity's default view-model factory on each call, so
 * the fragment must be attached by then.
 */
package com.ixlebex.android.issues.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@Suppress("FunctionName")
internal fun ActivityViewModelFactoryProducer(fragment: Fragment): () -> ViewModelProvider.Factory =
    { fragment.requireActivity().defaultViewModelProviderFactory }
