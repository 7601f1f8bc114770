package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus

/**
 * One stored submittal package row. Nullable fields are values that may be absent from the row.
 * The suppression is needed because the constructor takes one parameter per column.
 */
@Suppress("LongParameterList")
data class SubmittalPackage(
    val uid: SubmittalPackageUid,
    val name: String?,
    val createdAt: AbsoluteDateTime,
    val customId: String?,
    val designReviewDueDate: RelativeDate?,
    val generalContractorReviewDueDate: RelativeDate?,
    val isVoided: Boolean,
    val latestReviewUid: String?,
    val latestReviewResponseUid: String?,
    val leadTimeInDays: Int?,
    val publishedAt: AbsoluteDateTime?,
    val receivedFromDesignAt: AbsoluteDateTime?,
    val receivedFromSubAt: AbsoluteDateTime?,
    val requiredOnJobDate: RelativeDate?,
    val returnedToSubAt: AbsoluteDateTime?,
    val sentToDesignAt: AbsoluteDateTime?,
    val specSection: String?,
    val specSectionName: String?,
    val submittalDueDate: RelativeDate?,
    val status: SubmittalPackageStatus,
    val updatedAt: AbsoluteDateTime,
    val version: Int,
    val visibleFileGroupUid: String?,
    val ballInCourt: String?
) {
    /**
     * SQLDelight column adapters, one for each column whose Kotlin type differs from its stored
     * type. Uid and status are stored as String, dates and counts as Long. Columns already stored
     * as String or Boolean need no adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<SubmittalPackageUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, Long>,
        val designReviewDueDateAdapter: ColumnAdapter<RelativeDate, Long>,
        val generalContractorReviewDueDateAdapter: ColumnAdapter<RelativeDate, Long>,
        val leadTimeInDaysAdapter: ColumnAdapter<Int, Long>,
        val publishedAtAdapter: ColumnAdapter<AbsoluteDateTime, Long>,
        val receivedFromDesignAtAdapter: ColumnAdapter<AbsoluteDateTime, Long>,
        val receivedFromSubAtAdapter: ColumnAdapter<AbsoluteDateTime, Long>,
        val requiredOnJobDateAdapter: ColumnAdapter<RelativeDate, Long>,
        val returnedToSubAtAdapter: ColumnAdapter<AbsoluteDateTime, Long>,
        val sentToDesignAtAdapter: ColumnAdapter<AbsoluteDateTime, Long>,
        val submittalDueDateAdapter: ColumnAdapter<RelativeDate, Long>,
        val statusAdapter: ColumnAdapter<SubmittalPackageStatus, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, Long>,
        val versionAdapter: ColumnAdapter<Int, Long>
    )
}
