/*
 * Stores the submittal lookup lists from a decoded metadata response, then records the custom
 * identifier sequence type in the submittals feature settings. saveResponse writes the item types,
 * statuses, responses and roles, each to its own repository on the project object repository. Each
 * list entry is turned into a domain object from its uid, key and value. The four lists do not
 * depend on each other. The only shared state is the two injected dependencies.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.feature_settings.FeatureSettings
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalRoles
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatus
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalMetadataResponseJson

import kotlinx.serialization.KSerializer

/**
 * Keeps no state between calls. Each saveResponse works only from its argument and the two
 * injected dependencies.
 */
class SubmittalsMetadataBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    private val featureSettings: FeatureSettings
) : BlobApplier<GGSubmittalMetadataResponseJson> {
    /**
     * This is the serializer for the response type this applier accepts, supplied through the
     * BlobApplier contract.
     */
    override val serializer: KSerializer<GGSubmittalMetadataResponseJson> =
        GGSubmittalMetadataResponseJson.serializer()

    /**
     * The steps run in this fixed order. Nothing here catches exceptions, so a failing repository
     * write stops every later step, including the settings update.
     */
    override fun saveResponse(response: GGSubmittalMetadataResponseJson) {
        handleItemTypes(response)
        handleStatuses(response)
        handleResponses(response)
        handleRoles(response)
        saveCustomIdentifierSequenceType(response)
    }

    /**
     * The handle methods only delegate to the matching save methods.
     */
    private fun handleItemTypes(response: GGSubmittalMetadataResponseJson) = saveItemTypes(response)
    private fun handleStatuses(response: GGSubmittalMetadataResponseJson) = saveStatuses(response)
    private fun handleRoles(response: GGSubmittalMetadataResponseJson) = saveRoles(response)
    private fun handleResponses(response: GGSubmittalMetadataResponseJson) =
        saveResponses(response)

    /**
     * Passes uid, key and value positionally, so their order must match the GGSubmittalItemType
     * constructor. The mapped list goes to the repository in a single saveFromServer call.
     */
    private fun saveItemTypes(response: GGSubmittalMetadataResponseJson) =
        objectRepository.internalGGSubmittalItemTypeRepository.saveFromServer(
            response.itemTypes.lazyMap {
                GGSubmittalItemType(it.uid, it.key, it.value)
            }
        )

    private fun saveStatuses(response: GGSubmittalMetadataResponseJson) =
        objectRepository.internalGGSubmittalStatusRepository.saveFromServer(
            response.statuses.lazyMap {
                GGSubmittalStatus(it.uid, it.key, it.value)
            }
        )

    private fun saveRoles(response: GGSubmittalMetadataResponseJson) =
        objectRepository.internalGGSubmittalRolesRepository.saveFromServer(
            response.roles.lazyMap {
                GGSubmittalRoles(it.uid, it.key, it.value)
            }
        )

    private fun saveResponses(response: GGSubmittalMetadataResponseJson) =
        objectRepository.internalGGSubmittalResponseRepository.saveFromServer(
            response.responses.lazyMap {
                GGSubmittalResponse(it.uid, it.key, it.value)
            }
        )

    /**
     * The with block puts the submittals settings in scope, so setCustomIdSequenceType is called
     * on that object.
     */
    private fun saveCustomIdentifierSequenceType(response: GGSubmittalMetadataResponseJson) =
        with(featureSettings.submittals) {
            // orEmpty turns a missing (null) sequence type into an empty value, so the setting is
            // still overwritten when the server omits it.
            setCustomIdSequenceType(response.customIdentifierSequenceType.orEmpty())
        }
}
