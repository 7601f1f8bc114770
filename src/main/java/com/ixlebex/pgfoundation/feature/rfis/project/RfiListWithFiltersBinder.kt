/*
 * Fills every positional parameter of the RFI list statement from one query object, starting at
 * index zero and moving forward with no gaps. When every list is empty it binds 43 slots (0 to
 * 42), and each list element adds one slot. Each index is a fixed constant plus the sizes of all
 * lists bound before it. Priorities, disciplines, categories, schedule impact options and cost
 * impact options are each bound twice, so their sizes count twice in every later offset. Each slot
 * must line up with the statement's placeholder order, so adding or moving a parameter shifts
 * every index after it.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement

/** Binds the filter, search and ordering arguments of the RFI list query, in statement order. */
internal class RfiListWithFiltersBinder(private val query: RfiV3Queries.RfiListWithFiltersQuery<*>, private val queries: RfiV3Queries) : (SqlPreparedStatement) -> Unit {
    /**
     * Runs in one forward pass: it encodes the four optional dates once, then binds slots in
     * statement order. Example with 2 assignees, 1 status type and 3 priorities: the search text
     * goes to 2, its flag to 3, three more search copies to 4–6, the status flag to 7, the status
     * type to 8, the priority flag to 9, priorities to 10–12, the unspecified-priority flag to 13,
     * priorities again to 14–16, and ball-in-court to 17.
     */
    override fun invoke(executeQuery: SqlPreparedStatement) {
        // The due-date bounds are encoded through the RfiV3 due-date adapter only when present, so
        // a missing bound is bound as a null string. Each encoded value is used in two slots
        // further down.
        val dueDateFromStr: String? = query.dueDateFrom?.let{queries.RfiV3Adapter.dueDateAdapter.encode(it)}
        val dueDateToStr: String? = query.dueDateTo?.let{queries.RfiV3Adapter.dueDateAdapter.encode(it)}
        // The created-at bounds follow the same rule but use the created-at adapter; each result
        // also fills two slots later.
        val createdAtFromStr: String? = query.createdAtFrom?.let{queries.RfiV3Adapter.createdAtAdapter.encode(it)}
        val createdAtToStr: String? = query.createdAtTo?.let{queries.RfiV3Adapter.createdAtAdapter.encode(it)}
        // Assignees take the first slots, starting at index 0, so every later index begins from
        // assignees.size. With no assignees the search text moves down to slot 0.
        query.assignees.forEachIndexed { index, assignee ->
            executeQuery.bindString(index, assignee)
        }
        // The search text fills four slots: one before its enabled flag and three after it. All
        // four receive the same string.
        executeQuery.bindString(query.assignees.size, query.searchQuery)
        // The flag sits between the search copies at assignees.size + 1, so the three later copies
        // start at + 2.
        executeQuery.bindLong(query.assignees.size + 1, query.searchQueryEnabled)
        executeQuery.bindString(query.assignees.size + 2, query.searchQuery)
        executeQuery.bindString(query.assignees.size + 3, query.searchQuery)
        executeQuery.bindString(query.assignees.size + 4, query.searchQuery)
        // The status flag comes right after the last search copy (+ 5), and its list follows at +
        // 6.
        executeQuery.bindLong(query.assignees.size + 5, query.statusFilterEnabled)
        // Status types take consecutive slots after their flag. This is the only list before the
        // priority block whose size enters the later offsets once.
        query.statusTypes.forEachIndexed { index, statusType ->
            executeQuery.bindString(index + query.assignees.size + 6, statusType)
        }
        // The constant goes back to 6 because the status-type slots are now counted through
        // statusTypes.size.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + 6, query.priorityFilterEnabled)
        // First of two bindings of the priority list. It fills the slots between the priority flag
        // and the unspecified-priority flag.
        query.priorities.forEachIndexed { index, priority ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + 7, priority)
        }
        // This flag comes after the first run of priorities. The constant rises to 7 because one
        // more fixed slot, the priority flag, now sits before it.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + 7, query.unspecifiedPriorityEnabled)
        // Second binding of the same priorities, in the same order, after the unspecified flag.
        // From here on, every offset adds priorities.size twice.
        query.priorities.forEachIndexed { index, priority1 ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + 8, priority1)
        }
        // The ball-in-court flag has no list of its own, so the discipline flag follows at the
        // next index (+ 9).
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + 8, query.ballInCourtFilterEnabled)
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + 9, query.disciplineFilterEnabled)
        // Disciplines may hold nulls. A null element is bound as a null string, and the others go
        // through the selected-discipline adapter's encoder.
        query.disciplines.forEachIndexed { index, discipline ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + 10, if (discipline != null) queries.RfiSelectedDisciplineAdapter.disciplineAdapter.encode(discipline) else null)
        }
        // The unspecified-discipline flag follows the first run of disciplines.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + 10, query.unspecifiedDisciplineEnabled)
        // Second run of disciplines after the unspecified flag, with the same null handling. Later
        // offsets count disciplines.size twice.
        query.disciplines.forEachIndexed { index, disciplineEntity ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + 11, if (disciplineEntity != null) queries.RfiSelectedDisciplineAdapter.disciplineAdapter.encode(disciplineEntity) else null)
        }
        // The category flag comes after both discipline runs.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + 11, query.categoryFilterEnabled)
        // Categories follow the same pattern: null elements are bound as null, and the others are
        // encoded by the selected-category adapter.
        query.categories.forEachIndexed { index, category ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + 12, if (category != null) queries.RfiSelectedCategoryAdapter.categoryAdapter.encode(category) else null)
        }
        // The unspecified-category flag sits between the two category runs.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + 12, query.unspecifiedCategoryEnabled)
        // Second category run. Later offsets count categories.size twice.
        query.categories.forEachIndexed { index, category1 ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + 13, if (category1 != null) queries.RfiSelectedCategoryAdapter.categoryAdapter.encode(category1) else null)
        }
        // The void filter flag has no list, so the schedule-impact flag takes the very next index
        // (+ 14).
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + 13, query.voidFilterEnabled)
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + 14, query.scheduleImpactFilterEnabled)
        // Schedule impact options are bound as plain strings with no adapter, first after their
        // flag.
        query.scheduleImpactOptions.forEachIndexed { index, scheduleImpact ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + 15, scheduleImpact)
        }
        // The unspecified-schedule-impact flag separates the two runs of the same options.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + 15, query.unspecifiedScheduleImpactEnabled)
        // Second run of schedule impact options. Later offsets count their size twice.
        query.scheduleImpactOptions.forEachIndexed { index, scheduleImpact1 ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + 16, scheduleImpact1)
        }
        // The cost-impact flag comes after both schedule runs.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + 16, query.costImpactFilterEnabled)
        // Cost impact options are also bound as plain strings, once after their flag.
        query.costImpactOptions.forEachIndexed { index, costImpact ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + 17, costImpact)
        }
        // The unspecified-cost-impact flag sits between the two cost runs.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + 17, query.unspecifiedCostImpactFilterEnabled)
        // Second cost run. From here the variable part of every index is fixed until the
        // created-by list, which leaves twelve size terms in the sum.
        query.costImpactOptions.forEachIndexed { index, costImpact1 ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + 18, costImpact1)
        }
        // The four date filters use a fixed pattern: an enabled flag and then the same encoded
        // bound twice, at constant offsets 18 to 29.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 18, query.dueDateFromFilterEnabled)
        // Both copies of the lower due-date bound get the same encoded string, or null when no
        // bound was given.
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 19, dueDateFromStr)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 20, dueDateFromStr)
        // The upper due-date bound follows the same flag-then-two-copies layout at + 21 to + 23.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 21, query.dueDateToFilterEnabled)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 22, dueDateToStr)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 23, dueDateToStr)
        // The created-at lower bound takes + 24 to + 26 and uses the value encoded with the
        // created-at adapter.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 24, query.createdAtFromFilterEnabled)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 25, createdAtFromStr)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 26, createdAtFromStr)
        // The created-at upper bound takes + 27 to + 29, the last of the fixed date slots.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 27, query.createdAtToFilterEnabled)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 28, createdAtToStr)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 29, createdAtToStr)
        // The created-by flag is the last slot that depends only on the earlier lists. Its values
        // start at + 31.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 30, query.createdByFilterEnabled)
        // Created-by values are bound once, so createdByList.size enters the later offsets a
        // single time.
        query.createdByList.forEachIndexed { index, createdBy ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + 31, createdBy)
        }
        // The response-type flag follows the created-by values.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + 31, query.responseTypeFilterEnabled)
        // Response types are bound once as plain strings.
        query.responseTypeList.forEachIndexed { index, responseType ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + 32, responseType)
        }
        // The RFI-type flag follows the response types. Its list starts at + 33.
        executeQuery.bindLong(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + 32, query.rfiTypeFilterEnabled)
        // RFI type ids may be null. Non-null ids are encoded through the RfiV3 rfi-type-id
        // adapter, and nulls are bound as null.
        query.rfiTypeList.forEachIndexed { index, rfiTypeList ->
            executeQuery.bindString(index + query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + 33, if (rfiTypeList != null) queries.RfiV3Adapter.rfiTypeIdAdapter.encode(rfiTypeList) else null)
        }
        // Ordering takes the last ten slots: the direction, then the column four times, then the
        // direction again, then the column four more times.
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + query.rfiTypeList.size + 33, query.orderDirection)
        // These four slots all receive the same column string.
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + query.rfiTypeList.size + 34, query.orderColumn)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + query.rfiTypeList.size + 35, query.orderColumn)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + query.rfiTypeList.size + 36, query.orderColumn)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + query.rfiTypeList.size + 37, query.orderColumn)
        // The second copy of the direction, at + 38, comes before the next group of four column
        // slots.
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + query.rfiTypeList.size + 38, query.orderDirection)
        // The next four slots (+ 39 to + 42) again all hold the same column value.
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + query.rfiTypeList.size + 39, query.orderColumn)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + query.rfiTypeList.size + 40, query.orderColumn)
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + query.rfiTypeList.size + 41, query.orderColumn)
        // The last index is the sum of all list slots plus 42, so the statement's parameter count
        // is that sum plus 43.
        executeQuery.bindString(query.assignees.size + query.statusTypes.size + query.priorities.size + query.priorities.size + query.disciplines.size + query.disciplines.size + query.categories.size + query.categories.size + query.scheduleImpactOptions.size + query.scheduleImpactOptions.size + query.costImpactOptions.size + query.costImpactOptions.size + query.createdByList.size + query.responseTypeList.size + query.rfiTypeList.size + 42, query.orderColumn)
    }
}
