/*
 * Builds a GetAssetStatusList by passing its nine arguments positionally, in the order
 * GetAssetStatusListRowMapper reads cursor columns 0 to 8, so its signature fits that mapper's
 * nine-argument mapper parameter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

private object GetAssetStatusListConstructor : Function9<AssetStatusUid, AbsoluteDateTime, String,
    String?, String, String, String?, String?, Boolean?, GetAssetStatusList> {
    /**
     * Description and the three status_ fields may be null, while the other five arrive non-null
     * because the row mapper asserts them with !!.
     */
    public override fun invoke(
        uid: AssetStatusUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        description: String?,
        label: String,
        bucket: String,
        status_completed_by: String?,
        status_completed_at: String?,
        status_is_complete: Boolean?,
    ): GetAssetStatusList = GetAssetStatusList(
        uid,
        createdAt,
        createdBy,
        description,
        label,
        bucket,
        status_completed_by,
        status_completed_at,
        status_is_complete)
}
