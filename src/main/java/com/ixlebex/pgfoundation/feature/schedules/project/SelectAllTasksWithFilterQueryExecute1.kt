/*
 * Fills every positional parameter of the filtered task-list statement from one
 * SelectAllTasksWithFilterQuery. The adapters held by ScheduleWorkplanTaskQueries encode the plan
 * id, statuses, sub-types, types, priorities and the two finish dates into strings before they are
 * bound. The instance is a function over SqlPreparedStatement and holds no state beyond its two
 * references, so each call binds everything again from scratch. Binding runs strictly in order: a
 * fixed flag or value, then the elements of a list, then the next flag. Each index is a constant
 * plus the sizes of all lists bound before it, so with every list empty the indexes run 0 to 55
 * and each list element adds one.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the filter arguments of the select-all-tasks query. Every list argument expands into one
 * placeholder per element, so all indexes after it are shifted by that list's size.
 */
internal class SelectAllTasksWithFilterQueryExecute(
    private val filterQuery: ScheduleWorkplanTaskQueries.SelectAllTasksWithFilterQuery<*>,
    private val workplanQueries: ScheduleWorkplanTaskQueries,
) : (SqlPreparedStatement) -> Unit {

    /**
     * Indexes are recomputed from the current list sizes on each call. For example, with 2
     * statuses and 1 sub-type the plan id goes to 0, the status flag to 1, the statuses to 2 and
     * 3, the sub-type flag to 2 + 2 = 4, the sub-type to 0 + 3 + 2 = 5, and the type flag to 3 + 2
     * + 1 = 6.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Both dates are encoded once, up front, with the calculated-finish-date adapter, and each
        // result is reused at four later positions. A null date skips the adapter and is handed to
        // bindString as null.
        val dateFrom =
                filterQuery.dateFrom?.let { (workplanQueries.ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.encode(it)) }
        // The upper bound is encoded the same way and also stays null when no end date is set.
        val dateTo =
                filterQuery.dateTo?.let { (workplanQueries.ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.encode(it)) }
        // The plan id is the only value bound ahead of every list, so it keeps index 0 whatever
        // the list sizes are.
        statement.bindString(
            0,
            (workplanQueries.ScheduleWorkplanTaskAdapter.planIdAdapter.encode(filterQuery.planUid))
        )
        // Each enabled flag is a Long bound directly before its list, at its slot constant plus
        // the sizes of all earlier lists; no list precedes this one, so it is always at 1.
        statement.bindLong(1, filterQuery.filterStatusEnabled)
        // The iterator is advanced exactly statuses.size times in step with repeat, so element i
        // lands at index 2 + i. The collection must keep that size while binding is in progress.
        filterQuery.statuses.iterator().let { values ->
            repeat(filterQuery.statuses.size) { index ->
                statement.bindString(
                    index + 2,
                    (workplanQueries.ScheduleWorkplanTaskAdapter.statusAdapter.encode(values.next()))
                )
            }
        }
        // This flag sits one past the last status: with 3 statuses those fill 2 to 4, and this
        // goes to 5.
        statement.bindLong(2 + filterQuery.statuses.size, filterQuery.filterSubTypeEnabled)
        // Sub-types start one past their flag, at 3 plus the status count, and each is encoded
        // through the sub-type adapter.
        filterQuery.subTypes.iterator().let { values ->
            repeat(filterQuery.subTypes.size) { index ->
                statement.bindString(
                    index + 3 + filterQuery.statuses.size,
                    (workplanQueries.ScheduleWorkplanTaskAdapter.subTypeAdapter.encode(
                        values.next()
                    ))
                )
            }
        }
        // Both earlier list sizes now enter the offset; with 1 status and 2 sub-types this lands
        // at 3 + 1 + 2 = 6.
        statement.bindLong(3 + filterQuery.statuses.size + filterQuery.subTypes.size, filterQuery.filterTypeEnabled)
        // Types begin one past the type flag, at 4 plus the status and sub-type counts.
        filterQuery.types.iterator().let { values ->
            repeat(filterQuery.types.size) { index ->
                statement.bindString(
                    index + 4 + filterQuery.statuses.size + filterQuery.subTypes.size,
                    (workplanQueries.ScheduleWorkplanTaskAdapter.typeAdapter.encode(values.next()))
                )
            }
        }
        // The priority flag is at constant 4 plus the three earlier list sizes.
        statement.bindLong(
            4 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size,
            filterQuery.filterPriorityEnabled)
        // Priority elements are nullable: a null element skips the adapter and is bound as null.
        // Statuses, sub-types and types, by contrast, always pass through their adapters.
        filterQuery.priorities.iterator().let { values ->
            repeat(filterQuery.priorities.size) { index ->
                statement.bindString(
                    index + 5 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size,
                    values.next()?.let { (workplanQueries.ScheduleWorkplanTaskAdapter.priorityAdapter.encode(it)) }
                )
            }
        }
        // Eight fixed Long flags follow the priority list at the consecutive constants 5 through
        // 12. No list lies between them, so all eight are shifted by the same four list sizes.
        statement.bindLong(
            5 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size,
            filterQuery.filterPercentageEnabled)
        statement.bindLong(
            6 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size,
            filterQuery.filterPercentNull)
        statement.bindLong(
            7 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size,
            filterQuery.filterPercent25)
        statement.bindLong(
            8 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size,
            filterQuery.filterPercent50)
        statement.bindLong(
            9 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size,
            filterQuery.filterPercent75)
        statement.bindLong(
            10 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size,
            filterQuery.filterPercent100)
        statement.bindLong(
            11 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size,
            filterQuery.filterPercent0)
        statement.bindLong(
            12 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size,
            filterQuery.filterPercentComplete)
        // The company flag is at constant 13 plus the four list sizes; its list is the first to
        // add a fifth size term.
        statement.bindLong(
            13 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size,
            filterQuery.filterCompanyEnabled)
        // Company, role and assignee elements are bound as raw strings, with no adapter applied.
        filterQuery.companies.iterator().let { values ->
            repeat(filterQuery.companies.size) { index ->
                statement.bindString(
                    index + 14 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size,
                    values.next()
                )
            }
        }
        // This flag is bound after the companies, so the company count joins the offset; with
        // every list empty it is index 14.
        statement.bindLong(
            14 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size,
            filterQuery.filterCompanyUnassigned)
        // The role flag uses the same offset as the previous flag, one slot further on.
        statement.bindLong(
            15 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size,
            filterQuery.filterRoleEnabled)
        // Roles start at 16 plus the five earlier list sizes, one past the role flag.
        filterQuery.roles.iterator().let { values ->
            repeat(filterQuery.roles.size) { index ->
                statement.bindString(
                    index + 16 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size,
                    values.next()
                )
            }
        }
        // The role count now enters the offset, giving six size terms.
        statement.bindLong(
            16 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size,
            filterQuery.filterRoleUnassigned)
        statement.bindLong(
            17 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size,
            filterQuery.filterAssigneeEnabled)
        // Assignees are the last list bound, starting at 18 plus the six earlier sizes.
        filterQuery.assignees.iterator().let { values ->
            repeat(filterQuery.assignees.size) { index ->
                statement.bindString(
                    index + 18 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size,
                    values.next()
                )
            }
        }
        // From here to the end each index is its constant plus the sum of all seven list sizes.
        // With every list empty, the constants are the indexes themselves.
        statement.bindLong(
            18 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.filterAssigneeUnassigned)
        statement.bindLong(
            19 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.filterDateRangeEnabled)
        statement.bindLong(
            20 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.filterDateRangeIsValid)
        // This flag and the next are bound again at 25 and 26, with the same values.
        statement.bindLong(
            21 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.filterUnscheduled)
        statement.bindLong(
            22 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.filterOverdue)
        // The encoded dates first go to 23 and 24, then repeat in pairs at 27–28, 29–30 and 31–32;
        // the from-date always takes the lower index of each pair.
        statement.bindString(
            23 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            dateFrom)
        statement.bindString(
            24 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            dateTo)
        // Every positional index is filled separately, so a value that the statement reads at more
        // than one placeholder has to be bound once per placeholder, as here.
        statement.bindLong(
            25 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.filterUnscheduled)
        statement.bindLong(
            26 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.filterOverdue)
        statement.bindString(
            27 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            dateFrom)
        statement.bindString(
            28 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            dateTo)
        statement.bindString(
            29 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            dateFrom)
        statement.bindString(
            30 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            dateTo)
        statement.bindString(
            31 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            dateFrom)
        statement.bindString(
            32 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            dateTo)
        // The search flag comes first, then the search text is bound twice, at 34 and 35.
        statement.bindLong(
            33 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.searchQueryEnabled)
        statement.bindString(
            34 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.searchQuery)
        statement.bindString(
            35 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.searchQuery)
        // The ordering values fill the final 20 slots: orderDirection at 36 and 46, and orderBy at
        // 37–45 and 47–55.
        statement.bindString(
            36 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderDirection)
        statement.bindString(
            37 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            38 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            39 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            40 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            41 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            42 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            43 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            44 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            45 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        // This is the second and last orderDirection binding; it splits the orderBy run into two
        // blocks of nine.
        statement.bindString(
            46 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderDirection)
        statement.bindString(
            47 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            48 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            49 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            50 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            51 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            52 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            53 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        statement.bindString(
            54 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
        // The last index is 55 plus all seven list sizes, so the statement has to provide 56
        // placeholders plus one per list element. For example, 2 statuses and 3 assignees put this
        // binding at 60.
        statement.bindString(
            55 + filterQuery.statuses.size + filterQuery.subTypes.size + filterQuery.types.size + filterQuery.priorities.size + filterQuery.companies.size + filterQuery.roles.size + filterQuery.assignees.size,
            filterQuery.orderBy)
    }
}
