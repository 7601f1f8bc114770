/*
 * Decides whether an issue-bound annotation is shown on a sheet and restyles it as an issue stamp.
 * The two-argument transform loads the issue's transform details for the current user and drops
 * the annotation when the sheet view filter rejects it. It then either hands it to
 * transformAnnotationIssue, which also checks type and visibility, or styles it directly.
 * updateAnnotation rewrites the meta as a fixed-size stamp coloured by status and publication.
 * canPerform answers per-action permissions and consults the repository only for MOVE.
 */
package com.ixlebex.pgfoundation.models.issues

import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.IssueStampMeta
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PropertyEdit
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum
import com.ixlebex.pgfoundation.domain.models.issues.toIssueStatus
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.issues.models.IssueAnnotationTransformDetails
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.filter_shared.models.IssuesAnnotationFilter
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformer
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundTransformationContext
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import com.ixlebex.pgfoundation.models.extensions.toMarkupBorderColor
import com.ixlebex.pgfoundation.models.extensions.toMarkupFillColor

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus

class IssueAnnotationTransformer(
    private val issuesRepository: GGIssueRepository,
    private val currentUserStore: CurrentUserStore
) : FeatureBoundAnnotationTransformer {

    private companion object {
        private const val TAG = "IssueAnnotationTransformer"

        private const val MODE_SIZE_INCHES = 42
        private const val PDF_DPI = 72

        // Annotation units per PDF point on a page of MODE_SIZE_INCHES at PDF_DPI.
        private const val UNITS_PER_POINT = 1.0f / (MODE_SIZE_INCHES * PDF_DPI)

        private const val STAMP_SIZE_IN_PIXELS = 50
        /**
         * 50 × 1/(42 × 72) = 50/3024 ≈ 0.0165 annotation units, used as both the stamp's width and
         * height.
         */
        const val STAMP_SIZE_IN_UNITS = STAMP_SIZE_IN_PIXELS * UNITS_PER_POINT

        /**
         * Only the part of today's database string before the first "T" is kept as the date, while
         * due-date filter strings are split on commas.
         */
        private const val ABSOLUTE_DATE_SPLIT_CHAR = "T"
        private const val CUSTOM_DATE_SPLIT_CHAR = ","
    }

    /**
     * An unbound annotation yields null here; any other is run through the full transform with a
     * default context.
     */
    override fun transform(
        annotation: PgbsAnnotation,
    ): PgbsAnnotation? {
        return if (annotation.boundEntityId == null) {
            null
        } else transform(annotation, FeatureBoundTransformationContext())
    }

    /**
     * Returns null when details are missing, the issue has no type uid, or it is unpublished and
     * not created by, assigned to or watched by the current user.
     */
    private fun transformAnnotationIssue(
        annotation: PgbsAnnotation,
        ggIssue: IssueAnnotationTransformDetails?
    ): PgbsAnnotation? {
        return if (ggIssue != null && ggIssue.typeUid != null && (
                ggIssue.isPublished || ggIssue.createdByCurrentUser || ggIssue.assignedToCurrentUser || ggIssue.watchedByCurrentUser
                )
        ) {
            updateAnnotation(
                annotation,
                ggIssue.code,
                ggIssue.status.toIssueStatus(),
                ggIssue.isPublished
            )
        } else null
    }

    override fun transform(
        annotation: PgbsAnnotation,
        context: FeatureBoundTransformationContext,
    ): PgbsAnnotation? {
        // The current user is required before any other check, so this runs even for unbound
        // annotations.
        val autodeskId = currentUserStore.requireCurrentUser().autodeskId
        // Details are null when the annotation is unbound or the repository finds nothing; in both
        // cases the filter step below is skipped.
        val transformDetails = annotation.boundEntityId?.let {
            issuesRepository.getAnnotationTransformDetails(GGIssueUid(it), autodeskId)
        }
        val sheetViewFilter = context.sheetViewFilter

        transformDetails?.let {
            val shouldShow = isValidFilteredAnnotation(
                sheetViewFilter?.issuesAnnotationFilter,
                annotation.boundEntityId,
                it
            )

            if (!shouldShow) {
                return null
            }
        }

        // Without an issue type in the context, unbound annotations end up null, because
        // transformAnnotationIssue rejects null details.
        if (context.issueTypeId == null) {
            return transformAnnotationIssue(annotation, transformDetails)
        } else {
            // With an issue type, an unbound annotation has no details, so it is styled as an
            // OPEN, published stamp whose text falls back to "U+2713".
            return if (annotation.boundEntityId == null) {
                updateAnnotation(
                    annotation,
                    transformDetails?.code,
                    GGIssueStatusEnum.OPEN,
                    true
                )
            } else {
                transformAnnotationIssue(annotation, transformDetails)
            }
        }
    }

    override fun canPerform(
        action: AnnotationAction,
        annotation: PgbsAnnotation
    ): Boolean {
        // VIEW and EDIT are always allowed. MOVE needs the PLACEMENT attribute, and PUBLISH,
        // RESIZE and DELETE are always refused.
        return when (action) {
            AnnotationAction.VIEW, AnnotationAction.EDIT -> true
            AnnotationAction.MOVE -> hasEditAnnotationPermissions(annotation.boundEntityId)
            AnnotationAction.PUBLISH, AnnotationAction.RESIZE, AnnotationAction.DELETE -> false
        }
    }

    private fun updateAnnotation(
        annotation: PgbsAnnotation,
        typeCode: String?,
        status: GGIssueStatusEnum,
        isPublished: Boolean
    ): PgbsAnnotation {
        // The cast throws if the annotation's meta is not an IssueStampMeta.
        val issueMeta = annotation.meta as IssueStampMeta
        // The stamp's border is its stroke (av2foundation's IssueStampMeta has no separate border
        // width or hidden flag).
        val updatedMeta = issueMeta.copy(
            strokeWidth = 3.sfpt,
            width = STAMP_SIZE_IN_UNITS,
            height = STAMP_SIZE_IN_UNITS
        )
            .updateBorderColor(status.toMarkupBorderColor(isPublished))
            .updateText(typeCode.takeUnless { it == "✓" } ?: "U+2713")
            .updateFillColor(status.toMarkupFillColor(isPublished))
            .updateTextColor(status.toMarkupBorderColor(isPublished))

        // The whole meta is replaced while the annotation's existing transform is reapplied
        // unchanged.
        return annotation.applyEdits(
            MetaEdit.CompleteMeta(updatedMeta),
            PropertyEdit.Transform(annotation.transform)
        )
    }

    /**
     * Each non-empty filter criterion must pass, and the first failing one returns false. Without
     * a filter or a bound id, everything passes.
     */
    private fun isValidFilteredAnnotation(
        filter: IssuesAnnotationFilter?,
        boundEntityId: String?,
        ggIssue: IssueAnnotationTransformDetails
    ): Boolean {
        if (filter != null && boundEntityId != null) {
            if (filter.statusList.isNotEmpty()) {
                if (!filter.statusList.contains(ggIssue.status)) {
                    return false
                }
            }
            // If the issue lacks a category or type uid, both the category and the type criteria
            // are skipped and it passes them.
            if ((filter.categoryUidList.isNotEmpty() || filter.typeUidList.isNotEmpty()) && ggIssue.categoryUid != null && ggIssue.typeUid != null) {
                if (filter.categoryUidList.isNotEmpty() && !filter.categoryUidList.contains(ggIssue.categoryUid!!.uidString)) {
                    return false
                }
                if (filter.typeUidList.isNotEmpty() && !filter.typeUidList.contains(ggIssue.typeUid!!.uidString)) {
                    return false
                }
            }
            // Any due-date filter rejects issues without a due date. Example with today as the
            // 10th: DAYS7 accepts the 10th through the 17th, because "<= yesterday" excludes only
            // days before today.
            filter.dueDateFilter?.let { dueDateFilter ->
                if (ggIssue.dueDate == null) {
                    return false
                } else {
                    val split = dueDateFilter.split(CUSTOM_DATE_SPLIT_CHAR)
                    // Today's date is rebuilt through RelativeDate from the database string so it
                    // can be compared as a LocalDate.
                    val nowDate = AbsoluteDateTime.now().databaseString().split(ABSOLUTE_DATE_SPLIT_CHAR)[0]
                    val nowDateRelative = RelativeDate(nowDate)
                    val targetDate = LocalDate(ggIssue.dueDate!!.year, ggIssue.dueDate!!.month, ggIssue.dueDate!!.day)
                    val nowLocalDate = LocalDate(nowDateRelative.year, nowDateRelative.month, nowDateRelative.day)

                    when (split[0]) {
                        "TODAY" -> if (targetDate != nowLocalDate) return false
                        "DAYS7" -> if (targetDate <= nowLocalDate.minus(1, DateTimeUnit.DAY) || targetDate > nowLocalDate.plus(7, DateTimeUnit.DAY)) return false
                        "DAYS14" -> if (targetDate <= nowLocalDate.minus(1, DateTimeUnit.DAY) || targetDate > nowLocalDate.plus(14, DateTimeUnit.DAY)) return false
                        "DAYS30" -> if (targetDate <= nowLocalDate.minus(1, DateTimeUnit.DAY) || targetDate > nowLocalDate.plus(30, DateTimeUnit.DAY)) return false
                        "CUSTOM" -> if (split.size == 3) {
                            val startDate = LocalDate.parse(split[1])
                            val endDate = LocalDate.parse(split[2])

                            if (targetDate < startDate || targetDate > endDate) return false
                        } else return false
                        "OVERDUE" -> if (targetDate >= nowLocalDate) return false
                    }
                }
            }
            val assigneeUids = ggIssue.assignees.map { it.uid.uidString }
            // Passes when at least one of the issue's assignees is in the filter list.
            if (filter.assignedToUidList.isNotEmpty()) {
                var containAssignee = false
                for (uid in assigneeUids) {
                    if (filter.assignedToUidList.contains(uid)) {
                        containAssignee = true
                        break
                    }
                }
                if (!containAssignee) return false
            }
        }
        return true
    }

    /**
     * Returns false for an unbound annotation, when the lookup yields no issue, or when its
     * permitted attributes are null or lack PLACEMENT.
     */
    private fun hasEditAnnotationPermissions(boundEntityId: String?): Boolean {
        return boundEntityId?.let {
            val issue = issuesRepository.getIssue(GGIssueUid(it)).maybe()
            issue?.permittedAttributes?.contains(GGIssueAttribute.PLACEMENT)
        } ?: false
    }
}
