/*
 * Keeps an issue and its annotation paired, and queues the creation of that pair for push.
 * createIssueAnnotation builds an annotation creatable and an issue creatable from a draft and the
 * user's issue permissions. It wraps both in a CreateIssueBoundAnnotationOperation that holds this
 * repository as its Upsertable and Deletable, adds that operation to the push consumer and returns
 * its uid. upsert and delete each touch both halves inside executeInTransaction, so the annotation
 * and issue are written or removed together.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDraftModel
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toAnnotationCreatable
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueDraftModel
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.IssueBoundAnnotationRepository
import com.ixlebex.pgfoundation.feature.issues_internal.models.extensions.toGGIssueCreatable
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateIssueBoundAnnotationOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.IssueBoundAnnotationCreatable
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.IssueBoundAnnotationUid
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * The push consumer provider is typed as returning Any and is invoked on every
 * createIssueAnnotation call. Its result is cast to PushOperationConsumer, which throws
 * ClassCastException if the provider returns anything else.
 */
internal class IssueBoundAnnotationRepositoryImpl(
    val projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> Any,
    private val annotationRepository: AnnotationRepositoryInternal,
    private val issueRepository: GGIssueRepositoryImpl,
    private val issuePermissionRepository: GGIssuePermissionRepository,
    private val typeRepository: GGIssueTypeRepository,
    private val executeInTransaction: (block: () -> Unit) -> Unit,
    private val forgeAPIEnvironment: ForgeAPIEnvironment,
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : Upsertable<IssueBoundAnnotationCreatable>, Deletable<IssueBoundAnnotationUid>,
    IssueBoundAnnotationRepository {

    /**
     * The annotation is written first and then the issue, both inside one transaction block.
     */
    override fun upsert(item: IssueBoundAnnotationCreatable) {
        executeInTransaction {
            annotationRepository.upsert(item.annotation.model)
            issueRepository.upsert(item.issue.model)
        }
    }

    /**
     * The key carries both uids, so one call removes the annotation and its issue together.
     */
    override fun delete(key: IssueBoundAnnotationUid) {
        executeInTransaction {
            annotationRepository.delete(key.annotationUid)
            issueRepository.delete(key.issueUid)
        }
    }

    override fun createIssueAnnotation(
        annotation: PgbsAnnotation,
        draftingContext: DraftingContext,
        draftIssue: GGIssueDraftModel,
        operationDescription: String
    ): OperationUid {
        // maybe() yields the permissions or null. When it is present, first holds the permitted
        // attributes, second the allowed actions and third the statuses. When it is null, all
        // three fall back to empty lists below.
        val permissions = issuePermissionRepository.userPermissions().maybe()

        val annotationCreatable =
            AnnotationDraftModel(annotation, draftingContext).toAnnotationCreatable()
        val issueCreatable = run {
            val requiredFields = typeRepository.checkRequiredFields(draftIssue)
            val attributes = permissions?.first ?: emptyList()
            val allowedActions = permissions?.second ?: emptyList()
            val statuses = permissions?.third ?: emptyList()
            // When checkRequiredFields returns true, the status is forced to "draft", since
            // "DRAFT".lowercase() gives "draft". Otherwise the draft's own status is kept.
            val status = if (requiredFields) {
                "DRAFT".lowercase()
            } else {
                draftIssue.status
            }

            draftIssue.toGGIssueCreatable(
                permittedAttributes = attributes,
                permittedStatuses = statuses,
                permittedActions = allowedActions,
                status = status
            )
        }

        // The operation is queued inside also before its uid is read, so the returned uid always
        // belongs to an operation already handed to the consumer.
        return CreateIssueBoundAnnotationOperation(
            localizedDescription = operationDescription,
            creatable = IssueBoundAnnotationCreatable(issueCreatable, annotationCreatable),
            repository = this,
            forgeAPIEnvironment = forgeAPIEnvironment,
            projectFeatureFlagStore = projectFeatureFlagStore,
            downloadSyncStateRepository = downloadSyncStateRepository
        ).also {
            pushOperationConsumerProvider().let { pushOperationConsumer ->
                (pushOperationConsumer as PushOperationConsumer).add(it)
            }
        }.uid
    }

    fun setNonModifiableFields(
        ggIssueUid: GGIssueUid,
        displayId: Long?,
        openedBy: String?,
        openedAt: AbsoluteDateTime?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        permittedAttributes: List<String>,
        permittedActions: List<String>,
        permittedStatuses: List<String>,
    ) {
        // Forwards every argument unchanged and passes null for the issue repository's final
        // parameter, which this method does not expose.
        issueRepository.setNonModifiableFields(
            ggIssueUid,
            displayId,
            openedBy,
            openedAt,
            createdBy,
            createdAt,
            permittedAttributes,
            permittedActions,
            permittedStatuses,
            null
        )
    }
}
