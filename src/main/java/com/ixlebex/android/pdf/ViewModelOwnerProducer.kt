/*
 * Turns an untyped producer into a ViewModelStoreOwner producer; each result is cast and throws
 * ClassCastException if it is not an owner.
 */
package com.ixlebex.android.pdf

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer(
  private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
      return ownerProducer.invoke() as ViewModelStoreOwner
  }
}
