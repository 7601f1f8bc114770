/*
 * Returns a supplier of the lazily resolved owner's view-model store; the owner is forced only
 * when the supplier is called.
 */
package com.ixlebex.android.issues.log

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("FunctionName")
internal fun LazyOwnerStoreProducer(ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore =
    { ownerDelegate.value.viewModelStore }
