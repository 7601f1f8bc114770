package com.ixlebex.pgfoundation.assets.useCases.assetUpdate

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetFieldValue
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets.useCases.assetUpdate.PostAssetUpdateUseCase

/**
 * Runs after the category of the asset associated with [assetUid] has changed.
 * Looks up the status in the asset's status set whose label matches the current status label
 * (ignoring case) and assigns it to the asset in the [assetsRepository].
 */
class PostCategoryUpdateUseCase(
    private val assetUid: AssetUid,
    private val assetsRepository: AssetRepository,
    private val statusRepository: AssetStatusRepository,
    private val categoryRepository: AssetCategoryRepository,
    private val statusStepSetRepository: AssetStatusStepSetRepository,
    private val operationDescription: String = ""
) : PostAssetUpdateUseCase {

    override fun run() {
        val assetDetail = assetsRepository.ggForUid(assetUid).maybe()
        // Without a loaded asset or a current status there is nothing to map, so the run ends with
        // no update.
        val currentStatusUid = assetDetail?.status?.uid ?: return
        val currentStatus = statusRepository.ggForUid(currentStatusUid).maybe()

        // Takes the first status in the asset's status set whose label equals the current status
        // label, ignoring case.
        val newStatus = statusStepSetRepository.getStatusSetByAssetUid(assetUid).maybe()?.let { status ->
            status.statuses?.firstOrNull { newStatus ->
                newStatus.label.equals(currentStatus?.label, true)
            }
        }

        // When no label matches, the asset is left with its existing status.
        if (newStatus != null) {
            assetsRepository.updateGGAsset(
                operationDescription = operationDescription,
                updatedField = AssetFieldValue.Status(newStatus.uid.uidString),
                uid = assetUid
            )
        }
    }
}
