/*
 * Pairs an issue status with its numeric sort position for storage in a table.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnum

data class IssueStatusOrder(
    val statusName: DbEnum<GGIssueStatusEnum>,
    val statusOrder: Long
) {
    /**
     * Supplies the adapter that turns the status enum wrapper into its stored string and back.
     */
    class Adapter(
        public val statusNameAdapter: ColumnAdapter<DbEnum<GGIssueStatusEnum>, String>
    )
}
