/*
 * Stores links between RFIs and oxygen users along with an assignee type and a connection type. It
 * converts between the enum-based RfiUserRelationshipModel and the string columns of the
 * RfiUserRelationship table. Inserts go through upsert, reads map each row back to enums, and
 * deletes by RFI uid go through chunkedTransaction.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiFieldType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserRelationshipModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationship
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationshipQueries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRelationshipRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class RfiUserRelationshipRepositoryImpl constructor(
    projectUid: ProjectUid,
    private val itemQueries: RfiUserRelationshipQueries
) : ProjectScopedRepository<RfiUserRelationship>(projectUid), RfiUserRelationshipRepository {
    override val transacter: Transacter = itemQueries

    override fun deleteAll() = itemQueries.deleteAll()

    override fun insertItem(rfiUserRelationshipModel: RfiUserRelationshipModel) {
        // The `?: return` exits insertItem itself, so a model with a null type or connectionType
        // is skipped and nothing is written.
        upsert(
            RfiUserRelationship(
                rfiUid = rfiUserRelationshipModel.rfiUid,
                oxygenUid = rfiUserRelationshipModel.oxygenUid,
                type = rfiUserRelationshipModel.type?.type ?: return,
                connectionType = rfiUserRelationshipModel.connectionType?.type ?: return
            )
        )
    }

    override fun allItems(): ListQuery<RfiUserRelationshipModel> =
        ListQuery(itemQueries.selectAll(::rfiUserRelationshipModelMapper))

    override fun upsert(item: RfiUserRelationship) = itemQueries.upsert(item)

    /**
     * Passes the RFI uids and the delete query to chunkedTransaction from ProjectScopedRepository.
     */
    override fun deleteItems(items: List<RfiUid>) =
        chunkedTransaction(items, itemQueries::delete)

    /**
     * Turns stored strings back into enums through RfiAssigneeType.value and RfiFieldType.value;
     * allItems applies this to each selected row.
     */
    private fun rfiUserRelationshipModelMapper(
        rfiUid: RfiUid,
        oxygenUid: OxygenUid,
        assigneeType: String,
        connectionType: String
    ): RfiUserRelationshipModel {
        return RfiUserRelationshipModel(
            rfiUid = rfiUid,
            oxygenUid = oxygenUid,
            type = RfiAssigneeType.value(assigneeType),
            connectionType = RfiFieldType.value(connectionType)
        )
    }
}
