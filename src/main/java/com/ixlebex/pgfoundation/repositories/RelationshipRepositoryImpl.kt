/*
 * Keeps entity links in a local SQLDelight table and turns each feature's create or delete request
 * into push operations handed to the PushOperationConsumer. Most creates fill a RelationshipConfig
 * and a PushOperationConfig for createTypedRelationship. That method gives each target a fresh
 * relationship uid, splits targets into 3LO and legacy groups, and queues operations in batches of
 * up to 20 targets per group. Most deletes read the stored pair to learn the target's type, then
 * queue either a 3LO delete or a feature-specific legacy one. Reads wrap generated queries in
 * ListQuery or OneQuery through the internal mappers, and local writes upsert both ends of a link
 * under one relationship uid.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseDeleteRelationshipOperation
import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntityQueries
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.push.operations.assets.AssetDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.assets.CreateAssetRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.correspondence.CorrCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.correspondence.CorrDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.issues.CreateIssueRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.meetings.CreateMeetingsRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.meetings.MeetingsDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.photos.PhotoDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.Default3LOCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.Default3LODeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.DefaultCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.DefaultDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.IssueDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipEntityData
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RfiDeleteRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.rfis.CreateRfiRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.schedule.CreateScheduleActivityRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.schedule.ScheduleDeleteRelationshipOperation
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.relationship.RelationshipEntitySharedJson

/**
 * Twenty-character prefix of every form-field URN. The URN helpers below spell out the same
 * literal text, so changing the prefix means changing every one of them.
 */
private const val FORM_FIELD_URN_PREFIX = "urn:adsk:form.field:"

/**
 * The consumer provider and the feature-flag store are functions called at every use, so each
 * request works with whatever consumer and flag values they return at that moment, not ones
 * captured at construction. relationshipQueries is internal so the helper classes in this package
 * can upsert and map through it.
 */
class RelationshipRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    internal val relationshipQueries: RelationshipEntityQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl,
    private val projectFeatureFlagsStore: () -> ProjectFeatureFlagsStore
) : ProjectScopedRepository<RelationshipEntity>(projectUid),
    Upsertable<RelationshipEntity>, Deletable<RelationshipUid>,
    RelationshipRepository {

    /**
     * Built here rather than passed in. Every 3LO decision in this class (hasOnboardedTo3LO per
     * entity type) and every 3LO add or delete path comes from this one instance.
     */
    private val threeLOAuthentication: ThreeLOAuthentication = ThreeLOAuthenticationImpl()

    /**
     * The queries object doubles as the transacter, so transactions opened through it, such as the
     * one in createLocalRelationships, run on the same connection as the queries made inside them.
     */
    override val transacter: Transacter
        get() = relationshipQueries

    /**
     * Writes the row exactly as given and queues no push operation; createLocalRelationships calls
     * it for both ends of each link.
     */
    override fun upsert(item: RelationshipEntity) {
        relationshipQueries.upsert(item)
    }

    /**
     * A single-key delete does nothing here. Local rows are removed through
     * delete(relationshipUids), deleteRelationshipBetween or deleteAll instead.
     */
    override fun delete(key: RelationshipUid) {
        // Ignoring.
    }

    override fun deleteAll() {
        relationshipQueries.deleteAll()
    }

    /**
    ScheduleActivity Relationship
     **/
    override fun createScheduleActivityRelationship(
        description: String,
        fromScheduleUid: String,
        activityId: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid> = createTypedRelationship(
        RelationshipConfig(
            fromUid = "$fromScheduleUid-$activityId",
            fromType = RelationshipEntityType.SCHEDULE_ACTIVITY,
            fromDomain = RelationshipDomain.SCHEDULE,
            toEntities = toEntities,
            createdOn = createdOn
        ),
        pushOperationConfig = PushOperationConfig(
            description = description,
            apiHost = APIHost.FORGE,
            oldApiPath = "/construction/schedule${forge.serviceSuffix}/v1/" +
                "projects/$projectUid/schedules/$fromScheduleUid/activities/$activityId/relationships",
            forge = forge,
            customOperationCreator = { description, data, updateDownstreamDeletes ->
                CreateScheduleActivityRelationshipOperation(
                    metadata = data,
                    localizedDescription = description,
                    repository = this,
                    updateDownstreamDeletes = updateDownstreamDeletes
                )
            },
            useThreeLO = projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.SCHEDULE_3LO_SYNC_ADD
            )
        )
    )

    /**
     * Returns bare entity uids from the generated query with no model mapping; which rows count as
     * document relationships is decided in the SQL.
     */
    override fun getDocumentRelationships(): ListQuery<RelationshipEntityUid> =
        ListQuery(relationshipQueries.getDocumentRelationships())

    /**
     * Queues a delete for one schedule-activity link and returns the queued operation's uid. This
     * method writes nothing to the local table itself.
     */
    override fun deleteScheduleActivityRelationship(
        description: String,
        fromScheduleUid: String,
        activityId: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): OperationUid {
        // Rebuilds the composite source uid that the schedule create path stores: schedule 'S1'
        // and activity 'A7' give 'S1-A7'.
        val fromUid =
            RelationshipEntityUid(fromScheduleUid.plus("-").plus(activityId.uidString))
        // Reads the stored pair to learn the target's type. first throws NoSuchElementException
        // when no row for toEntityUid is stored, so the link must exist locally before it can be
        // deleted.
        val favModel = getRelationshipEntitiesPair(fromUid, toEntityUid).list()
            .first { favModel -> favModel.uid == toEntityUid }
        // 3LO is chosen only when the target's type is onboarded and SCHEDULE_3LO_SYNC_DELETE is
        // on. forge is non-null in this signature, so it is not checked.
        val pushOperation: PushOperation =
            if (threeLOAuthentication.hasOnboardedTo3LO(favModel.type) &&
                projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.SCHEDULE_3LO_SYNC_DELETE
                )
            ) {
                create3LODeleteRelationship(
                    description,
                    fromUid,
                    toEntityUid,
                    forge
                )
            } else {
                // The legacy path names the schedule and the activity separately and ends in
                // relationships:delete, while the operation itself carries the composite fromUid.
                ScheduleDeleteRelationshipOperation(
                    description,
                    fromUid,
                    toEntityUid,
                    "/construction/schedule${forge.serviceSuffix}/v1/" +
                        "projects/$projectUid/schedules/$fromScheduleUid/activities/$activityId/relationships:delete",
                    APIHost.FORGE,
                    this
                )
            }
        // The consumer is fetched from the provider at this moment. Only the operation's uid is
        // returned, so callers follow the delete through the consumer.
        pushOperationConsumerProvider.invoke().add(
            pushOperation
        )
        return pushOperation.uid
    }

    /**
    RFI Relationship
     **/
    override fun createRfiRelationship(
        description: String,
        fromUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid> = createTypedRelationship(
        RelationshipConfig(
            fromUid = fromUid,
            fromType = RelationshipEntityType.RFI,
            fromDomain = RelationshipDomain.RFIS,
            toEntities = toEntities,
            createdOn = createdOn
        ),
        pushOperationConfig = PushOperationConfig(
            description = description,
            apiHost = APIHost.FORGE,
            oldApiPath = "/construction/rfis${forge.serviceSuffixQaStg}/v3/" +
                "projects/$projectUid/rfis/$fromUid/links",
            forge = forge,
            customOperationCreator = { description, data, updateDownstreamDeletes ->
                CreateRfiRelationshipOperation(
                    metadata = data,
                    localizedDescription = description,
                    repository = this,
                    updateDownstreamDeletes = updateDownstreamDeletes
                )
            },
            useThreeLO = projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.GG_RFI_3LO_ENABLED
            )
        )
    )

    /**
     * Same shape as the schedule delete: a stored-pair lookup that throws if the link is missing,
     * then a 3LO or legacy operation, which is queued and returned by uid.
     */
    override fun deleteRfiRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): OperationUid {
        val favModel = getRelationshipEntitiesPair(fromUid, toEntityUid).list()
            .first { favModel -> favModel.uid == toEntityUid }
        // GG_RFI_3LO_ENABLED gates both this delete and createRfiRelationship, so turning it on
        // moves adds and deletes for onboarded types to 3LO together.
        val pushOperation: PushOperation =
            if (threeLOAuthentication.hasOnboardedTo3LO(favModel.type) &&
                projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.GG_RFI_3LO_ENABLED
                )
            ) {
                create3LODeleteRelationship(
                    description,
                    fromUid,
                    toEntityUid,
                    forge
                )
            } else {
                // The legacy delete posts to a v2 links:delete path, whereas the legacy RFI create
                // path is built on v3.
                RfiDeleteRelationshipOperation(
                    description,
                    fromUid,
                    toEntityUid,
                    "/construction/rfis${forge.serviceSuffixQaStg}/v2/projects/$projectUid" +
                        "/rfis/$fromUid/links:delete",
                    APIHost.FORGE,
                    this
                )
            }

        pushOperationConsumerProvider.invoke().add(
            pushOperation
        )
        return pushOperation.uid
    }

    /**
    MEETING Relationship
     **/
    override fun createMeetingRelationship(
        description: String,
        fromUid: String,
        fromType: RelationshipEntityType,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid> = createTypedRelationship(
        RelationshipConfig(
            fromUid = fromUid,
            fromType = fromType,
            fromDomain = RelationshipDomain.MEETING_MINUTES,
            toEntities = toEntities,
            createdOn = createdOn
        ),
        pushOperationConfig = PushOperationConfig(
            description = description,
            apiHost = APIHost.FORGE,
            forge = forge,
            customOperationCreator = { description, data, updateDownstreamDeletes ->
                CreateMeetingsRelationshipOperation(
                    metadata = data,
                    localizedDescription = description,
                    repository = this,
                    updateDownstreamDeletes = updateDownstreamDeletes
                )
            },
            useThreeLO = projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.GG_MEETINGS_USE_3LO_REFERENCE_ADD
            )
        )
    )

    /**
     * Shared 3LO check for deletes that have a legacy fallback. It returns a 3LO delete operation,
     * not yet queued, when forge is given, the stored target's type is onboarded and useThreeLO is
     * true; otherwise it returns null so callers can fall back with ?:. The pair lookup runs
     * first, so a link that is not stored throws even when forge is null.
     */
    private fun get3LODeleteRelationshipOperation(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment?,
        useThreeLO: Boolean
    ): Default3LODeleteRelationshipOperation? {
        val favModel = getRelationshipEntitiesPair(fromUid, toEntityUid).list()
            .first { favModel -> favModel.uid == toEntityUid }
        return if (forge != null &&
            threeLOAuthentication.hasOnboardedTo3LO(favModel.type) && useThreeLO
        ) {
            create3LODeleteRelationship(
                description,
                fromUid,
                toEntityUid,
                forge
            )
        } else {
            null
        }
    }

    /**
     * Deletes one form-field link. fromFormFieldUrn is a URN made of the form-field prefix
     * followed by 'F1/S9', as built by getFormItemRelationshipId.
     */
    override fun deleteFormItemRelationship(
        description: String,
        fromFormFieldUrn: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        fieldReportTypeUid: String,
        forge: ForgeAPIEnvironment?
    ): OperationUid {
        // Besides the type, this lookup supplies the relationship uid that ends the legacy path;
        // first throws if the link is not stored.
        val favModel = getRelationshipEntitiesPair(fromFormFieldUrn, toEntityUid).list()
            .first { favModel -> favModel.uid == toEntityUid }
        // 3LO needs a forge environment, an onboarded target type and FORMS_3LO_SYNC_DELETE, so a
        // null forge always takes the legacy route.
        val operation = if (forge != null &&
            threeLOAuthentication.hasOnboardedTo3LO(favModel.type) &&
            projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.FORMS_3LO_SYNC_DELETE
            )
        ) {
            create3LODeleteRelationship(description, fromFormFieldUrn, toEntityUid, forge)
        } else {
            // For the prefix followed by 'F1/S9' this yields 'F1', the form report that the legacy
            // path addresses.
            val formUid = getFormUidFromUrn(fromFormFieldUrn)
            DefaultDeleteRelationshipOperation(
                description,
                fromFormFieldUrn,
                toEntityUid,
                "/v2/project/${projectUid.uidString}/field-report-types/" +
                    "$fieldReportTypeUid/reports/$formUid/references/any/${favModel.relationshipUid}",
                apiHost = APIHost.CACAHUETE,
                this
            )
        }

        pushOperationConsumerProvider.invoke().add(
            operation
        )
        return operation.uid
    }

    /**
     * Form-level counterpart of deleteFormItemRelationship. It uses the same 3LO rule and flag,
     * but fromUid goes into the legacy path directly as the report id.
     */
    override fun deleteFormRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        fieldReportTypeUid: String,
        forge: ForgeAPIEnvironment?
    ): OperationUid {
        val favModel = getRelationshipEntitiesPair(fromUid, toEntityUid).list()
            .first { favModel -> favModel.uid == toEntityUid }
        val operation = if (forge != null &&
            threeLOAuthentication.hasOnboardedTo3LO(favModel.type) &&
            projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.FORMS_3LO_SYNC_DELETE
            )
        ) {
            create3LODeleteRelationship(description, fromUid, toEntityUid, forge)
        } else {
            DefaultDeleteRelationshipOperation(
                description,
                fromUid,
                toEntityUid,
                "/v2/project/${projectUid.uidString}/field-report-types/" +
                    "$fieldReportTypeUid/reports/$fromUid/references/any/${favModel.relationshipUid}",
                apiHost = APIHost.CACAHUETE,
                this
            )
        }

        pushOperationConsumerProvider.invoke().add(
            operation
        )
        return operation.uid
    }

    /**
     * Meeting deletes use GG_MEETINGS_USE_3LO_REFERENCE_DELETE, a separate flag from the
     * GG_MEETINGS_USE_3LO_REFERENCE_ADD used by createMeetingRelationship, so adds and deletes can
     * switch to 3LO independently.
     */
    override fun deleteMeetingsRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): OperationUid {
        val pushOperation: PushOperation =
            get3LODeleteRelationshipOperation(
                description,
                fromUid,
                toEntityUid,
                forge,
                projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.GG_MEETINGS_USE_3LO_REFERENCE_DELETE
                )
            )
                ?: MeetingsDeleteRelationshipOperation(
                    description,
                    fromUid,
                    toEntityUid,
                    "",
                    APIHost.FORGE,
                    this
                )

        pushOperationConsumerProvider.invoke().add(
            pushOperation
        )
        return pushOperation.uid
    }

    /**
    Correspondence Relationship
     **/
    override fun createCorrRelationship(
        description: String,
        fromUid: String,
        fromType: RelationshipEntityType,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid> = createTypedRelationship(
        RelationshipConfig(
            fromUid = fromUid,
            fromType = fromType,
            fromDomain = RelationshipDomain.CORRESPONDENCE,
            toEntities = toEntities,
            createdOn = createdOn
        ),
        pushOperationConfig = PushOperationConfig(
            description = description,
            apiHost = APIHost.FORGE,
            forge = forge,
            customOperationCreator = { description, data, updateDownstreamDeletes ->
                CorrCreateRelationshipOperation(
                    metadata = data,
                    localizedDescription = description,
                    repository = this,
                    updateDownstreamDeletes = updateDownstreamDeletes
                )
            },
            useThreeLO = true
        )
    )

    /**
     * useThreeLO is fixed to true, so for correspondence only the target's 3LO onboarding decides
     * between the 3LO and legacy deletes.
     */
    override fun deleteCorrRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): OperationUid {
        val pushOperation: PushOperation =
            get3LODeleteRelationshipOperation(
                description,
                fromUid,
                toEntityUid,
                forge,
                true
            )
                ?: CorrDeleteRelationshipOperation(
                    description,
                    fromUid,
                    toEntityUid,
                    "",
                    APIHost.FORGE,
                    this
                )

        pushOperationConsumerProvider.invoke().add(
            pushOperation
        )
        return pushOperation.uid
    }

    /**
    Photo Relationship
     **/
    override fun createPhotoRelationship(
        description: String,
        fromUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment?
    ): List<OperationUid> = createTypedRelationship(
        RelationshipConfig(
            fromUid = fromUid,
            fromType = RelationshipEntityType.PHOTO,
            fromDomain = RelationshipDomain.PHOTOS,
            toEntities = toEntities,
            createdOn = createdOn
        ),
        pushOperationConfig = PushOperationConfig(
            description = description,
            apiHost = APIHost.CAPI,
            oldApiPath = "photos-backend/v0/project/${projectUid.uidString}/photos/$fromUid/references",
            forge = forge,
            useThreeLO = projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.SVN_PHOTO_3LO_SYNC_ADD
            )
        )
    )

    /**
     * forge may be null here. A null forge or a cleared SVN_PHOTO_3LO_SYNC_DELETE flag sends the
     * delete to the CAPI photos references:delete path.
     */
    override fun deletePhotoRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment?
    ): OperationUid {
        val pushOperation: PushOperation =
            get3LODeleteRelationshipOperation(
                description,
                fromUid,
                toEntityUid,
                forge,
                projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.SVN_PHOTO_3LO_SYNC_DELETE
                )
            )
                ?: PhotoDeleteRelationshipOperation(
                    description,
                    fromUid,
                    toEntityUid,
                    "photos-backend/v0/project/${projectUid.uidString}/photos/$fromUid/references:delete",
                    APIHost.CAPI,
                    this
                )
        pushOperationConsumerProvider.invoke().add(
            pushOperation
        )
        return pushOperation.uid
    }

    /**
    Form Relationship
     **/
    override fun createFormRelationship(
        description: String,
        fromUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        fieldReportTypeUid: String,
        forge: ForgeAPIEnvironment?
    ): List<OperationUid> = createTypedRelationship(
        RelationshipConfig(
            fromUid = fromUid,
            fromType = RelationshipEntityType.FORM,
            fromDomain = RelationshipDomain.FORMS,
            toEntities = toEntities,
            createdOn = createdOn
        ),
        pushOperationConfig = PushOperationConfig(
            description = description,
            apiHost = APIHost.CACAHUETE,
            oldApiPath = "/v2/project/${projectUid.uidString}/field-report-types/" +
                "$fieldReportTypeUid/reports/$fromUid/references",
            forge = forge,
            useThreeLO = projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.FORMS_3LO_SYNC_ADD
            )
        )
    )

    /**
    Form Item Relationship
     **/
    override fun createFormItemRelationship(
        description: String,
        fromFormUid: String,
        fromFieldSchemaUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        fieldReportTypeUid: String,
        forge: ForgeAPIEnvironment?
    ): List<OperationUid> = createTypedRelationship(
        RelationshipConfig(
            fromUid = getFormItemRelationshipId(fromFormUid, fromFieldSchemaUid).uidString,
            fromType = RelationshipEntityType.FORM_FIELD,
            fromDomain = RelationshipDomain.FORMS,
            toEntities = toEntities,
            createdOn = createdOn
        ),
        pushOperationConfig = PushOperationConfig(
            description = description,
            apiHost = APIHost.CACAHUETE,
            oldApiPath = "/v2/project/${projectUid.uidString}/field-report-types/" +
                "$fieldReportTypeUid/reports/$fromFormUid/references",
            forge = forge,
            useThreeLO = projectFeatureFlagsStore.invoke().booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.FORMS_3LO_SYNC_ADD
            )
        )
    )

    /**
    Issue Relationship
     **/
    override fun createIssueRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment?
    ): OperationUid {
        // Issue links bypass createTypedRelationship. There is no 3LO split and no 20-target
        // batching, so all targets go into one operation, and isCreatedLocal is copied from each
        // model instead of being forced to true.
        val entities = toEntities.map {
            // Every target gets a new random relationship uid, so calling this twice for the same
            // pair yields two different uids.
            RelationshipEntityData(
                uid = it.uid,
                createdOn = it.createdAt,
                entityType = it.type,
                relationshipDomain = it.domain,
                relationshipUid = RelationshipUid(UUIDUtil.newUUID()),
                isCreatedLocal = it.isCreatedLocal
            )
        }
        // With a null forge the suffix is empty: source 'I1' gives
        // '/construction/issues/v1/projects/<project>/issues/I1/links'.
        val operationData = RelationshipOperationData(
            fromUid = fromUid,
            fromType = RelationshipEntityType.ISSUE,
            fromDomain = RelationshipDomain.ISSUES,
            createdOn = createdOn,
            entities = entities,
            apiPath = "/construction/issues${forge?.serviceSuffixQaStg ?: ""}/v1" +
                "/projects/${projectUid.uidString}/issues/${fromUid.uidString}/links",
            apiHost = APIHost.FORGE
        )
        // The trailing lambda looks up the consumer only when the operation calls it, so
        // downstream updates reach the consumer current at that time.
        val operation = CreateIssueRelationshipOperation(
            metadata = operationData,
            localizedDescription = description,
            repository = this
        ) { updateOperation -> pushOperationConsumerProvider.invoke().updateDownstreamOperation(updateOperation) }

        pushOperationConsumerProvider.invoke().add(operation)
        return operation.uid
    }

    /**
     * Unlike the other deletes, it reads no stored pair and has no 3LO route. It does not throw
     * when the link is missing locally, and the operation always targets the issues links:delete
     * path.
     */
    override fun deleteIssueRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        toEntityType: RelationshipEntityType,
        forge: ForgeAPIEnvironment?
    ): OperationUid {
        val pathSuffix = "/construction/issues${forge?.serviceSuffixQaStg ?: ""}/v1/" +
            "projects/${projectUid.uidString}/issues/${fromUid.uidString}/links:delete"

        val operation = IssueDeleteRelationshipOperation(
            localizedDescription = description,
            sourceUid = fromUid,
            linkedUid = toEntityUid,
            apiPath = pathSuffix,
            apiHost = APIHost.FORGE,
            repository = this
        )
        pushOperationConsumerProvider.invoke().add(
            operation
        )
        return operation.uid
    }

    /**
    Asset Relationship
     **/
    override fun createAssetRelationship(
        description: String,
        fromUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid> = createTypedRelationship(
        RelationshipConfig(
            fromUid = fromUid,
            fromType = RelationshipEntityType.ASSET,
            fromDomain = RelationshipDomain.ASSETS,
            toEntities = toEntities,
            createdOn = createdOn
        ),
        pushOperationConfig = PushOperationConfig(
            description = description,
            apiHost = APIHost.FORGE,
            oldApiPath = "/construction/assets${forge.serviceSuffix}/v1/" +
                "projects/${projectUid.uidString}/assets/$fromUid/relationships",
            forge = forge,
            customOperationCreator = { description, data, updateDownstreamDeletes ->
                CreateAssetRelationshipOperation(
                    metadata = data,
                    localizedDescription = description,
                    repository = this,
                    updateDownstreamDeletes = updateDownstreamDeletes,
                    syncStateRepository = projectDownloadSyncStateRepository
                )
            },
            useThreeLO = true
        )
    )

    /**
     * Drops the twenty-character prefix and keeps the text up to the first slash: the prefix
     * followed by 'F1/S9' gives 'F1'. Without a slash the whole remainder is returned. Input
     * shorter than the prefix throws StringIndexOutOfBoundsException, and the prefix itself is
     * never checked.
     */
    override fun getFormUidFromUrn(formFieldUrn: RelationshipEntityUid) =
        formFieldUrn.uidString.substring(
            "urn:adsk:form.field:".length
        ).takeWhile { it != '/' }

    /**
    Asset System Relationship
     **/
    override fun createAssetSystemRelationship(
        description: String,
        fromUid: String,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment
    ): List<OperationUid> = createTypedRelationship(
        RelationshipConfig(
            fromUid = fromUid,
            fromType = RelationshipEntityType.ASSET_SYSTEM,
            fromDomain = RelationshipDomain.ASSETS,
            toEntities = toEntities,
            createdOn = createdOn
        ),
        pushOperationConfig = PushOperationConfig(
            description = description,
            forge = forge,
            customOperationCreator = { description, data, updateDownstreamDeletes ->
                CreateAssetRelationshipOperation(
                    metadata = data,
                    localizedDescription = description,
                    repository = this,
                    updateDownstreamDeletes = updateDownstreamDeletes,
                    syncStateRepository = projectDownloadSyncStateRepository
                )
            }, apiHost = APIHost.FORGE,
            oldApiPath = "/construction/assets${forge.serviceSuffix}" +
                "/v1/projects/${projectUid.uidString}/assets/$fromUid/relationships",
            useThreeLO = true
        )
    )

    /**
     * useThreeLO is fixed to true, matching both asset create methods. The legacy fallback path is
     * a project-wide relationships:delete rather than a per-asset one.
     */
    override fun deleteAssetRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): OperationUid {
        val operation: PushOperation =
            get3LODeleteRelationshipOperation(description, fromUid, toEntityUid, forge, true)
                ?: AssetDeleteRelationshipOperation(
                    description,
                    fromUid,
                    toEntityUid,
                    "/construction/assets${forge.serviceSuffix}" +
                        "/v1/projects/${projectUid.uidString}/relationships:delete",
                    APIHost.FORGE,
                    this
                )

        pushOperationConsumerProvider.invoke().add(
            operation
        )
        return operation.uid
    }

    /**
     * Source side of a create. fromUid is the raw string, for example 'S1-A7' for a schedule
     * activity or a form-field URN for a form item, and createTypedRelationship wraps it in a
     * RelationshipEntityUid.
     */
    private data class RelationshipConfig(
        val fromUid: String,
        val fromType: RelationshipEntityType,
        val fromDomain: RelationshipDomain,
        val toEntities: List<RelationshipEntityModel>,
        val createdOn: AbsoluteDateTime
    )

    /**
     * Describes how a create is sent. A null oldApiPath becomes an empty path, and a null
     * customOperationCreator falls back to DefaultCreateRelationshipOperation. useThreeLO enables
     * the 3LO split only together with a non-null forge. A set exceptionIfUsingNonThreeLO is
     * thrown as soon as any target would need a legacy operation.
     */
    private data class PushOperationConfig(
        val description: String,
        val forge: ForgeAPIEnvironment?,
        val apiHost: APIHost? = null,
        val oldApiPath: String? = null,
        val customOperationCreator: ((
            String,
            RelationshipOperationData,
            ((PushOperation) -> Boolean) -> Unit
        ) -> BaseCreateRelationshipOperation)? = null,
        val useThreeLO: Boolean,
        val exceptionIfUsingNonThreeLO: Exception? = null
    )

    /**
     * Helper to create a local relationship without a PushOperation
     */
    internal fun createLocalRelationships(
        fromUid: RelationshipEntityUid,
        fromType: RelationshipEntityType,
        fromDomain: RelationshipDomain,
        createdOn: AbsoluteDateTime,
        toEntities: List<RelationshipEntity>
    ) {
        /**
         * The source model has no relationship uid of its own. Each stored source row takes the
         * uid of the target it pairs with, and its isCreatedLocal and isDeleted come from the
         * model's defaults.
         */
        val from = RelationshipEntityModel(
            uid = fromUid,
            type = fromType,
            domain = fromDomain,
            createdAt = createdOn
        )

        transacter.transaction {
            // Each target row keeps its relationshipUid; the from side gets one row per target
            // under that same uid, so both ends of every relationship are stored.
            toEntities.forEach { to ->
                upsert(to)
                upsert(relationshipEntityMapper(from, to.relationshipUid))
            }
        }
    }

    /**
     * Hands the uids to chunkedTransaction, which calls the delete query with each chunk it
     * produces. No push operation is queued.
     */
    internal fun delete(relationshipUids: List<RelationshipUid>) {
        chunkedTransaction(relationshipUids) { relationshipQueries.delete(it) }
    }

    /**
     * Remove pending DeleteRelationship operations that are now redundant
     */
    internal fun removePendingDeleteOperationsForRelationships(relationshipUids: List<RelationshipUid>) {
        // The set is built once, so checking each pending operation is a set lookup rather than a
        // list scan.
        val relationshipUidsSet = relationshipUids.toSet()
        // Same test as DeletedRelationshipFilter: only delete-relationship operations that touch
        // one of these uids are removed from the consumer.
        pushOperationConsumerProvider.invoke().removeRedundantOperations { operation ->
            operation is BaseDeleteRelationshipOperation && operation.deletedRelationshipIn(relationshipUidsSet)
        }
    }

    /**
     * Removes local rows linking the two entity uids directly in the table and queues no push
     * operation; which columns lUid and rUid match is set by the SQL.
     */
    override fun deleteRelationshipBetween(lUid: RelationshipEntityUid, rUid: RelationshipEntityUid) {
        relationshipQueries.deleteEntities(lUid, rUid)
    }

    /**
     * Column-to-model mapping used by most read queries. The type string goes through
     * RelationshipEntityType.typeFromString, the stored domain resolves with
     * RelationshipDomain.UNKNOWN as fallback, and relationshipUid and isDeleted keep the model's
     * defaults.
     */
    internal fun relationshipModelMapper(
        uid: RelationshipEntityUid,
        createdAt: AbsoluteDateTime,
        type: String,
        domain: DbEnum<RelationshipDomain>,
        isCreatedLocal: Boolean
    ): RelationshipEntityModel = RelationshipEntityModel(
        uid = uid,
        createdAt = createdAt,
        type = RelationshipEntityType.typeFromString(type),
        domain = domain.enumValue(RelationshipDomain.UNKNOWN),
        isCreatedLocal = isCreatedLocal
    )

    /**
     * Adds the relationship uid to the basic mapping; the form-field prefix query maps its rows
     * through this one.
     */
    internal fun relationshipModelMapperWithId(
        uid: RelationshipEntityUid,
        createdAt: AbsoluteDateTime,
        type: String,
        domain: DbEnum<RelationshipDomain>,
        isCreatedLocal: Boolean,
        relationshipUid: RelationshipUid
    ): RelationshipEntityModel = RelationshipEntityModel(
        uid = uid,
        createdAt = createdAt,
        type = RelationshipEntityType.typeFromString(type),
        domain = domain.enumValue(RelationshipDomain.UNKNOWN),
        isCreatedLocal = isCreatedLocal,
        relationshipUid = relationshipUid
    )

    /**
     * Full mapping including the relationship uid and the deleted flag.
     * getRelationshipEntitiesPair relies on it so delete methods can read the relationship uid of
     * a stored link.
     */
    internal fun relationshipModelMapperWithIdAndIsDeleted(
        uid: RelationshipEntityUid,
        createdAt: AbsoluteDateTime,
        type: String,
        domain: DbEnum<RelationshipDomain>,
        isCreatedLocal: Boolean,
        relationshipUid: RelationshipUid,
        isDeleted: Boolean
    ): RelationshipEntityModel = RelationshipEntityModel(
        uid = uid,
        createdAt = createdAt,
        type = RelationshipEntityType.typeFromString(type),
        domain = domain.enumValue(RelationshipDomain.UNKNOWN),
        isCreatedLocal = isCreatedLocal,
        relationshipUid = relationshipUid,
        isDeleted = isDeleted
    )

    /**
     * Reverse of the mappers. The domain is written as its server string wrapped in
     * DbEnum.Unknown, the same wrapping getRelationshipsForDomain uses for its filter, and the
     * type is stored as its string. The caller supplies the relationship uid.
     */
    internal fun relationshipEntityMapper(
        entity: RelationshipEntityModel,
        relationshipUid: RelationshipUid
    ): RelationshipEntity = RelationshipEntity(
        uid = entity.uid,
        createdOn = entity.createdAt,
        type = entity.type.type,
        domain = DbEnum.Unknown(entity.domain.serverDomain),
        relationshipUid = relationshipUid,
        isCreatedLocal = entity.isCreatedLocal,
        isDeleted = entity.isDeleted
    )

    /**
     * Rows come back as models through the basic mapper; which side of a link entityUid matches is
     * defined by the getEntities SQL.
     */
    override fun getRelationships(entityUid: RelationshipEntityUid): ListQuery<RelationshipEntityModel> =
        ListQuery(relationshipQueries.getEntities(entityUid, ::relationshipModelMapper))

    override fun getRelationshipsCount(entityUid: RelationshipEntityUid): OneQuery<Long> = OneQuery(relationshipQueries.getEntitiesCount(entityUid))

    /**
     * The domain filter is passed as DbEnum.Unknown of the server string, matching how
     * relationshipEntityMapper stores domains.
     */
    override fun getRelationshipsForDomain(
        entityUid: RelationshipEntityUid,
        domain: RelationshipDomain
    ): ListQuery<RelationshipEntityModel> =
        ListQuery(relationshipQueries.getEntitiesForDomain(entityUid, DbEnum.Unknown(domain.serverDomain), ::relationshipModelMapper))

    /**
     * Builds the field's URN with getFormItemRelationshipId, so 'F1' and 'S9' query the links of
     * the prefix followed by 'F1/S9'.
     */
    override fun getFormItemRelatedEntities(
        fromFormUid: String,
        formFieldSchemaUid: String
    ): ListQuery<RelationshipEntityModel> = getRelatedEntities(
        getFormItemRelationshipId(
            fromFormUid,
            formFieldSchemaUid
        )
    )

    override fun getFormItemRelationshipsForDomain(
        fromFormUid: String,
        formFieldSchemaUid: String,
        domain: RelationshipDomain
    ): ListQuery<RelationshipEntityModel> = getRelationshipsForDomain(
        getFormItemRelationshipId(
            fromFormUid,
            formFieldSchemaUid
        ),
        domain
    )

    /**
     * Builds one URN per field and fetches links for all of them in a single query; an empty field
     * list passes an empty uid list to that query.
     */
    override fun getFormItemsRelatedEntities(
        fromFormUid: FormInstanceUid,
        formFieldSchemaUids: List<FormFieldUid>
    ): ListQuery<RelationshipEntityModel> {
        val formFieldRelationshipIds = formFieldSchemaUids.map {
            getFormItemRelationshipId(
                fromFormUid.uidString,
                it.uidString
            )
        }
        return getRelatedEntities(formFieldRelationshipIds)
    }

    /**
     * Covers every field of a form at once by prefix, limited to FORM_FIELD rows; for form 'F1'
     * the prefix ends in 'F1/'.
     */
    override fun getFormItemRelatedEntities(fromFormUid: String): ListQuery<RelationshipEntityModel> =
        getRelatedEntitiesForTypeWithPrefix(
            RelationshipEntityType.FORM_FIELD,
            getFormItemRelationshipIdPrefix(fromFormUid)
        )

    private fun getRelatedEntitiesForTypeWithPrefix(
        type: RelationshipEntityType,
        prefix: String
    ): ListQuery<RelationshipEntityModel> =
        ListQuery(relationshipQueries.getRelatedEntitiesForTypeWithPrefix(prefix, type.type, ::relationshipModelMapperWithId))

    /**
     * Form-field URN for one field: 'F1' and 'S9' give the prefix followed by 'F1/S9'.
     * getFormUidFromUrn and getFormItemSchemaUidFromUrn take it apart again.
     */
    override fun getFormItemRelationshipId(fromFormUid: String, formFieldSchemaUid: String) =
        RelationshipEntityUid(getFormItemRelationshipIdPrefix(fromFormUid) + formFieldSchemaUid)

    /**
     * The trailing slash keeps the prefix for form 'F1' from also matching URNs of form 'F10'.
     */
    private fun getFormItemRelationshipIdPrefix(fromFormUid: String) =
        "urn:adsk:form.field:$fromFormUid/"

    /**
     * Skips the prefix, the form uid and the slash: for the prefix followed by 'F1/S9' that is 20
     * + 2 + 1 = 23 characters, leaving 'S9'. A URN with no slash after the form uid throws
     * StringIndexOutOfBoundsException.
     */
    override fun getFormItemSchemaUidFromUrn(
        formFieldUrn: RelationshipEntityUid
    ): String {
        val formUid = getFormUidFromUrn(formFieldUrn)
        val prefixLength = "urn:adsk:form.field:".length
        return formFieldUrn.uidString.substring(prefixLength + formUid.length + 1)
    }

    /**
     * Filters by the type's stored string. Rows go through the basic mapper, so the models carry
     * no relationship uid.
     */
    override fun getRelatedEntitiesForType(
        entityUid: RelationshipEntityUid,
        type: RelationshipEntityType
    ): ListQuery<RelationshipEntityModel> =
        ListQuery(relationshipQueries.getRelatedEntitiesForType(entityUid, type.type, ::relationshipModelMapper))

    override fun getRelatedEntitiesForTypeCount(
        entityUid: RelationshipEntityUid,
        type: RelationshipEntityType
    ): OneQuery<Long> =
        OneQuery(relationshipQueries.getRelatedEntitiesForTypeCount(entityUid, type.type))

    /**
     * Types are passed as their stored strings, so the count covers rows of any listed type.
     */
    override fun getRelatedEntitiesForTypesCount(
        entityUid: RelationshipEntityUid,
        types: List<RelationshipEntityType>
    ): OneQuery<Long> =
        OneQuery(relationshipQueries.getRelatedEntitiesForTypesCount(entityUid, types.map { it.type }))

    override fun getRelatedEntities(
        entityUid: RelationshipEntityUid
    ): ListQuery<RelationshipEntityModel> =
        ListQuery(relationshipQueries.getRelatedEntities(entityUid, ::relationshipModelMapper))

    /**
     * Multi-uid form of getRelatedEntities, used by getFormItemsRelatedEntities to query several
     * field URNs at once.
     */
    override fun getRelatedEntities(
        entityUids: List<RelationshipEntityUid>
    ): ListQuery<RelationshipEntityModel> =
        ListQuery(
            relationshipQueries.getRelatedEntitiesForMultipleUids(
                entityUids,
                ::relationshipModelMapper
            )
        )

    /**
     * Can return rows for both ends of a link, which is why delete methods pick the row whose uid
     * equals toEntityUid. Each row carries its relationship uid and deleted flag.
     */
    override fun getRelationshipEntitiesPair(
        sourceUid: RelationshipEntityUid,
        linkUid: RelationshipEntityUid
    ): ListQuery<RelationshipEntityModel> =
        ListQuery(
            relationshipQueries.getRelationshipEntitiesPair(
                sourceUid,
                linkUid,
                ::relationshipModelMapperWithIdAndIsDeleted
            )
        )

    private fun addBatchOperations(
        entityData: List<RelationshipEntityData>,
        createOperationData: (List<RelationshipEntityData>) -> RelationshipOperationData,
        createOperation: (RelationshipOperationData) -> PushOperation
    ): List<OperationUid> = entityData
        .chunked(20)
        .map(createOperationData)
        .map(createOperation)
        .onEach { operation -> pushOperationConsumerProvider.invoke().add(operation) }
        .map { it.uid }

    /**
     * Internal access to raw table rows, with no model mapping.
     */
    internal fun selectAll(): ListQuery<RelationshipEntity> =
        ListQuery(relationshipQueries.selectAll())

    /**
     * Both ends of a link share its relationship uid, so for a link written by
     * createLocalRelationships this lists both the source row and the target row.
     */
    fun forRelationshipUid(uid: RelationshipUid): ListQuery<RelationshipEntityModel> =
        ListQuery(relationshipQueries.getByRelationshipUid(uid, ::relationshipModelMapperWithIdAndIsDeleted))

    override fun forUid(relationshipUid: RelationshipEntityUid): OneQuery<RelationshipEntity> =
        OneQuery(relationshipQueries.uid(relationshipUid))

    /**
     * Builds a row from server JSON. The relationship's creation date is used as createdOn, and
     * the row is marked neither local nor deleted.
     */
    fun toRelationship(
        entityJson: RelationshipEntitySharedJson,
        relationshipCreatedDate: AbsoluteDateTime,
        relationshipUid: RelationshipUid
    ) = RelationshipEntity(
        uid = entityJson.uid,
        createdOn = relationshipCreatedDate,
        type = entityJson.type,
        domain = entityJson.domain.toDbEnum(),
        relationshipUid = relationshipUid,
        isCreatedLocal = false,
        isDeleted = false
    )

    /**
     * Turns each target into operation data with a fresh relationship uid and isCreatedLocal set
     * to true, then splits them. A target goes to the 3LO list only when the flag is on, forge is
     * non-null and its type is onboarded. For targets A (onboarded) and B (not), with the flag on
     * and forge set, the result is ([A], [B]); with forge null it is ([], [A, B]).
     */
    private fun partition3LOEntities(
        toEntities: List<RelationshipEntityModel>,
        forge: ForgeAPIEnvironment?,
        threeLOFeatureFlag: Boolean
    ):
        Pair<List<RelationshipEntityData>, List<RelationshipEntityData>> {
        val entityData = toEntities.map {
            RelationshipEntityData(
                uid = it.uid,
                createdOn = it.createdAt,
                entityType = it.type,
                relationshipDomain = it.domain,
                relationshipUid = RelationshipUid(UUIDUtil.newUUID()),
                isCreatedLocal = true
            )
        }
        val threeLOEntities = mutableListOf<RelationshipEntityData>()
        val nonThreeLOEntities = mutableListOf<RelationshipEntityData>()
        entityData.forEach {
            if (threeLOFeatureFlag &&
                forge != null &&
                threeLOAuthentication.hasOnboardedTo3LO(it.entityType)
            ) {
                threeLOEntities.add(it)
            } else {
                nonThreeLOEntities.add(it)
            }
        }

        return threeLOEntities to nonThreeLOEntities
    }

    /**
     * Builds a 3LO create whose path comes from getSyncAddPath and whose host is always FORGE,
     * then queues it and returns its uid. Its callback forwards downstream updates to the consumer
     * current at call time.
     */
    private fun create3LOCreateRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        fromType: RelationshipEntityType,
        fromDomain: RelationshipDomain,
        createdOn: AbsoluteDateTime,
        entities: List<RelationshipEntityData>,
        forge: ForgeAPIEnvironment,
    ): OperationUid {
        val operationData = RelationshipOperationData(
            fromUid = fromUid,
            fromType = fromType,
            fromDomain = fromDomain,
            createdOn = createdOn,
            entities = entities,
            apiPath = threeLOAuthentication.getSyncAddPath(
                projectId = projectUid.uidString,
                forge = forge
            ),
            apiHost = APIHost.FORGE
        )
        val operation = Default3LOCreateRelationshipOperation(
            metadata = operationData,
            localizedDescription = description,
            repository = this,
            projectDownloadSyncStateRepository = projectDownloadSyncStateRepository,
            updateDownstreamDeletes = { updateOperation ->
                pushOperationConsumerProvider.invoke().updateDownstreamOperation(updateOperation)
            }
        )
        pushOperationConsumerProvider.invoke().add(operation)
        return operation.uid
    }

    /**
     * Only builds the 3LO delete, with a path from getSyncDeletePath. Callers queue it themselves
     * after choosing between it and a legacy operation.
     */
    private fun create3LODeleteRelationship(
        description: String,
        fromUid: RelationshipEntityUid,
        toEntityUid: RelationshipEntityUid,
        forge: ForgeAPIEnvironment
    ): Default3LODeleteRelationshipOperation {
        return Default3LODeleteRelationshipOperation(
            localizedDescription = description,
            sourceUid = fromUid,
            linkedUid = toEntityUid,
            apiPath = threeLOAuthentication.getSyncDeletePath(
                projectId = projectUid.uidString,
                forge = forge
            ),
            apiHost = APIHost.FORGE,
            repository = this,
            projectDownloadSyncStateRepository = projectDownloadSyncStateRepository
        )
    }

    /**
     * Shared create path. Legacy operations are queued before 3LO ones, each group in chunks of
     * 20. For example, 45 legacy and 3 onboarded targets give legacy operations of 20, 20 and 5
     * targets, then one 3LO operation, and four uids returned in that order. An empty target list
     * queues nothing and returns an empty list.
     */
    private fun createTypedRelationship(
        relationshipConfig: RelationshipConfig,
        pushOperationConfig: PushOperationConfig
    ): List<OperationUid> {
        val relationshipOperations = mutableListOf<OperationUid>()
        val (threeLOEntities, nonThreeLOEntities) = partition3LOEntities(
            toEntities = relationshipConfig.toEntities,
            forge = pushOperationConfig.forge,
            threeLOFeatureFlag = pushOperationConfig.useThreeLO
        )
        val fromRelationshipId = RelationshipEntityUid(relationshipConfig.fromUid)
        if (nonThreeLOEntities.isNotEmpty()) {
            // 3LO operations are queued only after this block, so a throw here leaves nothing
            // queued by this call.
            pushOperationConfig.exceptionIfUsingNonThreeLO?.let { throw it }
            nonThreeLOEntities.chunked(20).forEach {
                // Meeting and correspondence creates set no oldApiPath, so their operation data
                // carries an empty path.
                val operationData = RelationshipOperationData(
                    fromUid = fromRelationshipId,
                    fromType = relationshipConfig.fromType,
                    fromDomain = relationshipConfig.fromDomain,
                    createdOn = relationshipConfig.createdOn,
                    entities = it,
                    apiPath = pushOperationConfig.oldApiPath.orEmpty(),
                    apiHost = pushOperationConfig.apiHost
                )
                // Looks up the consumer only when an operation calls back, so updates reach the
                // consumer current at that time.
                val updateDownstreamOperationsFun: ((PushOperation) -> Boolean) -> Unit = { updateOperation ->
                    pushOperationConsumerProvider.invoke().updateDownstreamOperation(updateOperation)
                }
                // The schedule, RFI, meeting, correspondence and asset creates supply their own
                // operation class here; photo and form creates fall back to
                // DefaultCreateRelationshipOperation.
                val operation = pushOperationConfig.customOperationCreator?.invoke(
                    pushOperationConfig.description, operationData, updateDownstreamOperationsFun
                ) ?: DefaultCreateRelationshipOperation(
                    metadata = operationData,
                    localizedDescription = pushOperationConfig.description,
                    repository = this,
                    updateDownstreamDeletes = updateDownstreamOperationsFun
                )
                pushOperationConsumerProvider.invoke().add(operation)
                relationshipOperations.add(operation.uid)
            }
        }
        // threeLOEntities is already empty when forge is null, because the partition requires
        // forge; the let only supplies a non-null forge.
        pushOperationConfig.forge?.let { forge ->
            if (threeLOEntities.isNotEmpty()) {
                threeLOEntities.chunked(20).forEach {
                    relationshipOperations.add(
                        create3LOCreateRelationship(
                            description = pushOperationConfig.description,
                            fromUid = fromRelationshipId,
                            fromType = relationshipConfig.fromType,
                            fromDomain = relationshipConfig.fromDomain,
                            createdOn = relationshipConfig.createdOn,
                            entities = it,
                            forge = forge
                        )
                    )
                }
            }
        }
        // Returned as a read-only copy of the collected uids.
        return relationshipOperations.toList()
    }
}
