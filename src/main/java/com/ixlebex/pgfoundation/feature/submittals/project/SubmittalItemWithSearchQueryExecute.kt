package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds the search query parameters; each index after an expanded list is shifted by the sizes of the lists bound before it.
internal class SubmittalItemWithSearchQueryExecute(
    private val query: GGSubmittalItemQueries.SubmittalItemWithSearchQuery<*>,
    private val queries: GGSubmittalItemQueries
) : (SqlPreparedStatement) -> Unit  {
    /**
     * Slots are bound strictly in the order their placeholders appear in the query text, and each
     * scalar and each list element takes exactly one slot. With every list empty the statement has
     * 47 slots, numbered 0 to 46. Every list element adds one slot, so reordering any call or
     * dropping a size term shifts every binding after it.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // The search flag always takes slot 0, since nothing comes before it.
        val id = 0
        statement.bindLong(id, query.searchQueryEnabled)
        // The same search string is bound to five consecutive slots. Each placeholder needs its
        // own binding, so adding or removing a use of the search text in the query changes every
        // later index.
        statement.bindString(1, query.searchQuery)
        statement.bindString(2, query.searchQuery)
        statement.bindString(3, query.searchQuery)
        statement.bindString(4, query.searchQuery)
        statement.bindString(5, query.searchQuery)
        statement.bindLong(6, query.specIdentifierFilterEnabled)
        // An empty list binds nothing, and the status flag then lands directly on slot 7. With two
        // spec identifiers, they take slots 7 and 8 and the status flag takes 9.
        query.specIdentifiers.withIndex().forEach { (index, item) ->
            statement.bindString(7 + index, item)
        }
        statement.bindLong(7 + query.specIdentifiers.size, query.statusFilterEnabled)
        query.statusIds.withIndex().forEach { (index, item) ->
            statement.bindString(8 + query.specIdentifiers.size + index, item)
        }
        // This scalar sits between the two lists, so its slot counts only the spec and status list
        // sizes. With one spec identifier and two status ids, it lands on 8 + 1 + 2 = 11.
        statement.bindString(8 + query.specIdentifiers.size + query.statusIds.size, query.statusForState)
        query.stateIds.withIndex().forEach { (index, item) ->
            statement.bindString(9 + query.specIdentifiers.size + query.statusIds.size + index, item)
        }
        statement.bindLong(9 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size, query.assignedToFilterEnabled)
        query.assignedToIds.withIndex().forEach { (index, item) ->
            statement.bindString(10 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + index, item)
        }
        statement.bindLong(10 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size, query.dueDateFromFilterEnabled)
        // A null dueDateFrom is bound as a null string. Otherwise the date goes through
        // dueDateAdapter, so both due-date slots use the same encoding as the stored column.
        statement.bindString(11 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size,
            query.dueDateFrom?.let {
                queries.GGSubmittalItemAdapter.dueDateAdapter.encode(it) })
        // No list sits between the four due-date slots, so their fixed offsets just step by one
        // over the same size sum.
        statement.bindLong(12 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size, query.dueDateToFilterEnabled)
        statement.bindString(13 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size,
            query.dueDateTo?.let {
                queries.GGSubmittalItemAdapter.dueDateAdapter.encode(it) })
        statement.bindLong(14 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size, query.responseFilterEnabled)
        query.responseIds.withIndex().forEach { (index, item) ->
            statement.bindString(15 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + index, item)
        }
        statement.bindLong(15 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size, query.priorityFilterEnabled)
        query.priorities.withIndex().forEach { (index, item) ->
            statement.bindString(16 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + index, item)
        }
        statement.bindLong(16 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size, query.packageFilterEnabled)
        // Package uid elements may be null. A null element binds a null string and skips
        // packageUidAdapter, but it still uses up its slot.
        query.packageUids.withIndex().forEach { (index, item) ->
            statement.bindString(17 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + index,
                item?.let { queries.GGSubmittalItemAdapter.packageUidAdapter.encode(it) })
        }
        statement.bindLong(17 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size, query.typeFilterEnabled)
        // Type uid elements are never null here, so each one is always encoded with typeUidAdapter
        // before binding.
        query.typeUids.withIndex().forEach { (index, item) ->
            statement.bindString(18 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + index, queries.GGSubmittalItemAdapter.typeUidAdapter.encode(item))
        }
        statement.bindLong(18 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size, query.managerFilterEnabled)
        query.managerIds.withIndex().forEach { (index, item) ->
            statement.bindString(19 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + index, item)
        }
        statement.bindLong(19 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size, query.reviewerFilterEnabled)
        query.reviewerIds.withIndex().forEach { (index, item) ->
            statement.bindString(20 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + index, item)
        }
        statement.bindLong(20 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size, query.subcontractorFilterEnabled)
        query.subcontractorIds.withIndex().forEach { (index, item) ->
            statement.bindString(21 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + index, item)
        }
        // This is the last list-dependent shift. From here to the end, every index adds the same
        // sum of all eleven list sizes. With all lists empty, the voided flag lands on 21 and the
        // final binding on 46.
        statement.bindLong(21 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size, query.voidedFilterEnabled)
        // sectionType fills three consecutive slots (22 to 24 plus the list sizes), one per
        // placeholder that reads it.
        statement.bindString(22 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size, query.sectionType)
        statement.bindString(23 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size, query.sectionType)
        statement.bindString(24 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.sectionType)
        // The ordering values follow a fixed pattern: direction at 25, orderColumn at 26 to 33,
        // direction at 34, orderColumn at 35 to 42, then direction 43, column 44, direction 45,
        // column 46. Each slot maps to a separate placeholder, so the pattern must stay in step
        // with the query text.
        statement.bindString(25 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size, query.orderDirection)
        statement.bindString(26 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(27 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(28 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(29 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(30 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(31 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(32 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(33 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        // This is the second orderDirection slot. It splits the two runs of eight orderColumn
        // bindings.
        statement.bindString(34 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderDirection)
        statement.bindString(35 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(36 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(37 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(38 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(39 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(40 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(41 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(42 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        // The last four slots alternate direction, column, direction, column. They are the only
        // place where the two ordering values interleave one by one.
        statement.bindString(43 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderDirection)
        statement.bindString(44 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
        statement.bindString(45 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderDirection)
        // This must remain the highest index. Any slot added after it has to start at 47 plus the
        // list size sum.
        statement.bindString(46 + query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + query.assignedToIds.size + query.responseIds.size + query.priorities.size + query.packageUids.size + query.typeUids.size + query.managerIds.size + query.reviewerIds.size + query.subcontractorIds.size,
            query.orderColumn)
    }
}
