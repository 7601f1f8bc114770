/*
 * Holds one submittal package as an immutable value with twenty-four properties, and nests an
 * Adapter that groups the SQLDelight column adapters for it. Timestamps of things that happened
 * use AbsoluteDateTime, while due and required-on-job dates use RelativeDate. The nested Adapter
 * mirrors the property list, so adding or retyping a property that needs conversion means changing
 * both.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus

/**
 * The suppression silences the long-parameter-list lint check on the primary constructor's
 * twenty-four parameters. Only uid, createdAt, isVoided, status, updatedAt and version are
 * non-null, so every other property can be absent when a package is built. Being a data class,
 * equals, hashCode and copy cover all twenty-four properties, so two packages differing only in
 * version or updatedAt are unequal.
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
     * type. Uid, status and dates are stored as String, counts as Long. Columns already stored
     * as String or Boolean need no adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<SubmittalPackageUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val designReviewDueDateAdapter: ColumnAdapter<RelativeDate, String>,
        val generalContractorReviewDueDateAdapter: ColumnAdapter<RelativeDate, String>,
        val leadTimeInDaysAdapter: ColumnAdapter<Int, Long>,
        val publishedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val receivedFromDesignAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val receivedFromSubAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val requiredOnJobDateAdapter: ColumnAdapter<RelativeDate, String>,
        val returnedToSubAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val sentToDesignAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val submittalDueDateAdapter: ColumnAdapter<RelativeDate, String>,
        val statusAdapter: ColumnAdapter<SubmittalPackageStatus, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val versionAdapter: ColumnAdapter<Int, Long>
    )
}
