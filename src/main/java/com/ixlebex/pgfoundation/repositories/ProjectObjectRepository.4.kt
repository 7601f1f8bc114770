package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryStatusSetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemNodeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetViewableModelRepository
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetStatusRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetSystemCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetSystemCategoryStatusStepSetRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetSystemNodeRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetSystemRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetViewableModelRepositoryImpl
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotosSyncStateRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalAttachmentRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCommentRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomTypeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemActivityLogRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemTypeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStatusRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalFileGroupRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalReviewRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalReviewResponseRepository
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalAttachmentRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalCommentRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalCustomResponseRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalCustomTypeRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalItemActivityLogRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalItemRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalItemTypeRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalResponseRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalRolesRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalSpecRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalStatusRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalStepRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalTaskRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalUserMeRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalV2AttachmentRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.GGSubmittalV2ItemRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.SubmittalFileGroupRepositoryImpl
import com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories.SubmittalReviewRepositoryImpl
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

// Gives access to the project's submittal, sync and asset repositories. The internal
// implementations are created lazily and exposed through their public interface types.
class ProjectObjectRepository : StoreDisposable {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// SUBMITTALREVIEW, SUBMITTALREVIEWRESPONSE REPOSITORIES
    ///////////////////////////////////////////////////////////////////////////////////////////////

    val submittalReviewResponseRepository: SubmittalReviewResponseRepository
        get() = internalSubmittalReviewResponseRepository

    /**
     * Every repository here follows the same pattern: an internal `by lazy` impl built from store
     * on first access, plus a public property typed as the interface. Kotlin's default lazy is
     * synchronized, so concurrent first reads still produce one instance per
     * ProjectObjectRepository. If the constructor throws, nothing is cached and the next read
     * tries again.
     */
    internal val internalSubmittalReviewRepository: SubmittalReviewRepositoryImpl by lazy {
        // The store is only touched when a repository is first read, not when
        // ProjectObjectRepository is constructed. Store must therefore be usable by then.
        SubmittalReviewRepositoryImpl(store)
    }

    /**
     * This is a getter rather than a stored field, so each read goes through the lazy delegate.
     * Constructing ProjectObjectRepository alone creates no repositories.
     */
    val submittalReviewRepository: SubmittalReviewRepository get() = internalSubmittalReviewRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// SUBMITTALFILEGROUP REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalSubmittalFileGroupRepository: SubmittalFileGroupRepositoryImpl by lazy {
        SubmittalFileGroupRepositoryImpl(store)
    }

    val submittalFileGroupRepository: SubmittalFileGroupRepository get() = internalSubmittalFileGroupRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///  GG_SUBMITTAL_ITEM REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalItemRepository: GGSubmittalItemRepositoryImpl by lazy {
        GGSubmittalItemRepositoryImpl(store)
    }

    /**
     * This is a separate instance from internalGGSubmittalItemRepository. Both are built from the
     * same store but are created and cached independently, and reading one never creates the
     * other. It has no public interface view in this class.
     */
    internal val internalGGSubmittalV2ItemRepository: GGSubmittalV2ItemRepositoryImpl by lazy {
        GGSubmittalV2ItemRepositoryImpl(store)
    }

    /**
     * Only the first item impl is exposed here. Reading this property does not create
     * internalGGSubmittalV2ItemRepository.
     */
    val ggSubmittalItemRepository: GGSubmittalItemRepository
        get() = internalGGSubmittalItemRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///  GG_SUBMITTAL_ATTACHMENTS REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalAttachmentRepository: GGSubmittalAttachmentRepositoryImpl by lazy {
        GGSubmittalAttachmentRepositoryImpl(store)
    }

    /**
     * Unlike the V2 item impl, this one also gets a public interface view below.
     */
    internal val internalGGSubmittalV2AttachmentRepository: GGSubmittalV2AttachmentRepositoryImpl by lazy {
        GGSubmittalV2AttachmentRepositoryImpl(store)
    }

    /**
     * The two attachment views are backed by independent lazies. Obtaining one does not create the
     * other.
     */
    val ggSubmittalAttachmentRepository: GGSubmittalAttachmentRepository get() = internalGGSubmittalAttachmentRepository
    val ggSubmittalV2AttachmentRepository: GGSubmittalV2AttachmentRepository get() = internalGGSubmittalV2AttachmentRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///  GG_SUBMITTAL_COMMENT REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalCommentRepository: GGSubmittalCommentRepositoryImpl by lazy {
        GGSubmittalCommentRepositoryImpl(store)
    }

    val ggSubmittalCommentRepository: GGSubmittalCommentRepository
        get() = internalGGSubmittalCommentRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///  GG_SUBMITTAL_SPEC REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalSpecRepository: GGSubmittalSpecRepositoryImpl by lazy {
        GGSubmittalSpecRepositoryImpl(store)
    }

    val ggSubmittalSpecRepository: GGSubmittalSpecRepository get() = internalGGSubmittalSpecRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///  GG_SUBMITTAL_ITEM_TYPE_REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalItemTypeRepository: GGSubmittalItemTypeRepositoryImpl by lazy {
        GGSubmittalItemTypeRepositoryImpl(store)
    }

    val ggSubmittalItemTypeRepository: GGSubmittalItemTypeRepository
        get() = internalGGSubmittalItemTypeRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///  GG_SUBMITTAL_RESPONSE REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalResponseRepository: GGSubmittalResponseRepositoryImpl by lazy {
        GGSubmittalResponseRepositoryImpl(store)
    }

    val ggSubmittalResponseRepository: GGSubmittalResponseRepository
        get() = internalGGSubmittalResponseRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// GG_SUBMITTAL_STATUS REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalStatusRepository: GGSubmittalStatusRepositoryImpl by lazy {
        GGSubmittalStatusRepositoryImpl(store)
    }

    val ggSubmittalStatusesRepository: GGSubmittalStatusRepository
        get() = internalGGSubmittalStatusRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// GG_SUBMITTAL_ROLES REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalRolesRepository: GGSubmittalRolesRepositoryImpl by lazy {
        GGSubmittalRolesRepositoryImpl(store)
    }

    val ggSubmittalRolesRepository: GGSubmittalRolesRepository get() = internalGGSubmittalRolesRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// GG_SUBMITTAL_USERMES REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalUserMeRepository: GGSubmittalUserMeRepositoryImpl by lazy {
        GGSubmittalUserMeRepositoryImpl(store)
    }

    val ggSubmittalUserMeRepository: GGSubmittalUserMeRepository get() = internalGGSubmittalUserMeRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// GG_SUBMITTAL_CUSTOM_RESPONSE REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalCustomResponseRepository: GGSubmittalCustomResponseRepositoryImpl by lazy {
        GGSubmittalCustomResponseRepositoryImpl(store)
    }

    val ggSubmittalCustomResponseRepository: GGSubmittalCustomResponseRepository get() = internalGGSubmittalCustomResponseRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// GG_SUBMITTAL_CUSTOM_TYPE REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalCustomTypeRepository: GGSubmittalCustomTypeRepositoryImpl by lazy {
        GGSubmittalCustomTypeRepositoryImpl(store)
    }

    val ggSubmittalCustomTypeRepository: GGSubmittalCustomTypeRepository
        get() = internalGGSubmittalCustomTypeRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// GG_SUBMITTAL_ACTIVITY_LOG REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalItemActivityLogRepository: GGSubmittalItemActivityLogRepositoryImpl by lazy {
        GGSubmittalItemActivityLogRepositoryImpl(store)
    }

    val ggSubmittalItemActivityLogRepository: GGSubmittalItemActivityLogRepository
        get() = internalGGSubmittalItemActivityLogRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// GG_SUBMITTAL_STEP REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalGGSubmittalStepRepository: GGSubmittalStepRepositoryImpl by lazy {
        GGSubmittalStepRepositoryImpl(store)
    }

    val ggSubmittalStepRepository: GGSubmittalStepRepository
        get() = internalGGSubmittalStepRepository

    /**
     * Although it sits under the step heading, this is its own lazy instance, created
     * independently of internalGGSubmittalStepRepository.
     */
    internal val internalGGSubmittalTaskRepository: GGSubmittalTaskRepositoryImpl by lazy {
        GGSubmittalTaskRepositoryImpl(store)
    }

    val ggSubmittalTaskRepository: GGSubmittalTaskRepository
        get() = internalGGSubmittalTaskRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// USER_OR_GROUP_ASSOCIATION REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val userOrGroupAssociationRepository: UserOrGroupAssociationRepository by lazy {
        // This is held as the concrete type and is only internal. No interface view of it is
        // published by this class.
        UserOrGroupAssociationRepository(store)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// DOWNLOAD_SYNC_STATE REPOSITORY
    /// Conforms to ProjectDownloadSyncStateRepository interface
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalDownloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl by lazy {
        // This single instance holds the state behind both sync-state views below, so it must
        // satisfy ProjectDownloadSyncStateRepository and PhotosSyncStateRepository at once.
        ProjectDownloadSyncStateRepositoryImpl(store)
    }

    /**
     * projectDownloadSyncStateRepository and photoSyncStateRepository both return this one lazily
     * created instance, viewed through two different interfaces. Anything written through one view
     * is held by the same object the other view reads from.
     */
    val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository get() = internalDownloadSyncStateRepository
    /**
     * This is the same object as projectDownloadSyncStateRepository, typed as
     * PhotosSyncStateRepository. Reading either property creates the shared impl if it does not
     * exist yet.
     */
    val photoSyncStateRepository: PhotosSyncStateRepository get() = internalDownloadSyncStateRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// ASSET REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalAssetRepository: AssetRepositoryImpl by lazy {
        AssetRepositoryImpl(store)
    }

    val assetRepository: AssetRepository get() = internalAssetRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// ASSET SYSTEM NODE REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalAssetSystemNodeRepository: AssetSystemNodeRepositoryImpl by lazy {
        AssetSystemNodeRepositoryImpl(store)
    }

    val assetSystemNodeRepository: AssetSystemNodeRepository
        get() = internalAssetSystemNodeRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// ASSET SYSTEM CATEGORY STATUS STEP SET REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    val assetSystemCategoryStatusSetRepository: AssetSystemCategoryStatusSetRepository by lazy {
        // Unlike its neighbours, this public view is itself lazy rather than a plain getter, so
        // the first read caches a reference to the internal instance. The internal property is
        // lazy too, so both always refer to the same object. Declaring this above its source is
        // harmless because nothing is evaluated at construction.
        internalAssetSystemCategoryStatusSetRepository
    }

    /**
     * This instance backs assetSystemCategoryStatusSetRepository above. It is created on the first
     * read of either property.
     */
    internal val internalAssetSystemCategoryStatusSetRepository: AssetSystemCategoryStatusStepSetRepositoryImpl by lazy {
        AssetSystemCategoryStatusStepSetRepositoryImpl(store)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// ASSET SYSTEM REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalAssetSystemRepository: AssetSystemRepositoryImpl by lazy {
        AssetSystemRepositoryImpl(store)
    }

    val assetSystemRepository: AssetSystemRepository get() = internalAssetSystemRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// ASSET VIEWABLE MODEL REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalAssetModelsRepository: AssetViewableModelRepositoryImpl by lazy {
        AssetViewableModelRepositoryImpl(store)
    }

    val assetViewableModelsRepository: AssetViewableModelRepository
        get() = internalAssetModelsRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// ASSET STATUS REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalAssetStatusRepository: AssetStatusRepositoryImpl by lazy {
        AssetStatusRepositoryImpl(store)
    }

    val assetStatusRepository: AssetStatusRepository
        get() = internalAssetStatusRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// ASSET CATEGORY REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalAssetCategoryRepository: AssetCategoryRepositoryImpl by lazy {
        // The public view assetCategoryRepository is declared further down, after the helper.
        // Because the internal side is lazy and the public side is a getter, declaration order has
        // no effect on when anything is created.
        AssetCategoryRepositoryImpl(store)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// CUSTOM ATTRIBUTES HELPER
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val customAttributesHelper: CustomAttributesHelper by lazy {
        // This is built from the same store as the asset repositories and is only internal. It is
        // created on first use like them.
        CustomAttributesHelper(store)
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// ASSET CATEGORY REPOSITORY PUBLIC
    ///////////////////////////////////////////////////////////////////////////////////////////////

    val assetCategoryRepository: AssetCategoryRepository
        get() = internalAssetCategoryRepository

    ///////////////////////////////////////////////////////////////////////////////////////////////
    /// ASSET_SYSTEM_CATEGORY REPOSITORY
    ///////////////////////////////////////////////////////////////////////////////////////////////

    internal val internalAssetSystemCategoryRepository: AssetSystemCategoryRepositoryImpl by lazy {
        AssetSystemCategoryRepositoryImpl(store)
    }

    /**
     * The public view delegates to the lazy above, so the first read of either property constructs
     * AssetSystemCategoryRepositoryImpl with store.
     */
    val assetSystemCategoryRepository: AssetSystemCategoryRepository
        get() = internalAssetSystemCategoryRepository
}
