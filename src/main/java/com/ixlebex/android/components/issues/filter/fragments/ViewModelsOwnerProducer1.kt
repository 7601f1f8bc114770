/*
 * Wraps another owner-producing function and returns whatever it yields, calling it again on each
 * invoke without caching.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer1(
  private val `$ownerProducer`: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = `$ownerProducer`()
}
