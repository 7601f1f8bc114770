/*
 * Wraps another owner-producing function and returns whatever owner it yields, calling it again on
 * each invocation with nothing cached here.
 */
package com.ixlebex.assets.elephant

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class `AssetsDrawerProvider$special$$inlined$viewModels$default$6`(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
