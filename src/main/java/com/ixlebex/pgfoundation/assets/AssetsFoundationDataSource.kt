/*
 * Assembles a CompleteAssetInfo for one asset from several repositories. It returns null when the
 * asset cannot be read or no status step set is found. Category and location are swapped for their
 * hierarchy graphs built with a ">" separator, when these exist. Linked systems are queried only
 * when useSystems is set.
 */
package com.ixlebex.pgfoundation.assets

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.assets.models.CompleteAssetInfo
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetViewableModelRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository

class AssetsFoundationDataSource(
    private val assetsRepository: AssetRepository,
    private val statusStepSetRepository: AssetStatusStepSetRepository,
    private val categoryRepository: AssetCategoryRepository,
    private val locationRepository: GGLocationRepository,
    private val assetViewableViewableModelRepository: AssetViewableModelRepository,
    private val systemRepository: AssetSystemRepository,
    private val useSystems: Boolean

) {

    private val separatorSign = ">"

    fun getCompleteAssetInfo(uid: AssetUid): CompleteAssetInfo? {
        // An exception from the lookup and a null result both end the call with null instead of
        // propagating.
        val assetModel = try {
            assetsRepository.ggForUid(uid).single()
        } catch (withReason: Exception) {
            return null
        } ?: return null

        // The first lookup may already give the asset's set or a default; the separate global
        // default is tried only when it yields nothing, and null is returned if both are absent.
        val statusStepSet = statusStepSetRepository.getStatusSetByAssetUidOrDefault(assetModel.uid)
            .maybe() ?: statusStepSetRepository.ggGetDefaultStatusStepSet().maybe() ?: return null

        val categoryUid = assetModel.category?.uid
        val parentCustomAttributes =
            if (categoryUid != null) categoryRepository.seekCustomAttributesThroughCategories(categoryUid)
                .list() else emptyList()

        // True only when the set has a statuses list that lacks the asset's status; a null
        // statuses list gives false.
        val shouldShowDeprecatedNotice =
            statusStepSet.statuses?.contains(assetModel.status) == false

        val ggGraphHierarchyCategory =
            assetModel.category?.uid?.let {
                categoryRepository.ggGraphForUid(it, separatorSign)
                    .maybe()
            }

        // The category is replaced only when a hierarchy graph was found; otherwise the original
        // model is kept unchanged.
        val categoryHierarchy = (if (ggGraphHierarchyCategory != null)
            assetModel.copy(category = ggGraphHierarchyCategory) else assetModel)

        // Reads location from categoryHierarchy so the later copy keeps the replaced category.
        val ggGraphHierarchyLocation =
            categoryHierarchy.location?.uid?.let {
                locationRepository.ggGraphForUid(it, separatorSign)
                    .maybe()
            }

        val locationHierarchy = (if (ggGraphHierarchyLocation != null)
            categoryHierarchy.copy(location = ggGraphHierarchyLocation) else categoryHierarchy)

        val viewable = assetViewableViewableModelRepository.getViewableModelByAsset(uid)
            .maybe()

        // When useSystems is false the system repository is not queried at all.
        val systems = if (useSystems) {
            systemRepository.byNodeEntityId(uid.uidString).list()
        } else {
            emptyList()
        }
        return CompleteAssetInfo(
            assetDetail = locationHierarchy,
            statusStepSet = statusStepSet,
            customAttributes = parentCustomAttributes,
            isStatusInvalid = shouldShowDeprecatedNotice,
            assetViewableModel = viewable,
            assetMarkupModels = try {
                // An IllegalStateException here is logged as the asset having several annotations,
                // and the info is still returned with an empty markup list; other exception types
                // are not caught.
                assetsRepository.getAssetAnnotations(uid).list()
            } catch (exc: IllegalStateException) {
                Logging.error(
                    tag = "Assets",
                    message = "The asset ${locationHierarchy.uid.uidString} has two or more associated annotations",
                    throwable = exc
                )
                emptyList()
            },
            linkedSystems = systems
        )
    }
}
