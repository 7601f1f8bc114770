/*
 * Represents one row pairing a viewable scene uid with a binary uid and that binary's type.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.ViewableSceneUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class ViewableSceneBinary(
    val viewableSceneUid: ViewableSceneUid,
    val binaryUid: BinaryUid,
    val type: BinaryType,
) {
    /**
     * Carries one string column adapter per field, so each value is stored as text.
     */
    class Adapter(
        val viewableSceneUidAdapter: ColumnAdapter<ViewableSceneUid, String>,
        val binaryUidAdapter: ColumnAdapter<BinaryUid, String>,
        val typeAdapter: ColumnAdapter<BinaryType, String>,
    )
}
