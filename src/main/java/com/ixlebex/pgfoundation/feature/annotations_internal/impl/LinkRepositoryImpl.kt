/*
 * Stores the project's links and turns their rows into LinkModel values, while link creation and
 * removal requested through the public API are queued as push operations rather than written here.
 * Read queries pass each row through linkToLinkModelMapper, which yields an Optional, and the
 * toNonOptional helpers turn the result into a query of LinkModel. createLink and deleteLink build
 * a CreateLinkOperation or DeleteLinkOperation and hand it this repository and the download sync
 * state repository. They add it to the consumer returned by the provider and return the
 * operation's uid. The plain upsert and delete methods are the direct database writes.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import app.cash.sqldelight.Transacter
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.toNonOptionalListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.toNonOptionalOneQuery
import com.ixlebex.pgfoundation.feature.annotations.models.LinkModel
import com.ixlebex.pgfoundation.feature.annotations.project.Link
import com.ixlebex.pgfoundation.feature.annotations.project.LinkQueries
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.annotations_internal.push.CreateLinkOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.DeleteLinkOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.LinkCreatable
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.utility.Optional
import kotlinx.serialization.SerializationException

class LinkRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val linkQueries: LinkQueries,
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : ProjectScopedRepository<Link>(projectUid), Upsertable<Link>, Deletable<LinkUid>, LinkRepository {
    override val transacter: Transacter
        get() = linkQueries

    override fun upsert(item: Link) {
        linkQueries.upsert(item)
    }

    @Suppress("MaxLineLength")
    fun selectAll(): ListQuery<LinkModel> = linkQueries.selectAll(::linkToLinkModelMapper).toNonOptionalListQuery()

    /**
     * Wraps the single key in a one-element list and runs one delete statement directly, bypassing
     * chunkedTransaction.
     */
    override fun delete(key: LinkUid) {
        linkQueries.delete(listOf(key))
    }

    fun delete(uids: List<LinkUid>) {
        // The list is handed to chunkedTransaction, like the chunked annotation delete below.
        chunkedTransaction(uids, linkQueries::delete)
    }

    fun deleteAll() {
        linkQueries.deleteAll()
    }

    fun links(): ListQuery<Link> = ListQuery(linkQueries.selectAll())

    override fun deleteAllForAnnotation(annotationUid: AnnotationUid) {
        linkQueries.deleteAllForAnnotation(annotationUid)
    }

    override fun deleteAllForAnnotations(annotationUids: Collection<AnnotationUid>) {
        chunkedTransaction(annotationUids, linkQueries::deleteAllForAnnotations)
    }

    override fun byLinkUid(uid: LinkUid): OneQuery<LinkModel> =
        linkQueries.byLinkUid(uid, ::linkToLinkModelMapper).toNonOptionalOneQuery()

    /**
     * The query filters by placement, so the annotation uid's string is rewrapped as a
     * PlacementUid before being passed in.
     */
    override fun byAnnotationUid(uid: AnnotationUid): ListQuery<LinkModel> =
        linkQueries.byPlacementUid(PlacementUid(uid.uidString), ::linkToLinkModelMapper).toNonOptionalListQuery()

    /**
     * Matching uses the type's value string as stored in the row.
     */
    override fun byType(type: PgbsLinkType): ListQuery<LinkModel> =
        linkQueries.byType(type.value, ::linkToLinkModelMapper).toNonOptionalListQuery()

    internal fun linkToLinkModelMapper(
        // The 'type' param comes straight from the database as a plain string, so it is quoted into
        // a JSON string and decoded into a PgbsLinkType.
        uid: LinkUid, destinationUid: String, type: String, annotationUid: AnnotationUid
    ): Optional<LinkModel> {
        // Example: a stored type of abc becomes the JSON text "abc" with quotes. If no
        // PgbsLinkType decodes from it, a SerializationException is thrown and caught, giving
        // null. Other exception types are not caught here.
        val pgbsLinkType = try {
            PG_JSON.decodeFromString(PgbsLinkType.serializer(), "\"${type}\"")
        } catch (e: SerializationException) {
            null
        }
        // A row with an undecodable type yields Optional.None rather than making the mapper throw.
        return pgbsLinkType?.let {
            Optional.of(
                LinkModel(
                    uid = uid,
                    destinationId = destinationUid,
                    annotationUid = annotationUid,
                    type = it
                )
            )
        } ?: Optional.None
    }

    override fun byDestinationId(destinationUid: String): ListQuery<LinkModel> =
        linkQueries.byDestinationId(destinationUid, ::linkToLinkModelMapper).toNonOptionalListQuery()

    override fun createLink(operationDescription: String, link: PgbsLink, annotationUid: AnnotationUid): OperationUid {
        // The creatable takes its annotation uid from the argument, not from the PgbsLink, and
        // repository = this gives the operation access to this repository.
        val operation: PushOperation =
            CreateLinkOperation(
                operationDescription,
                LinkCreatable(
                    uid = LinkUid(link.uid),
                    type = link.type,
                    destination_id = link.destinationId,
                    annotation_uid = annotationUid
                ),
                repository = this,
                downloadSyncStateRepository = downloadSyncStateRepository
            )

        // The returned operation uid lets the caller refer to the queued operation.
        pushOperationConsumerProvider().add(operation)

        return operation.uid
    }

    override fun deleteLink(operationDescription: String, linkUid: LinkUid): OperationUid {
        val operation: PushOperation = DeleteLinkOperation(
            operationDescription,
            linkUid,
            repository = this,
            downloadSyncStateRepository = downloadSyncStateRepository
        )

        pushOperationConsumerProvider().add(operation)

        return operation.uid
    }

    override fun deleteLink(
        operationDescription: String,
        annotationUid: AnnotationUid,
        destinationUid: String
    ): OperationUid {
        // Looks up the uid of the one link matching the annotation and destination via
        // OneQuery.single, then queues the same delete operation as the uid overload.
        return deleteLink(
            operationDescription,
            OneQuery(linkQueries.byAnnotationUidAndDestination(annotationUid, destinationUid)).single().uid
        )
    }
}
