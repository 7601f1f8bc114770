/*
 * Builds an AssetStatus from ten values, passing each one to the constructor in the order given,
 * with no checks or conversions. Its function type matches the mapper parameter of
 * SharedStatusCursorMapper, so it can be supplied as that mapper.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object AssetStatusFactory : Function10<
    AssetStatusUid,
    AbsoluteDateTime,
    String,
    String?,
    String,
    String,
    String?,
    String?,
    Boolean?,
    Long?,
    AssetStatus
    > {
    override fun invoke(
        uid: AssetStatusUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        description: String?,
        label: String,
        bucket: String,
        colorHex: String?,
        icon: String?,
        isDefault: Boolean?,
        sortOrder: Long?
    ) = AssetStatus(
        uid,
        createdAt,
        createdBy,
        description,
        label,
        bucket,
        colorHex,
        icon,
        isDefault,
        sortOrder,
    )
}
