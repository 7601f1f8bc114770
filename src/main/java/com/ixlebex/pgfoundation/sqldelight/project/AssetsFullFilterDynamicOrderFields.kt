/*
 * Wraps the AssetsFullFilterDynamicOrder constructor as a singleton eight-argument function whose
 * parameter types match the mapper lambda that AssetsFullFilterDynamicOrderMapper takes, so rows
 * can be built without a wrapper lambda.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetFTSLists.AssetsFullFilterDynamicOrder

internal object AssetsFullFilterDynamicOrderFields: Function8<String, String?, String, String, String, String?, Long, AbsoluteDateTime, AssetsFullFilterDynamicOrder> {
    override operator fun invoke(
        uid: String,
        documentId: String?,
        clientAssetId: String,
        categoryName: String,
        label: String,
        description: String?,
        locationId: Long,
        createdAt: AbsoluteDateTime
    ): AssetsFullFilterDynamicOrder {
        // Arguments are passed by position, so their order must follow the constructor's parameter
        // order.
        return AssetsFullFilterDynamicOrder(uid, documentId, clientAssetId, categoryName, label, description, locationId, createdAt)
    }
}
