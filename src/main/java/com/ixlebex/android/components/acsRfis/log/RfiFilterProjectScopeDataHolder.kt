/*
 * Holds the project-scoped RFI filter selection as an immutable snapshot published through an Rx
 * relay, and turns that snapshot into field/operator/value filters and a sort option for reports.
 * Callers read the current snapshot with filterData, build a changed copy, and push it with
 * updateFilter, which emits it to every relay subscriber. Each selection category that has values
 * becomes one IN filter whose value is a comma-joined string. Custom attribute selections are
 * packed into a single brace-delimited, JSON-shaped string.
 */
package com.ixlebex.android.components.acsRfis.log

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.components.acsRfis.enums.AcsRfiStatusWithSubStatus
import com.ixlebex.android.components.acsRfis.enums.toReportStatus
import com.ixlebex.android.components.acsRfis.extensions.toReportString
import com.ixlebex.android.core.acsRfi.AcsRfiCategory
import com.ixlebex.android.core.acsRfi.AcsRfiCostImpact
import com.ixlebex.android.core.acsRfi.AcsRfiPriority
import com.ixlebex.android.core.acsRfi.AcsRfiScheduleImpact
import com.ixlebex.android.core.acsRfi.toReportString
import com.ixlebex.android.core.extensions.toPGFAbsoluteDateRange
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.feature.issues.models.FilterOperator
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiFilter
import com.ixlebex.pgfoundation.feature.rfis.models.RfiFilterField
import com.ixlebex.pgfoundation.feature.rfis.models.RfiOptions
import com.ixlebex.pgfoundation.feature.rfis.models.RfiSortType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel

class RfiFilterProjectScopeDataHolder {

    /**
     * Created with a default snapshot, so the relay holds a value from construction on, which is
     * what lets filterData assert non-null.
     */
    val filter = BehaviorRelay.createDefault(RfiFilterData())
    /**
     * A plain mutable snapshot kept beside the relay; assigning it emits nothing and leaves filter
     * unchanged.
     */
    var backupFilter = RfiFilterData()

    /**
     * Returns the relay's latest snapshot; the non-null assertion holds because a relay made with
     * createDefault always has a value.
     */
    fun filterData(): RfiFilterData {
        return filter.value!!
    }

    /**
     * Replaces the current snapshot and notifies subscribers; because RfiFilterData is immutable,
     * changes are made with copy and passed in whole.
     */
    fun updateFilter(newFilter: RfiFilterData) {
        filter.accept(newFilter)
    }

    /**
     * Every field defaults to "no selection", so RfiFilterData() means no active filters: empty
     * lists, null date ranges, void RFIs shown, sorted by ID descending.
     */
    data class RfiFilterData(
        val statuses: List<AcsRfiStatusWithSubStatus> = emptyList(),
        val createdByUsers: List<UserModel> = emptyList(),
        val ballInCourtUsers: List<UserModel> = emptyList(),
        val priorities: List<AcsRfiPriority> = emptyList(),
        val dueDateRange: FilterDateRange? = null,
        val createdAtRange: FilterDateRange? = null,
        val categories: List<AcsRfiCategory> = emptyList(),
        val disciplines: List<RfiDiscipline> = emptyList(),
        val costImpacts: List<AcsRfiCostImpact> = emptyList(),
        val scheduleImpacts: List<AcsRfiScheduleImpact> = emptyList(),
        val selectedCustomFieldsMap: Map<RfiCustomAttributeUid, List<RfiCustomAttributePossibleValuesUid>> = emptyMap(),
        val showVoidRfis: Boolean = true,
        val sortType: RfiSortType = RfiSortType.ID,
        val sortOrderAscending: Boolean = false,
        val allCustomFields: List<RfiCustomAttributeModel> = listOf(),
        val allRfiTypes: List<RfiTypeModel> = listOf(),
        val selectedRfiTypes: List<RfiTypeUid> = listOf(),
        val currentCustomField: RfiCustomAttributeUid? = null,
        val projectTimeZone: String? = null,
        val responseTypes: List<RfiOfficialResponseStatus> = listOf(),
    ) {

        /**
         * True when any selection narrows the results. Sort settings, the lists of all custom
         * fields and RFI types, currentCustomField and projectTimeZone are not checked, so
         * changing only those leaves this false. showVoidRfis counts only when false, since true
         * is its default.
         */
        fun areFiltersOn(): Boolean {
            return statuses.isNotEmpty()
                    || priorities.isNotEmpty()
                    || ballInCourtUsers.isNotEmpty()
                    || createdByUsers.isNotEmpty()
                    || disciplines.isNotEmpty()
                    || categories.isNotEmpty()
                    || costImpacts.isNotEmpty()
                    || scheduleImpacts.isNotEmpty()
                    || selectedCustomFieldsMap.isNotEmpty()
                    || !showVoidRfis
                    || dueDateRange != null
                    || createdAtRange != null
                    || responseTypes.isNotEmpty()
                    || selectedRfiTypes.isNotEmpty()
        }

        /********************************************
         *          Filter Report Options           *
         ********************************************/
        fun reportActiveFilters(): List<RfiFilter> {
            // Filters are appended in a fixed order: status, RFI type, ball-in-court, created by,
            // priority, cost impact, schedule impact, discipline, category, response type, due
            // date, created at, custom attributes. A category with no selection adds nothing, and
            // every entry uses the IN operator.
            val filterList = arrayListOf<RfiFilter>()
            if (statuses.isNotEmpty()) {
                val statusCategoriesStrings = statuses.map { it.toReportStatus() }
                var statusFilterValues = createCommaJoinString(statusCategoriesStrings)
                // With void RFIs hidden, the void report status is appended after the selected
                // ones, so selected statuses A and B give "A,B," followed by the void status.
                if (!showVoidRfis) {
                    statusFilterValues = "$statusFilterValues,${AcsRfiStatusWithSubStatus.voidToReportStatus()}"
                }
                filterList.add(
                    RfiFilter(
                        RfiFilterField.STATUS.field,
                        FilterOperator.IN.operator,
                        statusFilterValues
                    )
                )
            } else if (!showVoidRfis) {
                // No statuses are selected but void RFIs are hidden, so a status filter is still
                // sent, built from every AcsRfiStatusWithSubStatus entry followed by the void
                // report status.
                val allFilteredStatuses = AcsRfiStatusWithSubStatus.entries.map { it.toReportStatus() }
                val statusFilterValues = "${createCommaJoinString(allFilteredStatuses)},${AcsRfiStatusWithSubStatus.voidToReportStatus()}"
                filterList.add(
                    RfiFilter(
                        RfiFilterField.STATUS.field,
                        FilterOperator.IN.operator,
                        statusFilterValues
                    )
                )
            }
            if (selectedRfiTypes.isNotEmpty()) {
                // RFI types are sent by their uid strings.
                val selectedRfiTypeStrings = selectedRfiTypes.map { it.uidString }
                val rfiCustomUidStringSelectedValues = createCommaJoinString(selectedRfiTypeStrings)
                filterList.add(
                    RfiFilter(
                        RfiFilterField.RFI_TYPE.field,
                        FilterOperator.IN.operator,
                        rfiCustomUidStringSelectedValues
                    )
                )
            }
            if (ballInCourtUsers.isNotEmpty()) {
                // Each ball-in-court user must be a UserModel.Build.User, because the cast throws
                // for any other subtype; that user's id field supplies the value.
                val assignedToStrings = ballInCourtUsers.map { (it as UserModel.Build.User).autodeskId }
                val assignedToFilterValues = createCommaJoinString(assignedToStrings)
                filterList.add(
                    RfiFilter(
                        RfiFilterField.ASSIGNED_TO.field,
                        FilterOperator.IN.operator,
                        assignedToFilterValues
                    )
                )
            }
            if (createdByUsers.isNotEmpty()) {
                // Same cast and id mapping as for ball-in-court users, sent under the created-by
                // field.
                val createdByUserStrings = createdByUsers.map { (it as UserModel.Build.User).autodeskId }
                val createdByFilterValues = createCommaJoinString(createdByUserStrings)
                filterList.add(
                    RfiFilter(
                        RfiFilterField.CREATED_BY.field,
                        FilterOperator.IN.operator,
                        createdByFilterValues
                    )
                )
            }
            if (priorities.isNotEmpty()) {
                // Priority, cost impact, schedule impact, discipline, category and response type
                // follow one pattern: map each selected value with toReportString, then join with
                // commas.
                val priorityStrings = priorities.map { it.toReportString() }
                val priorityFilterValues = createCommaJoinString(priorityStrings)
                filterList.add(
                    RfiFilter(
                        RfiFilterField.PRIORITY.field,
                        FilterOperator.IN.operator,
                        priorityFilterValues
                    )
                )
            }

            if (costImpacts.isNotEmpty()) {
                val costImpactStrings = costImpacts.map { it.toReportString() }
                val costImpactFilterValues = createCommaJoinString(costImpactStrings)
                filterList.add(
                    RfiFilter(
                        RfiFilterField.COST_IMPACT.field,
                        FilterOperator.IN.operator,
                        costImpactFilterValues
                    )
                )
            }
            if (scheduleImpacts.isNotEmpty()) {
                val scheduleImpactStrings = scheduleImpacts.map { it.toReportString() }
                val scheduleImpactFilterValues = createCommaJoinString(scheduleImpactStrings)
                filterList.add(
                    RfiFilter(
                        RfiFilterField.SCHEDULE_IMPACT.field,
                        FilterOperator.IN.operator,
                        scheduleImpactFilterValues
                    )
                )
            }
            if (disciplines.isNotEmpty()) {
                val disciplineStrings = disciplines.map { it.toReportString() }
                val disciplineFilterValues = createCommaJoinString(disciplineStrings)
                filterList.add(
                    RfiFilter(
                        RfiFilterField.DISCIPLINE.field,
                        FilterOperator.IN.operator,
                        disciplineFilterValues
                    )
                )
            }
            if (categories.isNotEmpty()) {
                val categoryStrings = categories.map { it.toReportString() }
                val categoryFilterValues = createCommaJoinString(categoryStrings)
                filterList.add(
                    RfiFilter(
                        RfiFilterField.CATEGORY.field,
                        FilterOperator.IN.operator,
                        categoryFilterValues
                    )
                )
            }
            if (responseTypes.isNotEmpty()) {
                val responseTypeStrings = responseTypes.map { it.toReportString() }
                val responseTypeFilterValue = createCommaJoinString(responseTypeStrings)
                filterList.add(
                    RfiFilter(
                        RfiFilterField.RESPONSE_TYPE.field,
                        FilterOperator.IN.operator,
                        responseTypeFilterValue
                    )
                )
            }
            // The range is converted to an absolute range and sent as "from,to". A missing end
            // leaves its side empty, so a range with only a start gives "start," and a null
            // conversion gives ",".
            dueDateRange?.let {
                val dueRange = it.toPGFAbsoluteDateRange()

                val dueDateString = (dueRange?.from?.databaseString() ?: "") + "," +
                        (dueRange?.to?.databaseString() ?: "")
                filterList.add(
                    RfiFilter(
                        RfiFilterField.DUE_DATE.field,
                        FilterOperator.IN.operator,
                        dueDateString
                    )
                )
            }
            // Same "from,to" encoding as the due date, under the created-at field.
            createdAtRange?.let {
                val createdRange = it.toPGFAbsoluteDateRange()

                val createdAtString = (createdRange?.from?.databaseString() ?: "") + "," +
                        (createdRange?.to?.databaseString() ?: "")
                filterList.add(
                    RfiFilter(
                        RfiFilterField.CREATED_AT.field,
                        FilterOperator.IN.operator,
                        createdAtString
                    )
                )
            }

            // Produces one JSON-shaped string. For example, uid1 mapped to [v1, v2] and uid2
            // mapped to [v3] give {"uid1":["v1","v2"],"uid2":["v3"]}.
            if (selectedCustomFieldsMap.isNotEmpty()) {
                val customAttributesString = StringBuilder()
                customAttributesString.append("{")
                // index counts the entries written so far, and a separator goes before every
                // written entry after the first.
                var index = 0
                // Keys whose value list is empty are skipped. If every list is empty the map is
                // still non-empty, so "{}" is added as the filter value.
                selectedCustomFieldsMap.forEach { (key, values) ->
                    if (values.isNotEmpty()) {
                        if (index > 0) {
                            customAttributesString.append(",")
                        }
                        index += 1
                            var valuesString = createCustomFieldCommaJoinString(values)
                        customAttributesString.append("\"${key.uidString}\":" + valuesString)
                    }
                }
                customAttributesString.append("}")
                filterList.add(
                    RfiFilter(
                        RfiFilterField.CUSTOM_ATTRIBUTES.field,
                        FilterOperator.IN.operator,
                        customAttributesString.toString()
                    )
                )
            }
            // The list is empty when nothing is selected and void RFIs are shown.
            return filterList
        }

        /**
         * Delegates to RfiOptions with the current sort type and direction; the result may be
         * null.
         */
        fun reportSort(): String? {
            return RfiOptions.createReportSortOption(sortType, sortOrderAscending)
        }

        /**
         * Joins with bare commas and no spaces; an empty list yields an empty string.
         */
        private fun createCommaJoinString(list: List<String>): String {
            return list.joinToString(",")
        }

        /**
         * Wraps each uid string in double quotes inside square brackets, so a and b give
         * ["a","b"]. In this class it is called only for lists that have values.
         */
        private fun createCustomFieldCommaJoinString(customAttrList: List<RfiCustomAttributePossibleValuesUid>): String {
            return "[\"${
                customAttrList.joinToString("\",\"") { value ->
                    value.uidString
                }
            }\"]"
        }
    }
}
