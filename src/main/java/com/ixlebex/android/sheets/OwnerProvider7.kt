/*
 * Calls ownerProducer afresh every time; the result is never stored.
 */
package com.ixlebex.android.sheets

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider7(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
