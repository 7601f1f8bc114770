/*
 * Fills the positional parameters of one prepared statement from a SubmittalItemWithSearchQuery,
 * walking its fields in a fixed order and writing each to the next slot, starting at 0. Scalar
 * values take one slot each, and each list takes one slot per element. The slot numbers are
 * running offsets built from the sizes of earlier lists, so a list of any length, empty included,
 * moves every later value. Dates and some identifiers first pass through adapters on the queries
 * object. Several scalars, such as searchQuery, orderColumn and customIdentifierType, are written
 * to many separate slots, so this binding order must match the statement's placeholder order one
 * for one.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds the search query parameters; each index after an expanded list is shifted by the sizes of the lists bound before it.
internal class SubmittalItemWithSearchQueryExecute(
    private val query: GGSubmittalV2ItemQueries.SubmittalItemWithSearchQuery<*>,
    private val queries: GGSubmittalV2ItemQueries,
) : (SqlPreparedStatement) -> Unit {
       /**
        * This is the callback applied to a SqlPreparedStatement. It returns nothing and only
        * writes slots. Every slot number is computed from the current list sizes. With all twenty
        * lists empty the last slot written is 80, so the statement must hold 81 placeholders plus
        * one more for each list element across all lists. Otherwise values land in the wrong
        * places or run past the end.
        */
       override fun invoke(statement: SqlPreparedStatement) {
           // The reviewResponseIds elements take slots 0 through size minus one, so two ids occupy
           // 0 and 1. An empty list binds nothing, and the next value then takes slot 0. Call this
           // size R in the worked example below, with R = 2.
           query.reviewResponseIds.forEachIndexed { index, item ->
               statement.bindString(index, item)
           }
           // userTypeUser sits right after the reviewResponseIds run, at slot R, which is 2 in the
           // example. The same value is written twice more further down, before the manager and
           // subcontractor user id lists, each time to its own slot.
           statement.bindString(query.reviewResponseIds.size, query.userTypeUser)
           // The +1 steps over the single userTypeUser slot. With R = 2 and one reviewer user id
           // (U = 1), that id goes to slot 3.
           query.reviewerUserIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + index + 1, item)
           }
           // One scalar precedes this point beyond the two lists, hence +1. With R = 2 and U = 1,
           // userTypeCompany takes slot 4.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size + 1,
               query.userTypeCompany)
           // The +2 accounts for userTypeUser and userTypeCompany. Element i of reviewerCompanyIds
           // lands at the block start plus i, in list order. With no company ids (C = 0) the loop
           // binds nothing.
           query.reviewerCompanyIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size + index
                       + 2, item)
           }
           // With R = 2, U = 1 and C = 0, the sum is 2 + 1 + 0 + 2, so userTypeRole goes to slot
           // 5. An empty list adds zero to every later offset instead of leaving a gap.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + 2, query.userTypeRole)
           // Continuing the example with three reviewer role ids, they take 3 + index + 3, which
           // is slots 6, 7 and 8. From here on, the sizes of all four reviewer lists appear in
           // every offset. Call their sum A, which is 6 in the example.
           query.reviewerRoleIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + index + 3, item)
           }
           // searchQueryEnabled is written as an integer at A + 3, slot 9 in the example. It is
           // the first slot of a fixed run of ten values with no lists between them.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 3,
               query.searchQueryEnabled)
           // The same searchQuery string fills five slots in a row, A + 4 through A + 8, which is
           // 10 to 14 in the example. A positional placeholder holds one value, so each place the
           // statement reads the text needs its own binding.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 4, query.searchQuery)
           // The second searchQuery copy goes to A + 5, slot 11 in the example. Deleting any
           // single copy shifts every later value down one slot.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 5, query.searchQuery)
           // The third copy goes to A + 6, slot 12 in the example.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 6, query.searchQuery)
           // The fourth copy goes to A + 7, slot 13 in the example.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 7, query.searchQuery)
           // The last of the five consecutive copies goes to A + 8, slot 14 in the example, so the
           // next value starts at 15.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 8, query.searchQuery)
           // customIdentifierType is written as an integer at A + 9, slot 15 in the example. The
           // pattern of an integer followed by searchQuery occurs twice, at A + 9/A + 10 and A +
           // 11/A + 12, and each pair must keep this order.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 9,
               query.customIdentifierType)
           // searchQuery again, at A + 10, slot 16 in the example. It is bound as a string, unlike
           // its integer neighbours.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 10, query.searchQuery)
           // The second customIdentifierType copy goes to A + 11, slot 17 in the example.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 11,
               query.customIdentifierType)
           // The final searchQuery copy goes to A + 12, slot 18 in the example. This makes seven
           // searchQuery slots in all, counting the five above.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 12, query.searchQuery)
           // specIdentifierFilterEnabled at A + 13 closes the fixed run that began at A + 3. In
           // the example it takes slot 19.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size + 13,
               query.specIdentifierFilterEnabled)
           // The spec identifiers start at A + 14, slot 20 in the example. Offsets now add a fifth
           // list size. Inserting a slot anywhere above would require raising this +14 and every
           // larger constant below by one.
           query.specIdentifiers.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size + index + 14, item)
           }
           // statusFilterEnabled directly follows the spec identifiers. If that list is empty, it
           // takes A + 14 itself, the slot the first spec identifier would have used.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + 14, query.statusFilterEnabled)
           // The +15 skips statusFilterEnabled. Element i of statusIds lands at the current offset
           // plus 15 plus i.
           query.statusIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + index + 15, item)
           }
           // statusForState is a single string between statusIds and stateIds. It is why the
           // constant steps from 15 to 16 for the stateIds block.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + 15, query.statusForState)
           // The stateIds elements follow statusForState. An empty stateIds leaves the next value
           // at the slot the first state id would have taken.
           query.stateIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + index + 16, item)
           }
           // assignedToFilterEnabled is written as an integer. Seven list sizes now make up its
           // offset, plus 16 fixed slots counted so far.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + 16,
               query.assignedToFilterEnabled)
           // The three assignedTo lists share the constant 17 because no scalar separates them.
           // Only the growing sum of earlier list sizes moves each block along. For example, with
           // two user ids at slots s and s + 1, the first company id lands at s + 2.
           query.assignedToUserIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size + index +
                   17, item)
           }
           // assignedToCompanyIds starts where assignedToUserIds ended, one slot past its last
           // element. An empty user list puts the first company id at the slot the first user id
           // would have used.
           query.assignedToCompanyIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + index + 17, item)
           }
           // assignedToRoleIds follows the company ids the same way. Its offset already sums ten
           // list sizes.
           query.assignedToRoleIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size + index + 17, item)
           }
           // Let D be the sum of all list sizes through assignedToRoleIds. The date section
           // occupies the four slots D + 17 to D + 20, alternating an integer value and an encoded
           // date.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + 17, query.dueDateFromFilterEnabled)
           // dueDateFrom is converted to a string by the dueDateAdapter held on queries before it
           // is written. When dueDateFrom is null, let does not run and null is passed to
           // bindString, so the adapter never receives null.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + 18, query.dueDateFrom?.let {
       // The adapter's encoded result is what the statement compares or stores, so its format is
       // set by the adapter, not here.
       queries.GGSubmittalV2ItemAdapter.dueDateAdapter.encode(it) })
           // dueDateToFilterEnabled at D + 19 is written as an integer between the two encoded
           // dates.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + 19, query.dueDateToFilterEnabled)
           // dueDateTo follows the same null handling as dueDateFrom. A null value skips the
           // adapter, a present one is encoded, and either way slot D + 20 is written.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + 20, query.dueDateTo?.let {
       // Both date slots use the same dueDateAdapter, so any change to its encoding affects both
       // bounds alike.
       queries.GGSubmittalV2ItemAdapter.dueDateAdapter.encode(it) })
           // reviewResponseIdsEnabled goes to D + 21. It is far from the reviewResponseIds
           // elements at the start, so moving either one changes the numbering of everything
           // between them.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + 21, query.reviewResponseIdsEnabled)
           // responseFilterEnabled at D + 22 is the last fixed slot before the responseIds
           // elements.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + 22, query.responseFilterEnabled)
           // Element i of responseIds goes to D + 23 + i. An empty list binds nothing and
           // priorityFilterEnabled takes D + 23.
           query.responseIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size +
                   query.assignedToRoleIds.size + index + 23, item)
           }
           // priorityFilterEnabled directly follows the response ids and adds responseIds.size to
           // the offset.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + 23, query.priorityFilterEnabled)
           // The priorities elements are written as strings from the next slot on, with the
           // constant rising to 24.
           query.priorities.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size +
                   query.assignedToRoleIds.size + query.responseIds.size + index + 24, item)
           }
           // packageFilterEnabled follows the priorities. Its offset now includes twelve list
           // sizes.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size + 24,
               query.packageFilterEnabled)
           // packageUids may contain null elements. Each non-null element is encoded with
           // packageUidAdapter, and a null is passed on as null. Either way every element keeps
           // its own slot, so the slot count equals the list size.
           query.packageUids.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size +
       query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
                   index + 25, item?.let { queries.GGSubmittalV2ItemAdapter.packageUidAdapter
        .encode(it) })
           }
           // typeFilterEnabled takes the slot right after the last package uid, or the first
           // package slot if the list is empty.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + 25, query.typeFilterEnabled)
           // Every typeUids element is passed through typeUidAdapter with no null check, unlike
           // packageUids, so this list's element type admits no nulls here.
           query.typeUids.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size +
                   query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
                   query.packageUids.size + index + 26,
                   queries.GGSubmittalV2ItemAdapter.typeUidAdapter.encode(item))
           }
           // managerFilterEnabled is written as an integer and opens the manager group that
           // follows.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
      query.packageUids.size + query.typeUids.size + 26, query.managerFilterEnabled)
           // The manager group repeats the reviewer layout. userTypeUser, the user ids,
           // userTypeCompany, the company ids, userTypeRole and the role ids follow in that order,
           // with the constant rising by one after each scalar: 27, 28, 28, 29, 29, 30.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + 27, query.userTypeUser)
           // The manager user ids start one past this group's userTypeUser copy. An empty list
           // lets userTypeCompany take that slot.
           query.managerUserIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size +
                   query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
       query.packageUids.size + query.typeUids.size + index + 28, item)
           }
           // This is the second userTypeCompany copy, bound again because it occupies a different
           // placeholder from the reviewer group's copy.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size + 28,
               query.userTypeCompany)
           // The manager company ids follow, with the constant at 29 after two scalars in this
           // group.
           query.managerCompanyIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size +
                   query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
                   query.packageUids.size + query.typeUids.size + query.managerUserIds.size + index +
                   29, item)
           }
           // The second userTypeRole copy follows the manager company ids. It uses the same value
           // as the reviewer group but needs its own slot.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + 29, query.userTypeRole)
           // The manager role ids come last in the group, with their offset now including
           // seventeen list sizes.
           query.managerRoleIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size +
                   query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
       query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
       query.managerCompanyIds.size + index + 30, item)
           }
           // reviewerFilterEnabled is bound here, after the manager group and not beside the
           // reviewer ids at the start. Its slot depends on every list from reviewResponseIds
           // through managerRoleIds.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + 30,
               query.reviewerFilterEnabled)
           // subcontractorFilterEnabled takes the slot directly after reviewerFilterEnabled, since
           // no list lies between them.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + 31,
      query.subcontractorFilterEnabled)
           // The subcontractor group uses the same layout as the reviewer and manager groups, with
           // constants 32, 33, 33, 34, 34 and 35. This is the third userTypeUser slot.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
      query.managerCompanyIds.size + query.managerRoleIds.size + 32, query.userTypeUser)
           // The subcontractor user ids start one past the userTypeUser copy above.
           query.subcontractorUserIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size +
                   query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
                   query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
       query.managerCompanyIds.size + query.managerRoleIds.size + index + 33, item)
           }
           // This is the third userTypeCompany copy, placed after the subcontractor user ids.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + 33, query.userTypeCompany)
           // The subcontractor company ids follow, with the constant at 34.
           query.subcontractorCompanyIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size +
                   query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
                   query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
                   query.managerCompanyIds.size + query.managerRoleIds.size +
                   query.subcontractorUserIds.size + index + 34, item)
           }
           // This is the third userTypeRole copy, after the subcontractor company ids.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + 34, query.userTypeRole)
           // The subcontractor role ids are the last list bound. After them no further element
           // loops occur.
           query.subcontractorRoleIds.forEachIndexed { index, item ->
               statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
                   query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
                   query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
                   query.assignedToUserIds.size + query.assignedToCompanyIds.size +
                   query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
                   query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
       query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
        .size + query.subcontractorCompanyIds.size + index + 35, item)
           }
           // From here every offset is T plus a constant, where T is the total size of all twenty
           // lists. voidedFilterEnabled takes T + 35, which is slot 35 when every list is empty.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 35,
               query.voidedFilterEnabled)
           // The same sectionType string fills three consecutive slots, T + 36 to T + 38, one per
           // placeholder that reads it.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 36,
               query.sectionType)
           // The second sectionType copy goes to T + 37.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 37,
               query.sectionType)
           // The third sectionType copy goes to T + 38, and it ends the sectionType run.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 38,
               query.sectionType)
           // From this slot to the end there are 42 fixed slots, T + 39 to T + 80, that use only
           // orderDirection, orderColumn and customIdentifierType. Here orderDirection takes T +
           // 39.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 39,
               query.orderDirection)
           // orderColumn takes T + 40. In total this value is written to 28 slots in the tail.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 40,
               query.orderColumn)
           // customIdentifierType takes T + 41, bound as an integer. Across the whole statement it
           // is written to eleven slots.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 41,
               query.customIdentifierType)
           // This starts a run of eight orderColumn copies, T + 42 to T + 49. Removing or
           // reordering any one of them shifts orderDirection at T + 50 and everything after it.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 42,
               query.orderColumn)
           // The second copy of the run goes to T + 43, slot 43 with empty lists.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 43,
               query.orderColumn)
           // The third copy goes to T + 44.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 44,
               query.orderColumn)
           // The fourth copy goes to T + 45.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 45,
               query.orderColumn)
           // The fifth copy goes to T + 46.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 46,
               query.orderColumn)
           // The sixth copy goes to T + 47.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 47,
               query.orderColumn)
           // The seventh copy goes to T + 48.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 48,
               query.orderColumn)
           // The eighth and last copy of the run goes to T + 49, so the next slot, T + 50, takes
           // orderDirection.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 49,
               query.orderColumn)
           // orderDirection takes T + 50, the second of its six slots.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 50,
               query.orderDirection)
           // orderColumn takes T + 51, between orderDirection and an integer value.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 51,
               query.orderColumn)
           // customIdentifierType takes T + 52, and it precedes a second run of eight orderColumn
           // copies.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 52,
               query.customIdentifierType)
           // This starts the second run of eight orderColumn copies, T + 53 to T + 60, with the
           // same layout as the run at T + 42.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 53,
               query.orderColumn)
           // The second copy of this run goes to T + 54.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 54,
               query.orderColumn)
           // The third copy goes to T + 55.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 55,
               query.orderColumn)
           // The fourth copy goes to T + 56.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 56,
               query.orderColumn)
           // The fifth copy goes to T + 57.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 57,
               query.orderColumn)
           // The sixth copy goes to T + 58.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 58,
               query.orderColumn)
           // The seventh copy goes to T + 59.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 59,
               query.orderColumn)
           // The eighth copy goes to T + 60, which closes the second run.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 60,
               query.orderColumn)
           // orderDirection takes T + 61, the third of its six slots.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 61,
               query.orderDirection)
           // orderColumn takes T + 62.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 62,
               query.orderColumn)
           // customIdentifierType takes T + 63, bound as an integer.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 63,
               query.customIdentifierType)
           // orderColumn takes T + 64.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 64,
               query.orderColumn)
           // orderDirection takes T + 65, the fourth of its six slots.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 65,
               query.orderDirection)
           // orderColumn takes T + 66.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 66,
               query.orderColumn)
           // customIdentifierType takes T + 67.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 67,
               query.customIdentifierType)
           // orderColumn takes T + 68.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 68,
               query.orderColumn)
           // orderDirection takes T + 69, the fifth of its six slots.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 69,
               query.orderDirection)
           // orderColumn takes T + 70.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 70,
               query.orderColumn)
           // orderDirection takes T + 71, its sixth and last slot.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 71,
               query.orderDirection)
           // Two orderColumn copies fill T + 72 and T + 73.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 72,
               query.orderColumn)
           // The second of these goes to T + 73.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 73,
               query.orderColumn)
           // customIdentifierType takes T + 74.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 74,
               query.customIdentifierType)
           // orderColumn takes T + 75.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 75,
               query.orderColumn)
           // customIdentifierType takes two consecutive slots, T + 76 and T + 77.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 76,
               query.customIdentifierType)
           // The second of the pair goes to T + 77.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 77,
               query.customIdentifierType)
           // orderColumn takes T + 78.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 78,
               query.orderColumn)
           // customIdentifierType takes T + 79, its last slot.
           statement.bindLong(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 79,
               query.customIdentifierType)
           // orderColumn takes T + 80, the final slot. With every list empty this is slot 80,
           // matching the 81-placeholder total.
           statement.bindString(query.reviewResponseIds.size + query.reviewerUserIds.size +
               query.reviewerCompanyIds.size + query.reviewerRoleIds.size +
               query.specIdentifiers.size + query.statusIds.size + query.stateIds.size +
               query.assignedToUserIds.size + query.assignedToCompanyIds.size +
               query.assignedToRoleIds.size + query.responseIds.size + query.priorities.size +
               query.packageUids.size + query.typeUids.size + query.managerUserIds.size +
               query.managerCompanyIds.size + query.managerRoleIds.size + query.subcontractorUserIds
       .size + query.subcontractorCompanyIds.size + query.subcontractorRoleIds.size + 80,
               query.orderColumn)
    }
}
