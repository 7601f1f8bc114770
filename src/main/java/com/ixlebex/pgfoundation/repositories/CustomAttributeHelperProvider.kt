/*
 * Supplies a new CustomAttributeHelperImpl on every call, so no two callers share one helper.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.feature.assets.CustomAttributeHelperImpl

internal object CustomAttributeHelperProvider : () -> CustomAttributeHelperImpl {
    override fun invoke(): CustomAttributeHelperImpl {
        return CustomAttributeHelperImpl()
    }
}
