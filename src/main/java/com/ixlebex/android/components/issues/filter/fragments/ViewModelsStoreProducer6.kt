/*
 * Gives the ViewModelStore of the owner held in a Lazy; the owner is resolved on the first invoke
 * and reused after that.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer6(
  private val `$ownerDelegate`: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore =
      `$ownerDelegate`.value.viewModelStore
}
