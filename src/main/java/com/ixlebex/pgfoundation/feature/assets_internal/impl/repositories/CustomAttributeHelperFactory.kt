/*
 * Factory that returns a new CustomAttributeHelperImpl, built with no arguments, on every call, so
 * no instance is shared.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.assets.CustomAttributeHelperImpl

internal object CustomAttributeHelperFactory : () -> CustomAttributeHelperImpl {
    override fun invoke(): CustomAttributeHelperImpl = CustomAttributeHelperImpl()
}
