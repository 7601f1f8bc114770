/*
 * Holds the forms filter selections and decides whether a form template or form instance passes
 * them. At construction, homeLocation and the case-insensitive name search results are computed
 * once from locationList and searchQuery, and the location lookup methods read from these. Each
 * isAllowed overload returns true when hasFilters is false; otherwise it ANDs per-field check
 * helpers, each of which passes when its selection is empty. Every property is a val, so a changed
 * filter is a new instance.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import com.ixlebex.android.core.extensions.toLocalDate
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.forms.domain.isWithin
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import com.ixlebex.pgfoundation.models.location.GGLocationModel

import java.time.LocalDate

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableSet

data class FormFilterData(
    val selectedStatus: ImmutableSet<FormInstanceStatus> = emptySet<FormInstanceStatus>().toImmutableSet(),
    val selectedType: ImmutableSet<FormTemplateType> = emptySet<FormTemplateType>().toImmutableSet(),
    val isSublocationEnabled: Boolean = false,
    val selectedLocations: ImmutableSet<GGLocationUid> = emptySet<GGLocationUid>().toImmutableSet(),
    val locationList: ImmutableSet<GGLocationModel> = emptySet<GGLocationModel>().toImmutableSet(),
    val selectedAssignees: ImmutableSet<String> = emptySet<String>().toImmutableSet(),
    val selectedCreators: ImmutableSet<String> = emptySet<String>().toImmutableSet(),
    val formDateRangeSelection: LocalDateRangeSelection? = null,
    val dueDateRangeSelection: LocalDateRangeSelection? = null,
    val searchQuery: String? = null
) {
    val homeLocation: GGLocationModel?
    private val searchLocations: List<GGLocationModel>?

    init {
        // The first location with a null or empty parentId is taken as home; this is null when no
        // such location exists.
        homeLocation = locationList.firstOrNull { it.parentId.isNullOrEmpty() }
        // A null or blank query leaves searchLocations null, which makes searchLocationsFor fall
        // back to listing direct children.
        searchLocations = searchQuery?.run {
            if (isNotBlank()) {
                locationList.filter { it.name?.contains(this, ignoreCase = true) == true }
            } else {
                null
            }
        }
    }

    /**
     * This also returns true when uid matches no location, because firstOrNull yields null and so
     * the parentId is null.
     */
    fun isHomeLocation(uid: GGLocationUid?) = locationList.firstOrNull { it.uid == uid }?.parentId.run {
        this == null || isBlank()
    }

    /**
     * A null uid matches only locations whose parentId is null, not those whose parentId is an
     * empty string.
     */
    fun getLocationsFor(uid: GGLocationUid?): List<GGLocationModel> =
        locationList.filter { it.parentId == uid?.uidString }

    fun searchLocationsFor(uid: GGLocationUid?): List<GGLocationModel> =
        // if there's a search query, the search result should be a full list search instead of breadth
        searchLocations ?: getLocationsFor(uid)

    /**
     * Keeps locationList and searchQuery, but resets every selection, both date ranges and
     * isSublocationEnabled to their defaults.
     */
    fun getClearAll() = FormFilterData(locationList = locationList, searchQuery = searchQuery)

    /**
     * searchQuery and isSublocationEnabled do not count as filters here.
     */
    fun hasFilters() = selectedStatus.isNotEmpty() ||
        selectedType.isNotEmpty() ||
        selectedAssignees.isNotEmpty() ||
        selectedCreators.isNotEmpty() ||
        formDateRangeSelection != null ||
        selectedLocations.isNotEmpty() ||
        dueDateRangeSelection != null

    /**
     * Templates have no status, assignee or location, so any selection in those fields rejects
     * every template. For example, a status filter alone makes this false for all templates.
     */
    fun isAllowed(model: FormTemplateFilterableModel): Boolean = !hasFilters() || (
        selectedStatus.isEmpty() && selectedAssignees.isEmpty() &&
            checkCreator(model.createdBy.uidString) &&
            checkType(model.templateType) &&
            checkDate(model.createdAt.unixMillis().utcMillisToLocalDate()) &&
            selectedLocations.isEmpty()
        )

    fun isAllowed(model: FormInstanceFilterableModel): Boolean =
        !hasFilters() ||
            (
                checkAssignee(model.assigneeUid) &&
                    checkCreator(model.createdBy.uidString) &&
                    checkDate(model.formDate?.toLocalDate()) &&
                    checkType(model.formTemplateType) &&
                    checkStatus(model.status) &&
                    checkLocation(model.locationUid) &&
                    checkDueDate(model.dueDate?.toLocalDate())
                )

    private fun checkStatus(status: FormInstanceStatus): Boolean = selectedStatus.isEmpty() ||
        selectedStatus.contains(status)

    private fun checkType(type: FormTemplateType?): Boolean = selectedType.isEmpty() ||
        selectedType.contains(type)

    private fun checkAssignee(userUid: String?): Boolean = selectedAssignees.isEmpty() ||
        selectedAssignees.any { it == userUid }

    private fun checkCreator(userUid: String?): Boolean = selectedCreators.isEmpty() ||
        selectedCreators.any { it == userUid }

    /**
     * A form with no date passes a set form-date range. In checkDueDate, by contrast, a missing
     * due date fails when a range is set.
     */
    private fun checkDate(localDate: LocalDate?): Boolean = formDateRangeSelection == null ||
        localDate == null ||
        localDate.isWithin(formDateRangeSelection.toLocalDateRange())

    private fun checkDueDate(localDate: LocalDate?): Boolean = dueDateRangeSelection == null ||
        localDate != null &&
        localDate.isWithin(dueDateRangeSelection.toLocalDateRange())

    /**
     * With sublocations enabled, a selected location also admits forms at any descendant. For
     * example, if A is selected, B's parent is A and C's parent is B, then a form at C passes.
     */
    private fun checkLocation(locationUid: GGLocationUid?): Boolean =
        if (isSublocationEnabled) {
            selectedLocations.isEmpty() ||
                selectedLocations.contains(locationUid) ||
                selectedLocations.flatMap { recursiveSublocations(it.uidString) }.contains(locationUid)
        } else {
            selectedLocations.isEmpty() || selectedLocations.contains(locationUid)
        }

    /**
     * Walks parentId links depth-first and returns all descendants of the given uid, excluding
     * that uid itself.
     */
    private fun recursiveSublocations(ggLocationUid: String): List<GGLocationUid> {
        val locations = locationList.filter { it.parentId == ggLocationUid }
        val uids = locations.map { it.uid }.toMutableList()
        locations.forEach {
            uids.addAll(recursiveSublocations(it.uid.uidString))
        }
        return uids
    }
}
