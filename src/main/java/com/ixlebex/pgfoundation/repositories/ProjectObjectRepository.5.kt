package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetBulkRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetPermissionsRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStageRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetBulkRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetCategoryStatusStepSetRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetCustomAttributeCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetCustomAttributeRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetFiltersRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetPermissionsRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetStageRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetStatusStepSetRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence.repositories.CorrespondenceRepository
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceAttachmentsRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceMessageRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceNonMembersRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceSettingsRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceThreadRepositoryImpl
import com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories.CorrespondenceTypesRepositoryImpl
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingAssigneeRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingItemRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingTopicRepository
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingAssigneeRepositoryImpl
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingItemRepositoryImpl
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingParticipantRepositoryImpl
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingRepositoryImpl
import com.ixlebex.pgfoundation.feature.meetings_internal.impl.repositories.MeetingTopicRepositoryImpl
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiCategoryRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiDisciplineRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiHiddenFilesRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiStatusOrderRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRelationshipRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiCustomAttributePossibleValuesRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiCustomAttributeRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiDisciplineRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiHiddenFilesRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiRepositoryImplV3
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiStatusOrderRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiUserMeRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiUserRelationshipRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories.RfiUserRepositoryImpl

import kotlin.Lazy

/**
 * Holds one Lazy per project-level repository, so constructing this object builds none of them.
 * Each repository is created on the first read of either its internal or its public property. Both
 * properties read the same Lazy, so they return the same instance. Whether that first read is
 * synchronized depends on how the caller created each Lazy.
 */
class ProjectObjectRepository(
    private val internalAssetCustomAttributeRepositoryDelegate: Lazy<AssetCustomAttributeRepositoryImpl>,
    private val internalAssetCustomAttributeCategoryRepositoryDelegate: Lazy<AssetCustomAttributeCategoryRepositoryImpl>,
    private val internalAssetStatusStepSetRepositoryDelegate: Lazy<AssetStatusStepSetRepositoryImpl>,
    private val internalAssetCategoryStatusStepSetRepositoryDelegate: Lazy<AssetCategoryStatusStepSetRepositoryImpl>,
    private val internalAssetPermissionsRepositoryDelegate: Lazy<AssetPermissionsRepositoryImpl>,
    private val internalAssetFiltersRepositoryDelegate: Lazy<AssetFiltersRepositoryImpl>,
    private val internalAssetBulkRepositoryDelegate: Lazy<AssetBulkRepositoryImpl>,
    private val internalAssetStageRepositoryDelegate: Lazy<AssetStageRepositoryImpl>,
    private val internalGeoMapRepositoryDelegate: Lazy<GeoMapRepositoryImpl>,
    private val internalGGLocationRepositoryDelegate: Lazy<GGLocationRepositoryImpl>,
    private val internalLocationDocumentRepositoryDelegate: Lazy<LocationDocumentRepositoryImpl>,
    private val corrThreadRepositoryImplDelegate: Lazy<CorrespondenceThreadRepositoryImpl>,
    private val corrMessageRepositoryImplDelegate: Lazy<CorrespondenceMessageRepositoryImpl>,
    private val corrAttachmentsRepositoryImplDelegate: Lazy<CorrespondenceAttachmentsRepositoryImpl>,
    private val corrSettingsRepositoryImplDelegate: Lazy<CorrespondenceSettingsRepositoryImpl>,
    private val corrTypesRepositoryImplDelegate: Lazy<CorrespondenceTypesRepositoryImpl>,
    private val corrNonMembersRepositoryImplDelegate: Lazy<CorrespondenceNonMembersRepositoryImpl>,
    private val internalCorrespondenceRepositoryDelegate: Lazy<CorrespondenceRepositoryImpl>,
    private val internalMeetingRepositoryDelegate: Lazy<MeetingRepositoryImpl>,
    private val internalMeetingTopicRepositoryDelegate: Lazy<MeetingTopicRepositoryImpl>,
    private val internalMeetingAssigneeRepositoryDelegate: Lazy<MeetingAssigneeRepositoryImpl>,
    private val internalMeetingItemRepositoryDelegate: Lazy<MeetingItemRepositoryImpl>,
    private val internalMeetingParticipantRepositoryDelegate: Lazy<MeetingParticipantRepositoryImpl>,
    private val internalRfiV3RepositoryDelegate: Lazy<RfiRepositoryImplV3>,
    private val internalRfiCategoryRepositoryDelegate: Lazy<RfiCategoryRepositoryImpl>,
    private val internalRfiDisciplineRepositoryDelegate: Lazy<RfiDisciplineRepositoryImpl>,
    private val internalRfiUserMeRepositoryDelegate: Lazy<RfiUserMeRepositoryImpl>,
    private val internalRfiUserRepositoryDelegate: Lazy<RfiUserRepositoryImpl>,
    private val internalRfiHiddenFilesRepositoryDelegate: Lazy<RfiHiddenFilesRepositoryImpl>,
    private val internalRfiCustomAttributeRepositoryDelegate: Lazy<RfiCustomAttributeRepositoryImpl>,
    private val internalRfiCustomAttributePossibleValuesRepositoryDelegate: Lazy<RfiCustomAttributePossibleValuesRepositoryImpl>,
    private val internalRfiUserRelationshipRepositoryDelegate: Lazy<RfiUserRelationshipRepositoryImpl>,
    private val internalRfiStatusOrderRepositoryDelegate: Lazy<RfiStatusOrderRepositoryImpl>,
    private val binaryDataRepositoryDelegate: Lazy<BinaryDataRepository>,
    private val internalRelationshipRepositoryDelegate: Lazy<RelationshipRepositoryImpl>,
) : StoreDisposable {

// Each repository follows the same pattern. The internal property gives module code the concrete
// implementation. The public property returns that same object narrowed to its interface, so code
// outside the module depends only on the interface.
internal val internalAssetCustomAttributeRepository: AssetCustomAttributeRepositoryImpl by internalAssetCustomAttributeRepositoryDelegate

    val assetCustomAttributeRepository: AssetCustomAttributeRepository
        get() = internalAssetCustomAttributeRepository

internal val internalAssetCustomAttributeCategoryRepository: AssetCustomAttributeCategoryRepositoryImpl by internalAssetCustomAttributeCategoryRepositoryDelegate

    val assetCustomAttributeCategoryRepository: AssetCustomAttributeCategoryRepository
        get() = internalAssetCustomAttributeCategoryRepository

internal val internalAssetStatusStepSetRepository: AssetStatusStepSetRepositoryImpl by internalAssetStatusStepSetRepositoryDelegate

    val assetStatusStepSetRepository: AssetStatusStepSetRepository
        get() = internalAssetStatusStepSetRepository

internal val internalAssetCategoryStatusStepSetRepository: AssetCategoryStatusStepSetRepositoryImpl by internalAssetCategoryStatusStepSetRepositoryDelegate

    val assetCategoryStatusStepSetRepository: AssetCategoryStatusStepSetRepository
        get() = internalAssetCategoryStatusStepSetRepository

// Its public counterpart, assetPermissionsRepository, is declared further down. It returns this
// same instance.
internal val internalAssetPermissionsRepository: AssetPermissionsRepositoryImpl by internalAssetPermissionsRepositoryDelegate

// Declared before its private backing property. This is safe because the getter only reads that
// property when called.
val assetFiltersRepository: AssetFiltersRepository
        get() = internalAssetFiltersRepository
// Private, unlike most impl properties here, so even code in this module reaches the filters
// implementation only through assetFiltersRepository and its interface type. The getter above runs
// at call time, after construction, so declaring this property after it is fine.
private val internalAssetFiltersRepository: AssetFiltersRepositoryImpl by internalAssetFiltersRepositoryDelegate

    // Returns the same instance as internalAssetBulkRepository, typed as AssetBulkRepository.
    val assetBulkRepository: AssetBulkRepository
        get() = internalAssetBulkRepository
internal val internalAssetBulkRepository: AssetBulkRepositoryImpl by internalAssetBulkRepositoryDelegate

    // Returns the same instance as internalAssetStageRepository, typed as AssetStageRepository.
    val assetStageRepository: AssetStageRepository
        get() = internalAssetStageRepository
internal val internalAssetStageRepository: AssetStageRepositoryImpl by internalAssetStageRepositoryDelegate

    // Reads internalAssetPermissionsRepository, so it shares that property's Lazy and instance.
    val assetPermissionsRepository: AssetPermissionsRepository
        get() = internalAssetPermissionsRepository

    // Returns the same instance as internalGeoMapRepository, typed as GeoMapRepository.
    val geoMapRepository: GeoMapRepository
        get() = internalGeoMapRepository
internal val internalGeoMapRepository: GeoMapRepositoryImpl by internalGeoMapRepositoryDelegate

// Exposed below as locationRepository, not under a GG-prefixed name.
internal val internalGGLocationRepository: GGLocationRepositoryImpl by internalGGLocationRepositoryDelegate

    // Same instance as internalGGLocationRepository, narrowed to GGLocationRepository.
    val locationRepository: GGLocationRepository
        get() = internalGGLocationRepository

internal val internalLocationDocumentRepository: LocationDocumentRepositoryImpl by internalLocationDocumentRepositoryDelegate

    // Narrows internalLocationDocumentRepository to LocationDocumentRepository, with the same
    // instance.
    val locationDocumentRepository: LocationDocumentRepository
        get() = internalLocationDocumentRepository
// The correspondence sub-repositories have no public interface-typed counterpart. They are
// reachable only inside the module and only as concrete implementations.
internal val corrThreadRepositoryImpl: CorrespondenceThreadRepositoryImpl by corrThreadRepositoryImplDelegate
internal val corrMessageRepositoryImpl: CorrespondenceMessageRepositoryImpl by corrMessageRepositoryImplDelegate
internal val corrAttachmentsRepositoryImpl: CorrespondenceAttachmentsRepositoryImpl by corrAttachmentsRepositoryImplDelegate
internal val corrSettingsRepositoryImpl: CorrespondenceSettingsRepositoryImpl by corrSettingsRepositoryImplDelegate
internal val corrTypesRepositoryImpl: CorrespondenceTypesRepositoryImpl by corrTypesRepositoryImplDelegate
internal val corrNonMembersRepositoryImpl: CorrespondenceNonMembersRepositoryImpl by corrNonMembersRepositoryImplDelegate

    val correspondenceRepository: CorrespondenceRepository
        get() = internalCorrespondenceRepository
// Also private, so correspondence is only reachable as CorrespondenceRepository through the public
// getter above. The concrete implementation is never handed out.
private val internalCorrespondenceRepository: CorrespondenceRepositoryImpl by internalCorrespondenceRepositoryDelegate
// Each meeting repository pairs an internal implementation with a public interface-typed getter
// over the same Lazy.
internal val internalMeetingRepository: MeetingRepositoryImpl by internalMeetingRepositoryDelegate

    val meetingRepository: MeetingRepository
        get() = internalMeetingRepository
internal val internalMeetingTopicRepository: MeetingTopicRepositoryImpl by internalMeetingTopicRepositoryDelegate

    val meetingTopicRepository: MeetingTopicRepository
        get() = internalMeetingTopicRepository
internal val internalMeetingAssigneeRepository: MeetingAssigneeRepositoryImpl by internalMeetingAssigneeRepositoryDelegate

    val meetingAssigneeRepository: MeetingAssigneeRepository
        get() = internalMeetingAssigneeRepository
internal val internalMeetingItemRepository: MeetingItemRepositoryImpl by internalMeetingItemRepositoryDelegate

    val meetingItemRepository: MeetingItemRepository
        get() = internalMeetingItemRepository
internal val internalMeetingParticipantRepository: MeetingParticipantRepositoryImpl by internalMeetingParticipantRepositoryDelegate

    val meetingParticipantRepository: MeetingParticipantRepository
        get() = internalMeetingParticipantRepository
// rfiRepository below returns this V3 implementation. Callers typed against RfiRepository
// therefore never depend on which version backs it.
internal val internalRfiV3Repository : RfiRepositoryImplV3 by internalRfiV3RepositoryDelegate

    // Reading this is the first access that can trigger creation of the V3 implementation through
    // its Lazy.
    val rfiRepository: RfiRepository
        get() = internalRfiV3Repository

// Each RFI support repository below pairs an internal implementation with a public getter
// narrowing it to its interface. The one exception is possible values, which has only the internal
// property.
internal val internalRfiCategoryRepository: RfiCategoryRepositoryImpl by internalRfiCategoryRepositoryDelegate

    val rfiCategoryRepository: RfiCategoryRepository
        get() = internalRfiCategoryRepository
internal val internalRfiDisciplineRepository: RfiDisciplineRepositoryImpl by internalRfiDisciplineRepositoryDelegate

    val rfiDisciplineRepository: RfiDisciplineRepository
        get() = internalRfiDisciplineRepository
internal val internalRfiUserMeRepository: RfiUserMeRepositoryImpl by internalRfiUserMeRepositoryDelegate

    val rfiUserMeRepository: RfiUserMeRepository
        get() = internalRfiUserMeRepository
internal val internalRfiUserRepository: RfiUserRepositoryImpl by internalRfiUserRepositoryDelegate

    val rfiUserRepository: RfiUserRepository
        get() = internalRfiUserRepository
internal val internalRfiHiddenFilesRepository: RfiHiddenFilesRepositoryImpl by internalRfiHiddenFilesRepositoryDelegate

    val rfiHiddenFilesRepository: RfiHiddenFilesRepository
        get() = internalRfiHiddenFilesRepository
internal val internalRfiCustomAttributeRepository: RfiCustomAttributeRepositoryImpl by internalRfiCustomAttributeRepositoryDelegate

    val rfiCustomAttributeRepository: RfiCustomAttributeRepository
        get() = internalRfiCustomAttributeRepository

    // This repository has no public accessor, unlike its neighbours. Possible values are reachable
    // only within the module, as the concrete implementation.
    internal val internalRfiCustomAttributePossibleValuesRepository: RfiCustomAttributePossibleValuesRepositoryImpl
            by internalRfiCustomAttributePossibleValuesRepositoryDelegate
internal val internalRfiUserRelationshipRepository: RfiUserRelationshipRepositoryImpl by internalRfiUserRelationshipRepositoryDelegate

    val rfiUserRelationshipRepository: RfiUserRelationshipRepository
        get() = internalRfiUserRelationshipRepository
// Public counterpart rfiStatusOrderRepository follows. Both read this one Lazy.
internal val internalRfiStatusOrderRepository : RfiStatusOrderRepositoryImpl by internalRfiStatusOrderRepositoryDelegate

    val rfiStatusOrderRepository: RfiStatusOrderRepository
        get() = internalRfiStatusOrderRepository
// Typed as BinaryDataRepository itself rather than an impl class, and kept internal with no public
// accessor.
internal val binaryDataRepository: BinaryDataRepository by binaryDataRepositoryDelegate

// Internal only, with no public interface-typed property for it.
internal val internalRelationshipRepository: RelationshipRepositoryImpl by internalRelationshipRepositoryDelegate
}
