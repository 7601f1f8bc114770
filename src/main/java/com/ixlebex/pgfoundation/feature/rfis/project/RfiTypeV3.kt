/*
 * Holds one RFI type row made of strings, flags, an optional long and several optional lists. The
 * uid and each list field are stored as text columns, and the column adapters grouped in Adapter
 * turn them back into typed values.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json

data class RfiTypeV3(
    val uid: RfiTypeUid,
    val name: String,
    val wfType: String,
    val isDefault: Boolean,
    val projectReviewer: List<RfiReviewerV3Json>?,
    val projectCoordinator: List<RfiReviewerV3Json>?,
    val status: String,
    val manager: List<RfiReviewerV3Json>?,
    val watchers: List<RfiReviewerV3Json>?,
    val dueDateOffset: Long?,
    val location: String?,
    val costImpact: String?,
    val scheduleImpact: String?,
    val priority: String?,
    val discipline: List<String>?,
    val category: List<String>?,
    val reference: String?,
) {

    /**
     * Holds one ColumnAdapter per text-encoded column. The list adapters are typed on non-null
     * lists, so SQLDelight passes a null column through as null without calling them.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<RfiTypeUid, String>,
        val projectReviewerAdapter: ColumnAdapter<List<RfiReviewerV3Json>, String>,
        val projectCoordinatorAdapter: ColumnAdapter<List<RfiReviewerV3Json>, String>,
        val managerAdapter: ColumnAdapter<List<RfiReviewerV3Json>, String>,
        val watchersAdapter: ColumnAdapter<List<RfiReviewerV3Json>, String>,
        val disciplineAdapter: ColumnAdapter<List<String>, String>,
        val categoryAdapter: ColumnAdapter<List<String>, String>,
    )
}
