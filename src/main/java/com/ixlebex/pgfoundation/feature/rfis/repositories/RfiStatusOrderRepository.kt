/*
 * Write-only contract for status order entries: add one model at a time or delete them all.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.feature.rfis.models.RfiStatusOrderModel

interface RfiStatusOrderRepository {
    fun addItem(impl: RfiStatusOrderModel)
    fun deleteAll()
}
