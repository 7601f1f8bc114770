/*
 * Returns a supplier of a view-model factory. It resolves the lazy owner and uses its default
 * factory when the owner offers one; otherwise it falls back to the fragment's own default
 * factory.
 */
package com.ixlebex.android.issues.log

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("FunctionName")
internal fun LazyOwnerFactoryProducer(fragment: Fragment, ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory =
    {
        ownerDelegate.value.run {
            if (this is HasDefaultViewModelProviderFactory) defaultViewModelProviderFactory
            else null
        } ?: fragment.defaultViewModelProviderFactory
    }
