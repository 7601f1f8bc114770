/*
 * Returns a supplier that forces the lazy owner on call and returns its view-model store.
 */
package com.ixlebex.android.issues.log

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("FunctionName")
internal fun LazyOwnerStoreProducerAlt(
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore =
    { ownerDelegate.value.viewModelStore }
