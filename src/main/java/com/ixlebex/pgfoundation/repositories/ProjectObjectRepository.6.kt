package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.interfaces.StoreDisposable
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRoleRepository
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.CompanyRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.RoleRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.UserRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.UserRoleRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueAssigneeRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldDefinitionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldMappingRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTemplateRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueWatcherRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.IssueBoundAnnotationRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.IssuePinRepository
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueAssigneeRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueCustomFieldDefinitionRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueCustomFieldMappingRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueCustomFieldRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueTemplateRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueTypeRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGIssueWatcherRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGRootCauseCategoryRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.GGRootCauseRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.IssueBoundAnnotationRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.IssuePinRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.IssuePlacementRepositoryImpl
import com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories.IssueStatusOrderRepositoryImpl
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository
import com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories.PhotoRepositoryImpl
import com.ixlebex.pgfoundation.issues.IssueUserCommentsDataSource
import com.ixlebex.pgfoundation.repositories.progressTracking.PTActivityRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTActivityRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTActivityTypeRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTActivityTypeRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectTypeRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTObjectTypeRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepositoryImpl
import com.ixlebex.pgfoundation.repositories.progressTracking.PTProgressLogRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTProgressLogRepositoryImpl
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedDocumentModelRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedSheetSearchModelRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedSheetTagModelRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyViewedSheetModelRepository
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyViewedSheetModelRepositoryImpl
import com.ixlebex.pgfoundation.sync.repositories.PushOperationStateRepository
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl

import kotlin.Lazy

// Exposes the repositories and data sources of a project, each resolved lazily and offered
// both as an internal implementation and as its public interface.
class ProjectObjectRepository internal constructor(
    operationStateRepositoryDelegate: Lazy<PushOperationStateRepository>,
    internalPhotoRepositoryDelegate: Lazy<PhotoRepositoryImpl>,
    recentlyUsedDocumentRepositoryDelegate: Lazy<RecentlyUsedDocumentModelRepository>,
    internalRecentlyViewedSheetModelRepositoryDelegate: Lazy<RecentlyViewedSheetModelRepositoryImpl>,
    recentlyUsedSheetSearchRepositoryDelegate: Lazy<RecentlyUsedSheetSearchModelRepository>,
    recentlyUsedSheetTagRepositoryDelegate: Lazy<RecentlyUsedSheetTagModelRepository>,
    internalViewableRepositoryDelegate: Lazy<ViewableRepositoryImpl>,
    internalUserRepositoryDelegate: Lazy<UserRepositoryImpl>,
    internalUserRoleRepositoryDelegate: Lazy<UserRoleRepositoryImpl>,
    internalCompanyRepositoryDelegate: Lazy<CompanyRepositoryImpl>,
    internalRoleRepositoryDelegate: Lazy<RoleRepositoryImpl>,
    internalGGIssuePinRepositoryDelegate: Lazy<IssuePinRepositoryImpl>,
    internalGGIssueRepositoryDelegate: Lazy<GGIssueRepositoryImpl>,
    internalIssuePlacementRepositoryDelegate: Lazy<IssuePlacementRepositoryImpl>,
    internalIssueUserCommentsDataSourceDelegate: Lazy<IssueUserCommentsDataSource>,
    internalGGRootCauseRepositoryDelegate: Lazy<GGRootCauseRepositoryImpl>,
    internalGGRootCauseCategoryRepositoryDelegate: Lazy<GGRootCauseCategoryRepositoryImpl>,
    internalGGIssueCategoryRepositoryDelegate: Lazy<GGIssueCategoryRepositoryImpl>,
    internalGGIssueTypeRepositoryDelegate: Lazy<GGIssueTypeRepositoryImpl>,
    internalGGIssueTemplateRepositoryDelegate: Lazy<GGIssueTemplateRepositoryImpl>,
    internalIssueBoundAnnotationRepositoryDelegate: Lazy<IssueBoundAnnotationRepositoryImpl>,
    internalGGIssueCustomFieldDefinitionRepositoryDelegate: Lazy<GGIssueCustomFieldDefinitionRepositoryImpl>,
    internalGGIssueCustomFieldMappingRepositoryDelegate: Lazy<GGIssueCustomFieldMappingRepositoryImpl>,
    internalAssigneeRepositoryDelegate: Lazy<GGIssueAssigneeRepositoryImpl>,
    internalWatcherRepositoryDelegate: Lazy<GGIssueWatcherRepositoryImpl>,
    internalCustomFieldRepositoryDelegate: Lazy<GGIssueCustomFieldRepositoryImpl>,
    internalIssueStatusOrderRepositoryDelegate: Lazy<IssueStatusOrderRepositoryImpl>,
    internalPTActivityTypeRepositoryDelegate: Lazy<PTActivityTypeRepositoryImpl>,
    internalPTActivityRepositoryDelegate: Lazy<PTActivityRepositoryImpl>,
    internalPTObjectTypeRepositoryDelegate: Lazy<PTObjectTypeRepositoryImpl>,
    internalPTObjectRepositoryDelegate: Lazy<PTObjectRepositoryImpl>,
    internalPTPermissionRepositoryDelegate: Lazy<PTPermissionRepositoryImpl>,
    internalPTProgressLogRepositoryDelegate: Lazy<PTProgressLogRepositoryImpl>
) : StoreDisposable {

    // The public view is typed as the interface and resolved through a getter. Each read goes to
    // the backing property rather than to a value captured at construction.
    val relationshipRepository: RelationshipRepository
        get() = internalRelationshipRepository

    // This is kept internal and typed as the interface. Code outside the module has no way to
    // reach push operation state through this object.
    internal val operationStateRepository: PushOperationStateRepository by operationStateRepositoryDelegate

    // Delegating to a Lazy means the implementation is obtained on the first read of either this
    // property or its public view. Later reads return the cached value, so both properties always
    // hand out the same instance.
    internal val internalPhotoRepository: PhotoRepositoryImpl by internalPhotoRepositoryDelegate

    // The public view is a getter rather than an initialized property. An initializer such as `val
    // photoRepository: PhotoRepository = internalPhotoRepository` would read the lazy delegate
    // while this object is being constructed, building every repository up front. The getter keeps
    // construction deferred until first use.
    val photoRepository: PhotoRepository
        get() = internalPhotoRepository

    // This is exposed publicly straight from its delegate, with no internal implementation-typed
    // property. Code in the module sees only the interface type here, as callers outside it do.
    val recentlyUsedDocumentRepository: RecentlyUsedDocumentModelRepository by recentlyUsedDocumentRepositoryDelegate

    // The public view is declared ahead of the internal property it forwards to. That order is
    // safe because the getter reads the delegate only when called, not during initialization.
    val recentlyViewedSheetModelRepository: RecentlyViewedSheetModelRepository
        get() = internalRecentlyViewedSheetModelRepository

    internal val internalRecentlyViewedSheetModelRepository: RecentlyViewedSheetModelRepositoryImpl by internalRecentlyViewedSheetModelRepositoryDelegate

    // Like the recently used document repository, this public property is the lazy delegate
    // itself. The first read from any caller triggers its creation.
    val recentlyUsedSheetSearchRepository: RecentlyUsedSheetSearchModelRepository by recentlyUsedSheetSearchRepositoryDelegate

    // This is exposed directly from its delegate, typed as the interface only.
    val recentlyUsedSheetTagRepository: RecentlyUsedSheetTagModelRepository by recentlyUsedSheetTagRepositoryDelegate

    internal val internalViewableRepository: ViewableRepositoryImpl by internalViewableRepositoryDelegate

    val viewableRepository: ViewableRepository
        get() = internalViewableRepository

    internal val internalUserRepository: UserRepositoryImpl by internalUserRepositoryDelegate

    val userRepository: UserRepository
        get() = internalUserRepository

    internal val internalUserRoleRepository: UserRoleRepositoryImpl by internalUserRoleRepositoryDelegate

    val userRoleRepository: UserRoleRepository
        get() = internalUserRoleRepository

    internal val internalCompanyRepository: CompanyRepositoryImpl by internalCompanyRepositoryDelegate
    // Declared directly after its internal property. The getter forwards to it and adds no caching
    // of its own.
    val companyRepository: CompanyRepository
        get() = internalCompanyRepository

    internal val internalRoleRepository: RoleRepositoryImpl by internalRoleRepositoryDelegate
    val roleRepository: RoleRepository
        get() = internalRoleRepository


    // The pin repository is named GGIssuePin on both properties even though its types are
    // IssuePinRepository and IssuePinRepositoryImpl.
    internal val internalGGIssuePinRepository: IssuePinRepositoryImpl by internalGGIssuePinRepositoryDelegate

    val ggIssuePinRepository: IssuePinRepository
        get() = internalGGIssuePinRepository

    internal val internalGGIssueRepository: GGIssueRepositoryImpl by internalGGIssueRepositoryDelegate

    val ggIssueRepository: GGIssueRepository
        get() = internalGGIssueRepository

    internal val internalIssuePlacementRepository: IssuePlacementRepositoryImpl by internalIssuePlacementRepositoryDelegate

    // Unlike its neighbours, this public view is typed as the implementation, so callers outside
    // the module can reach members that are not on an interface. Narrowing it to an interface type
    // would break any caller that uses those members.
    val issuePlacementRepository: IssuePlacementRepositoryImpl
        get() = internalIssuePlacementRepository

    // The delegate already yields the data source's public type. The public property below is a
    // forwarding alias to the same lazily resolved instance, not a separate object.
    internal val internalIssueUserCommentsDataSource: IssueUserCommentsDataSource by internalIssueUserCommentsDataSourceDelegate
    // This forwards every read to the internal property, so the first read here is what triggers
    // resolution of the data source.
    val issueUserCommentsDataSource: IssueUserCommentsDataSource
        get() = internalIssueUserCommentsDataSource


    internal val internalGGRootCauseRepository: GGRootCauseRepositoryImpl by internalGGRootCauseRepositoryDelegate

    val ggRootCauseRepository: GGRootCauseRepository
        get() = internalGGRootCauseRepository

    internal val internalGGRootCauseCategoryRepository: GGRootCauseCategoryRepositoryImpl by internalGGRootCauseCategoryRepositoryDelegate

    val ggRootCauseCategoryRepository: GGRootCauseCategoryRepository
        get() = internalGGRootCauseCategoryRepository

    internal val internalGGIssueCategoryRepository: GGIssueCategoryRepositoryImpl by internalGGIssueCategoryRepositoryDelegate

    val ggIssueCategoryRepository: GGIssueCategoryRepository
        get() = internalGGIssueCategoryRepository


    internal val internalGGIssueTypeRepository: GGIssueTypeRepositoryImpl by internalGGIssueTypeRepositoryDelegate

    val ggIssueTypeRepository: GGIssueTypeRepository
        get() = internalGGIssueTypeRepository

    internal val internalGGIssueTemplateRepository: GGIssueTemplateRepositoryImpl by internalGGIssueTemplateRepositoryDelegate

    val ggIssueTemplateRepository: GGIssueTemplateRepository
        get() = internalGGIssueTemplateRepository

    internal val internalIssueBoundAnnotationRepository: IssueBoundAnnotationRepositoryImpl by internalIssueBoundAnnotationRepositoryDelegate

    val issueBoundAnnotationRepository: IssueBoundAnnotationRepository
        get() = internalIssueBoundAnnotationRepository

    internal val internalGGIssueCustomFieldDefinitionRepository: GGIssueCustomFieldDefinitionRepositoryImpl by internalGGIssueCustomFieldDefinitionRepositoryDelegate

    val ggIssueCustomFieldDefinitionRepository: GGIssueCustomFieldDefinitionRepository
        get() = internalGGIssueCustomFieldDefinitionRepository

    internal val internalGGIssueCustomFieldMappingRepository: GGIssueCustomFieldMappingRepositoryImpl by internalGGIssueCustomFieldMappingRepositoryDelegate

    val ggIssueCustomFieldMappingRepository: GGIssueCustomFieldMappingRepository
        get() = internalGGIssueCustomFieldMappingRepository

    // The internal name drops the GGIssue prefix used by the public view below. Both names refer
    // to the same lazily created assignee repository.
    internal val internalAssigneeRepository: GGIssueAssigneeRepositoryImpl by internalAssigneeRepositoryDelegate

    val ggIssueAssigneeRepository: GGIssueAssigneeRepository
        get() = internalAssigneeRepository

    // The internal watcher repository is named without the GGIssue prefix. It is exposed publicly
    // as ggIssueWatcherRepository.
    internal val internalWatcherRepository: GGIssueWatcherRepositoryImpl by internalWatcherRepositoryDelegate

    val ggIssueWatcherRepository: GGIssueWatcherRepository
        get() = internalWatcherRepository

    // The internal name here is internalCustomFieldRepository, while the public view is
    // ggIssueCustomFieldRepository. Both resolve to one GGIssueCustomFieldRepositoryImpl.
    internal val internalCustomFieldRepository: GGIssueCustomFieldRepositoryImpl by internalCustomFieldRepositoryDelegate

    val ggIssueCustomFieldRepository: GGIssueCustomFieldRepository
        get() = internalCustomFieldRepository

    // This has no public counterpart, so the status order repository is reachable only from inside
    // the module.
    internal val internalIssueStatusOrderRepository: IssueStatusOrderRepositoryImpl by internalIssueStatusOrderRepositoryDelegate

    // Each progress tracking repository follows the same pattern. An internal implementation-typed
    // property holds the Lazy, and a public interface-typed getter forwards to it.
    internal val internalPTActivityTypeRepository: PTActivityTypeRepositoryImpl by internalPTActivityTypeRepositoryDelegate

    val ptActivityTypeRepository: PTActivityTypeRepository
        get() = internalPTActivityTypeRepository

    internal val internalPTActivityRepository: PTActivityRepositoryImpl by internalPTActivityRepositoryDelegate

    val ptActivityRepository: PTActivityRepository
        get() = internalPTActivityRepository

    internal val internalPTObjectTypeRepository: PTObjectTypeRepositoryImpl by internalPTObjectTypeRepositoryDelegate

    val ptObjectTypeRepository: PTObjectTypeRepository
        get() = internalPTObjectTypeRepository

    internal val internalPTObjectRepository: PTObjectRepositoryImpl by internalPTObjectRepositoryDelegate

    val ptObjectRepository: PTObjectRepository
        get() = internalPTObjectRepository

    internal val internalPTPermissionRepository: PTPermissionRepositoryImpl by internalPTPermissionRepositoryDelegate

    // The public name ptProgressPermissionRepository differs from the internal one. Callers depend
    // on this public name, so renaming either side independently changes what they must reference.
    val ptProgressPermissionRepository: PTPermissionRepository
        get() = internalPTPermissionRepository

    internal val internalPTProgressLogRepository: PTProgressLogRepositoryImpl by internalPTProgressLogRepositoryDelegate

    val ptProgressLogRepository: PTProgressLogRepository
        get() = internalPTProgressLogRepository
}
