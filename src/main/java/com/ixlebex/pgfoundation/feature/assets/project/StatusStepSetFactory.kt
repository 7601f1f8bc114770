/*
 * Builds a GetStatusStepSets row from eight values passed to it in constructor order. Its function
 * type matches the mapper that StatusStepSetCursorMapper takes, so it can turn each cursor row
 * into this type.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

internal object StatusStepSetFactory :
    Function8<
        AssetStatusStepSetUid,
        String?,
        String?,
        Boolean?,
        Boolean,
        String?,
        String,
        Long,
        GetStatusStepSets
    > {
    override fun invoke(
        uid: AssetStatusStepSetUid,
        name: String?,
        description: String?,
        isDefault: Boolean?,
        isActive: Boolean,
        ownerId: String?,
        statusesJson: String,
        sortOrder: Long,
    ) = GetStatusStepSets(
        uid,
        name,
        description,
        isDefault,
        isActive,
        ownerId,
        statusesJson,
        sortOrder,
    )
}
