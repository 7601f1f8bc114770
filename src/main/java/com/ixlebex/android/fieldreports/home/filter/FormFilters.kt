/*
 * Decides whether form instances and form templates pass the chosen filter state. FormFilters is
 * an immutable set of selections, and each public check method first asks hasFilters, letting
 * every record through when nothing is selected. Otherwise it ANDs private per-dimension checks,
 * each of which passes when its own selection is empty. The template checks reject outright when a
 * status, assignee, location or due-date filter is set, since those apply only to instances.
 */
package com.ixlebex.android.fieldreports.home.filter

import com.ixlebex.android.core.extensions.withinDateRange
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.FieldReportTemplateTypes
import com.ixlebex.android.fieldreports.PGUidWithUserModel
import com.ixlebex.android.fieldreports.home.formList.FormListItemData
import com.ixlebex.android.fieldreports.home.formList.FormListMobius
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.partials.FieldReportInstanceFilterable
import com.ixlebex.android.room.partials.FieldReportTypeFilterable
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import java.time.LocalDate

/**
 * Selected assignees and creators are private, so callers read them only through hasFilters and
 * hasCreators. sortType, userType, includeType, isSublocationEnabled and both build-group sets are
 * never read by any check here.
 */
data class FormFilters(
    val selectedStatus: Set<Status> = emptySet(),
    val selectedType: Set<FieldReportTemplateTypes> = emptySet(),
    val includeType: Boolean = true,
    private val selectedAssignees: Set<PGUidWithUserModel> = emptySet(),
    private val selectedCreators: Set<PGUidWithUserModel> = emptySet(),
    val selectedAssigneeBuildGroup: Set<UserModel.Build> = emptySet(),
    val selectedCreatorBuildGroup: Set<UserModel.Build> = emptySet(),
    val userType: UserType = UserType.ASSIGNEE,
    val dateRange: Optional<FilterDateRange> = Optional.empty(),
    val selectedLocations: Set<NestedElementFilterModel> = emptySet(),
    val isSublocationEnabled: Boolean = false,
    val dueDateRange: Optional<FilterDateRange> = Optional.empty(),
    val sortType: FormListMobius.Sort = FormListMobius.Sort.STATUS
) {

    /**
     * Only status, type, assignees, creators, report date range, locations and due date range
     * count as active filters, so changing just the sort or build groups still leaves every record
     * passing.
     */
    fun hasFilters() = selectedStatus.isNotEmpty() || selectedType.isNotEmpty() ||
            selectedAssignees.isNotEmpty() || selectedCreators.isNotEmpty() ||
            dateRange.isPresent || selectedLocations.isNotEmpty() || dueDateRange.isPresent

    fun hasCreators() = selectedCreators.isNotEmpty()

    //Checks if this record passes this specific filter. If no filter for this dimension has been added, ignore it.
    private fun checkStatus(status: Status) =
        selectedStatus.isEmpty() || selectedStatus.contains(status)

    /**
     * A null type fails once any type is selected, because the set holds only non-null values.
     */
    private fun checkType(type: FieldReportTemplateTypes?) =
        selectedType.isEmpty() || selectedType.contains(type)

    /**
     * The match is by pgUid; a null userUid matches only a selected entry whose pgUid is also
     * null.
     */
    private fun checkAssignee(userUid: String?) =
        if (selectedAssignees.isEmpty()) {
            true
        } else {
            selectedAssignees.any { it.pgUid == userUid }
        }

    private fun checkCreator(userUid: String?) =
        if (selectedCreators.isEmpty()) {
            true
        } else {
            selectedCreators.any { it.pgUid == userUid }
        }

    /**
     * A record with no date passes even when a range is set, unlike checkDueDate.
     */
    private fun checkDate(localDate: LocalDate?): Boolean =
        if (dateRange.isEmpty || localDate == null) {
            true
        } else {
            localDate.withinDateRange(dateRange.get())
        }

    /**
     * With a due-date range set, a record with no due date is excluded: null with a range gives
     * false, while null without one gives true.
     */
    private fun checkDueDate(localDate: LocalDate?): Boolean =
        if (dueDateRange.isEmpty) {
            true
        } else if (localDate != null) {
            localDate.withinDateRange(dueDateRange.get())
        } else {
            false
        }

    /**
     * The location uid comes from the caller rather than the entity, so whether sublocations are
     * resolved is decided outside.
     */
    private fun checkLocation(locationUid: String?) =
        if (selectedLocations.isEmpty()) {
            true
        } else {
            selectedLocations.any { it.uid == locationUid }
        }

    /**
     * When hasType is false, the type filter is skipped, so a record of unknown type is not
     * dropped by it. The raw entity status is mapped through Status.statusFrom before matching.
     */
    fun checkInstanceEntityFilters(
        entity: FieldReportInstanceEntity,
        hasType: Boolean,
        type: FieldReportTemplateTypes? = null,
        locationUid: String?
    ): Boolean =
        if (!hasFilters()) {
            true
        } else {
            checkStatus(Status.statusFrom(entity.status)) &&
                    checkAssignee(entity.assigneeUid) &&
                    checkCreator(entity.createdBy) &&
                    checkDate(entity.reportDate?.utcMillisToLocalDate()) &&
                    (
                            !hasType || checkType(type)) &&
                    checkLocation(locationUid) &&
                    checkDueDate(entity.dueDate?.utcMillisToLocalDate())
        }

    /**
     * Same rules as the entity overload, but FormListItemData already carries a Status, so no
     * conversion is needed.
     */
    fun checkInstanceEntityFilters(
        entity: FormListItemData,
        hasType: Boolean,
        type: FieldReportTemplateTypes? = null,
        locationUid: String?
    ): Boolean =
        if (!hasFilters()) {
            true
        } else {
            checkStatus(entity.status) &&
                    checkAssignee(entity.assigneeUid) &&
                    checkCreator(entity.createdBy) &&
                    checkDate(entity.reportDate?.utcMillisToLocalDate()) &&
                    (
                            !hasType || checkType(type)) &&
                    checkLocation(locationUid) &&
                    checkDueDate(entity.dueDate?.utcMillisToLocalDate())
        }

    /**
     * Same checks as the other instance overloads, in a different order; since all are ANDed, the
     * order changes only which check short-circuits first.
     */
    fun checkFieldReportInstanceFilterable(
        entity: FieldReportInstanceFilterable,
        hasType: Boolean,
        type: FieldReportTemplateTypes? = null,
        locationUid: String? = null
    ): Boolean =
        if (!hasFilters()) {
            true
        } else {
            checkAssignee(entity.assigneeUid) &&
                    checkCreator(entity.createdBy) &&
                    checkDate(entity.reportDate?.utcMillisToLocalDate()) &&
                    (
                            !hasType || checkType(type)) &&
                    checkStatus(Status.statusFrom(entity.status)) &&
                    checkLocation(locationUid) &&
                    checkDueDate(entity.dueDate?.utcMillisToLocalDate())
        }

    fun checkTypeEntityFilters(
        entity: FieldReportTypeEntity,
        type: FieldReportTemplateTypes?
    ): Boolean =
        if (!hasFilters()) {
            true
        } else {
            // A template passes only when no instance-only filter is active; e.g. selecting any
            // status makes every template fail regardless of creator, date or type.
            dueDateRange.isEmpty &&
                    selectedStatus.isEmpty() &&
                    selectedAssignees.isEmpty() &&
                    checkCreator(entity.createdBy) &&
                    checkDate(entity.createdAt?.toLong()?.utcMillisToLocalDate()) &&
                    checkType(type) &&
                    selectedLocations.isEmpty()
        }

    /**
     * Mirrors checkTypeEntityFilters for the lighter FieldReportTypeFilterable projection; keep
     * the two in step when changing the rules.
     */
    fun checkFieldReportTypeFilterable(entity: FieldReportTypeFilterable, type: FieldReportTemplateTypes?): Boolean
    {
        return if (!hasFilters()) {
            true
        } else {
            dueDateRange.isEmpty &&
                    selectedStatus.isEmpty() &&
                    selectedAssignees.isEmpty() &&
                    checkCreator(entity.createdBy) &&
                    checkDate(entity.createdAt?.toLong()?.utcMillisToLocalDate()) &&
                    checkType(type) &&
                    selectedLocations.isEmpty()
        }
    }
}
