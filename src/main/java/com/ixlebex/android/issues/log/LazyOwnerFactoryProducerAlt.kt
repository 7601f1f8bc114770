/*
 * Returns a supplier of a view-model factory. The owner is resolved lazily on call and its default
 * factory used if it has one, else the fragment's default factory.
 */
package com.ixlebex.android.issues.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("FunctionName")
internal fun LazyOwnerFactoryProducerAlt(
    fragment: Fragment,
    ownerDelegate: Lazy<ViewModelStoreOwner>,
): () -> ViewModelProvider.Factory =
    {
        ownerDelegate.value.run {
            if (this is HasDefaultViewModelProviderFactory) defaultViewModelProviderFactory
            else null
        } ?: fragment.defaultViewModelProviderFactory
    }
