/*
 * Applies an RFI sync response to the local store: the RFIs plus their categories, disciplines and
 * user relationships, which are derived from the same models and cleared by RFI uid. A full
 * overwrite wipes all five tables first. Incoming RFIs then have their child rows replaced, and
 * deleted uids are removed last. The fixed status ranking is written again on every save.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.RfiStatusOrderModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.getRfiCategoriesFromSyncResponse
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.getRfiDisciplinesFromSyncResponse
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.getRfiUserRelationshipFromSyncResponse
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.getRfisFromSyncResponse
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.rfis.RfiV3ResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json

class RfiV3BlobApplier(
        private val objectRepository: ProjectObjectRepository
) : BlobApplier<RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>> {
    override val serializer = RfiV3ResponseSerializer()

    override fun saveResponse(response: RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>) {
        // Clears the RFI repository's maintenance state before any data changes, even when the
        // response holds no items.
        objectRepository.internalRfiV3Repository.updateInMaintenance(false)
        handleItems(response)
    }

    private fun handleItems(response: RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>) {
        // Overwrite empties the status order table too; populateStatusOrderTable refills it during
        // the save below.
        if (response.overwrite) {
            objectRepository.internalRfiV3Repository.deleteAll()
            objectRepository.internalRfiCategoryRepository.deleteAll()
            objectRepository.internalRfiDisciplineRepository.deleteAll()
            objectRepository.internalRfiStatusOrderRepository.deleteAll()
            objectRepository.internalRfiUserRelationshipRepository.deleteAll()
        }

        saveItemsToRfiTable(response)

        // Deletion runs after saving, so a uid listed as both current and deleted ends up removed.
        // For example, an RFI present in both lists is saved, then deleted from all four tables.
        val deletedUids = response.deleted.uids.map { it.id }
        if (deletedUids.isNotEmpty()) {
            // The status order table is left alone here, since its rows are not looked up by RFI
            // uid.
            objectRepository.internalRfiV3Repository.delete(deletedUids)
            objectRepository.internalRfiCategoryRepository.deleteItems(deletedUids)
            objectRepository.internalRfiDisciplineRepository.deleteItems(deletedUids)
            objectRepository.internalRfiUserRelationshipRepository.deleteItems(deletedUids)
        }
    }

    private fun saveItemsToRfiTable(response: RfiDownloadSyncResponseJson<RfiV3Json, UidObjectJson<RfiUid>>) {
        val rfis = response.current.models.getRfisFromSyncResponse()
        // Clearing the child rows of every incoming RFI before saving means a category, discipline
        // or relationship dropped on the server does not linger. For example, an RFI that had two
        // disciplines and now arrives with one keeps only the new one.
        objectRepository.internalRfiCategoryRepository.deleteItems(rfis.map { it.uid })
        objectRepository.internalRfiDisciplineRepository.deleteItems(rfis.map { it.uid })
        objectRepository.internalRfiUserRelationshipRepository.deleteItems(rfis.map { it.uid })

        val rfiUserRelationship = response.current.models.getRfiUserRelationshipFromSyncResponse()
        val rfiCategories = response.current.models.getRfiCategoriesFromSyncResponse()
        val rfiDisciplines = response.current.models.getRfiDisciplinesFromSyncResponse()

        // The RFIs are saved before their child rows.
        objectRepository.internalRfiV3Repository.saveFromServer(rfis)
        objectRepository.internalRfiCategoryRepository.saveFromServer(rfiCategories)
        objectRepository.internalRfiDisciplineRepository.saveFromServer(rfiDisciplines)
        objectRepository.internalRfiUserRelationshipRepository.saveFromServer(rfiUserRelationship)
        populateStatusOrderTable()
    }

    /**
     * Writes the fixed ordering of statuses, ranks 0 through 7 and then 11 and 12, so CLOSED and
     * VOID sort after every other status.
     */
    private fun populateStatusOrderTable() {
        objectRepository.internalRfiStatusOrderRepository.addItem(RfiStatusOrderModel(RfiStatus.DRAFT, 0))
        objectRepository.internalRfiStatusOrderRepository.addItem(RfiStatusOrderModel(RfiStatus.SUBMITTED, 1))
        objectRepository.internalRfiStatusOrderRepository.addItem(RfiStatusOrderModel(RfiStatus.OPEN, 2))
        objectRepository.internalRfiStatusOrderRepository.addItem(RfiStatusOrderModel(RfiStatus.OPENREV1, 3))
        objectRepository.internalRfiStatusOrderRepository.addItem(RfiStatusOrderModel(RfiStatus.OPENREV2, 4))
        objectRepository.internalRfiStatusOrderRepository.addItem(RfiStatusOrderModel(RfiStatus.ANSWERED, 5))
        objectRepository.internalRfiStatusOrderRepository.addItem(RfiStatusOrderModel(RfiStatus.ANSWEREDREV1, 6))
        objectRepository.internalRfiStatusOrderRepository.addItem(RfiStatusOrderModel(RfiStatus.ANSWEREDMANAGER, 7))
        objectRepository.internalRfiStatusOrderRepository.addItem(RfiStatusOrderModel(RfiStatus.CLOSED, 11))
        objectRepository.internalRfiStatusOrderRepository.addItem(RfiStatusOrderModel(RfiStatus.VOID, 12))
    }
}
