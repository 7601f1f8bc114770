/*
 * Keeps issue pins in local storage by splitting each pin across the issue, placement and
 * annotation repositories, and removes them by issue uid. createIssuePin writes nothing locally.
 * It reads the user's permissions and the type's required-field check, picks a status, builds an
 * IssuePinCreatable and queues a CreateIssuePinOperation on the push consumer, passing this
 * repository to it. updateFromResponse writes server-supplied fields back through the issue
 * repository's setNonModifiableFields.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.annotations.models.Annotation
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.annotations_internal.models.AnnotationCreatable
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueDraftModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.IssuePinRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.IssuePlacementRepository
import com.ixlebex.pgfoundation.feature.issues_internal.models.IssuePin
import com.ixlebex.pgfoundation.feature.issues_internal.models.extensions.toGGIssuePinCreatable
import com.ixlebex.pgfoundation.feature.issues_internal.models.extensions.toIssuePlacement
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateIssuePinOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.IssuePinCreatable
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

class IssuePinRepositoryImpl(
    projectUid: ProjectUid,
    private val issueQueries: GGIssueQueries,
    private val issueRepository: GGIssueRepositoryImpl,
    private val annotationRepository: AnnotationRepositoryInternal,
    private val typeRepository: GGIssueTypeRepository,
    private val permissionRepository: GGIssuePermissionRepository,
    private val issuePlacementRepository: IssuePlacementRepository,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val forgeAPIEnvironment: ForgeAPIEnvironment,
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
) :
    ProjectScopedRepository<IssuePin>(projectUid),
    Upsertable<IssuePin>,
    Deletable<GGIssueUid>,
    IssuePinRepository {

    /**
     * Transactions from the ProjectScopedRepository base run through the issue queries object.
     */
    override val transacter: Transacter = issueQueries

    /**
     * Writes happen in this order: the issue row, then the placement derived from the pin, then
     * the annotation. No transaction is opened here, so a caller who wants all three writes to
     * succeed or fail together must wrap the call.
     */
    override fun upsert(item: IssuePin) {
        issueRepository.upsert(item.issue)
        issuePlacementRepository.upsert(item.toIssuePlacement())
        // The raw annotation and its drafting context are wrapped so that `.model` yields the
        // stored Annotation. The same drafting context is passed again to upsertIssuePin.
        val annotation: Annotation = AnnotationCreatable(item.annotation, item.draftingContext).model
        annotationRepository.upsertIssuePin(annotation = annotation, draftingContext = item.draftingContext)
    }

    /**
     * The issue is deleted through a one-element uid list, and then the annotations tied to that
     * uid are removed.
     */
    override fun delete(key: GGIssueUid) {
        issueQueries.delete(listOf(key))
        annotationRepository.deleteByIssueUidSafely(key)
    }
    override fun createIssuePin(
        operationDescription: String,
        issue: GGIssueDraftModel,
        annotation: PgbsAnnotation,
        draftingContext: DraftingContext
    ) {
        // get req fields for type, parse user permissions and pass to toGGIssuePinCreatable to stub in issue permitted_attributes
        val permittedFields = (permissionRepository.userPermissions().maybe())
        // The result of this check alone picks between the draft status and the issue's own status
        // below.
        val hasRequiredFields = typeRepository.checkRequiredFields(issue)
        // If `maybe()` yields null, all three lists fall back to empty. The triple is read
        // positionally as attributes, actions, statuses.
        val permittedAttributes = permittedFields?.first ?: emptyList<String>()
        val permittedActions = permittedFields?.second ?: emptyList<String>()
        val permittedStatuses = permittedFields?.third ?: emptyList<String>()

        // With required fields present the status is "draft", whatever the draft's own value. For
        // example, hasRequiredFields true with issue.status "open" gives "draft", while false
        // keeps "open".
        val status =
            if (hasRequiredFields)
                "DRAFT".lowercase()
            else issue.status

        // Passed by name: toGGIssuePinCreatable takes attributes, statuses, actions, which is
        // not the order the triple is read in.
        val issuePinCreatable: IssuePinCreatable = issue.toGGIssuePinCreatable(
            permittedAttributes = permittedAttributes,
            permittedStatuses = permittedStatuses,
            permittedActions = permittedActions,
            status = status,
            annotation = annotation,
            draftingContext = draftingContext
        )

        // The provider is invoked on every call, so the consumer in use is whichever one it
        // returns at that moment. The operation is only queued here.
        pushOperationConsumerProvider.invoke()
            .add(
                CreateIssuePinOperation(
                    localizedDescription = operationDescription,
                    creatable = issuePinCreatable,
                    repository = this,
                    forgeAPIEnvironment = forgeAPIEnvironment,
                    projectFeatureFlagStore = projectFeatureFlagStore,
                    downloadSyncStateRepository = downloadSyncStateRepository
                )
            )
    }

    /**
     * Copies server-assigned fields for an existing issue into local storage. The nullable
     * arguments are forwarded unchanged, so a null reaches setNonModifiableFields as null.
     */
    fun updateFromResponse(
        ggIssueUid: GGIssueUid,
        displayId: Long?,
        openedBy: String?,
        openedAt: AbsoluteDateTime?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        permittedAttributes: List<String>,
        permittedActions: List<String>,
        permittedStatuses: List<String>,
        watchers: List<OxygenUid>?
    ) {
        issueRepository.setNonModifiableFields(
            ggIssueUid = ggIssueUid,
            displayId = displayId,
            openedBy = openedBy,
            openedAt = openedAt,
            createdBy = createdBy,
            createdAt = createdAt,
            permittedAttributes = permittedAttributes,
            permittedActions = permittedActions,
            permittedStatuses = permittedStatuses,
            watchers = watchers
        )
    }
}
