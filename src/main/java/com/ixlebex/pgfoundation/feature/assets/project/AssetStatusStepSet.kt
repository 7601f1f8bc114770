/*
 * Holds one asset status step set record as an immutable value, with an adapter mapping its typed
 * uid to a String column.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetStatusStepSetUid

data class AssetStatusStepSet(
    val uid: AssetStatusStepSetUid,
    val name: String?,
    val description: String?,
    val isActive: Boolean?,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String?
) {
    /**
     * The uid is the only field with a custom type.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<AssetStatusStepSetUid, String>
    )
}
