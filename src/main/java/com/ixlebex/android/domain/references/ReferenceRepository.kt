/*
 * Routes reference links between project objects to one of two stores, chosen by the project mode:
 * BUILD projects use the relationship and link repositories, and IXLEBEX projects use the legacy
 * reference repository. Callers describe each write as one of the nested CreateReferencesRequest
 * or DeleteReferenceRequest subclasses. Each subclass fixes its referrer type and can override
 * objectIdentifierInput, which the two description lambdas pass to the sync-operation string
 * provider. Lookup methods return Rx streams, either of referenced uids (filtered by entitlement
 * in BUILD mode) or of the referenced RFIs, issues, assets, systems and documents. Most
 * repositories are passed in as functions and invoked at each use, so the class holds no
 * repository instance and no mutable state of its own.
 */
package com.ixlebex.android.domain.references

import com.ixlebex.android.domain.acsRfi.PGRfiListAndMissingCount
import com.ixlebex.android.domain.assets.AssetsReferencePickerRepository
import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.issues.IssueListAndMissingCount
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.utils.ObjectIdentifierComponent
import com.ixlebex.android.domain.utils.ObjectIdentifierInput
import com.ixlebex.android.domain.utils.ObjectType
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.domain.utils.toIdentifierType
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.LinkUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiHiddenFilesRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.observableList

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import java.time.Instant

import timber.log.Timber

/**
 * The repository-typed parameters are functions called at every use, so repositories are obtained
 * per call rather than held. projectMode selects the BUILD or IXLEBEX path in every public read
 * and write. projectUid scopes the legacy calls and the project id given to hidden-file documents.
 */
class ReferenceRepository(
    private val projectMode: ProjectMode,
    private val projectUid: ProjectUid,
    private val pgfRefRepo: () -> RelationshipRepository,
    internal val userRepository: () -> com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository,
    internal val roleRepository: () -> RoleRepository,
    internal val companyRepository: () -> CompanyRepository,
    private val issueRepository: () -> GGIssueRepository,
    internal val issueTypeRepository: () -> GGIssueTypeRepository,
    private val assetsReferencePickerRepository: () -> AssetsReferencePickerRepository,
    private val rfiRepository: () -> RfiRepository,
    private val pgUserRepository: () -> UserRepository,
    private val documentRepository: () -> DocumentRepository,
    private val hiddenFilesRepository: () -> RfiHiddenFilesRepository,
    private val linkRepository: () -> LinkRepository,
    private val legacyRepo: PGLegacyReferenceRepository,
    private val syncOperationStringProvider: () -> SyncOperationStringProvider,
    internal val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val entitlementsProvider: EntitlementsProvider
) {

    /**
     * Pairs a referenced object's uid with its type. In BUILD mode the type selects the
     * relationship type and domain; in IXLEBEX mode it is passed unchanged to the legacy
     * repository.
     */
    data class ReferenceItem(
        val referenceUid: String,
        val referenceType: ReferenceType
    )

    /**
     * The private constructor means only the nested subclasses can extend this class, and each
     * subclass fixes referrerType. Because the class is abstract rather than sealed, the when
     * block in createPGFReferences does not force a branch for a new subclass. A subclass added
     * without a branch writes nothing in BUILD mode.
     */
    abstract class CreateReferencesRequest private constructor(val referrerType: ReferrerType) {
        abstract val referrerUid: String
        abstract val references: List<ReferenceItem>
        /**
         * Every relationship model built from a request is stamped with this one timestamp, so all
         * references in a request share a creation time.
         */
        abstract val createdAt: AbsoluteDateTime

        data class AcsIssue(
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime
        ) : CreateReferencesRequest(ReferrerType.ISSUE)

        data class AcsRfi(
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime
        ) : CreateReferencesRequest(ReferrerType.RFI)

        data class Asset(
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime
        ) : CreateReferencesRequest(ReferrerType.ASSET)

        data class AssetSystem(
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime
        ) : CreateReferencesRequest(ReferrerType.ASSET_SYSTEM)

        /**
         * fieldReportTypeUid travels with the referrer to createFormRelationship.
         */
        data class FieldReport(
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime,
            val fieldReportTypeUid: String
        ) : CreateReferencesRequest(ReferrerType.FIELD_REPORT)

        /**
         * referrerUid identifies the item and formUid names the form holding it; both reach
         * createFormItemRelationship, while only formUid identifies the referrer in sync
         * descriptions.
         */
        data class FieldReportItem(
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime,
            val formUid: String,
            val fieldReportTypeUid: String
        ) : CreateReferencesRequest(ReferrerType.FIELD_REPORT_ITEM) {
            override fun objectIdentifierInput(): ObjectIdentifierInput {
                return ObjectIdentifierInput.Child(
                    ObjectIdentifierComponent(ObjectType.FIELD_REPORT, formUid)
                )
            }
        }

        /**
         * links are written through the link repository before the type switch runs; for this type
         * the references list only shapes the description string.
         */
        data class Markup(
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime,
            val links: List<PgbsLink>
        ) : CreateReferencesRequest(ReferrerType.MARKUP) {
            /**
             * The same referrerUid fills both the sheet component and the markup component of the
             * identifier.
             */
            override fun objectIdentifierInput(): ObjectIdentifierInput {
                return ObjectIdentifierInput.ParentChild(
                    ObjectIdentifierComponent(ObjectType.SHEET, referrerUid),
                    ObjectIdentifierComponent(ObjectType.MARKUP, referrerUid)
                )
            }
        }

        /**
         * Meeting and MeetingItem have empty branches in createPGFReferences, so BUILD mode writes
         * nothing for them; in IXLEBEX mode they are stored like any other request.
         */
        data class Meeting(
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime
        ) : CreateReferencesRequest(ReferrerType.MEETING)

        data class MeetingItem(
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime
        ) : CreateReferencesRequest(ReferrerType.MEETING_ITEM)

        data class Photo(
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime
        ) : CreateReferencesRequest(ReferrerType.PHOTO)

        /**
         * referrerUid is the composite "<scheduleUid>-<activityId>". The secondary constructors
         * keep the three fields consistent, so callers can supply either the parts or the
         * composite.
         */
        data class ScheduleActivity(
            val scheduleUid: String,
            val activityId: String,
            override val referrerUid: String,
            override val references: List<ReferenceItem>,
            override val createdAt: AbsoluteDateTime
        ) : CreateReferencesRequest(ReferrerType.SCHEDULE_ACTIVITY) {
            /**
             * Builds the composite from its parts; for example, scheduleUid "s1" and activityId
             * "42" give referrerUid "s1-42".
             */
            constructor(
                scheduleUid: String,
                activityId: String,
                references: List<ReferenceItem>,
                createdAt: AbsoluteDateTime
            ) : this(scheduleUid, activityId, "$scheduleUid-$activityId", references, createdAt)

            /**
             * Splits at the last "-", so "a-b-42" yields scheduleUid "a-b" and activityId "42". An
             * activity id that itself contains "-" does not round-trip.
             */
            constructor(
                referrerUid: String,
                references: List<ReferenceItem>,
                createdAt: AbsoluteDateTime
            ) : this(scheduleUidOf(referrerUid), activityIdOf(referrerUid), referrerUid, references, createdAt)

            /**
             * Rebuilds the child id from scheduleUid and activityId rather than reading
             * referrerUid, so the two agree only when the fields were built consistently.
             */
            override fun objectIdentifierInput(): ObjectIdentifierInput {
                return ObjectIdentifierInput.ParentChild(
                    ObjectIdentifierComponent(ObjectType.SCHEDULE, scheduleUid),
                    ObjectIdentifierComponent(ObjectType.SCHEDULE_ACTIVITY, "$scheduleUid-$activityId")
                )
            }
        }

        /**
         * Default for most referrers: a single child component whose type comes from
         * referrerType.toIdentifierType() and whose id is referrerUid.
         */
        open fun objectIdentifierInput(): ObjectIdentifierInput {
            return ObjectIdentifierInput.Child(
                ObjectIdentifierComponent(referrerType.toIdentifierType(), referrerUid)
            )
        }
    }

    /**
     * Mirrors CreateReferencesRequest for removing one reference at a time. The same
     * private-constructor and non-sealed rules apply, so a new subclass needs its own branch in
     * deletePGFReferences.
     */
    abstract class DeleteReferenceRequest private constructor(val referrerType: ReferrerType) {
        abstract val referrerUid: String
        abstract val reference: ReferenceItem

        data class AcsIssue(
            override val referrerUid: String,
            override val reference: ReferenceItem
        ) : DeleteReferenceRequest(ReferrerType.ISSUE)

        data class AcsRfi(
            override val referrerUid: String,
            override val reference: ReferenceItem
        ) : DeleteReferenceRequest(ReferrerType.RFI)

        data class Asset(
            override val referrerUid: String,
            override val reference: ReferenceItem
        ) : DeleteReferenceRequest(ReferrerType.ASSET)

        data class AssetSystem(
            override val referrerUid: String,
            override val reference: ReferenceItem
        ) : DeleteReferenceRequest(ReferrerType.ASSET_SYSTEM)

        /**
         * fieldReportTypeUid is passed through to deleteFormRelationship.
         */
        data class FieldReport(
            override val referrerUid: String,
            override val reference: ReferenceItem,
            val fieldReportTypeUid: String
        ) : DeleteReferenceRequest(ReferrerType.FIELD_REPORT)

        /**
         * formUid and referrerUid together look up the relationship id that
         * deleteFormItemRelationship removes.
         */
        data class FieldReportItem(
            override val referrerUid: String,
            override val reference: ReferenceItem,
            val formUid: String,
            val fieldReportTypeUid: String
        ) : DeleteReferenceRequest(ReferrerType.FIELD_REPORT_ITEM) {
            override fun objectIdentifierInput(): ObjectIdentifierInput {
                return ObjectIdentifierInput.Child(
                    ObjectIdentifierComponent(ObjectType.FIELD_REPORT, formUid)
                )
            }
        }

        /**
         * pgbsLinkUid decides how the link is removed: with a value, the link is deleted by that
         * id; when null, it is deleted by annotation uid plus referenced uid.
         */
        data class Markup(
            override val referrerUid: String,
            override val reference: ReferenceItem,
            val pgbsLinkUid: String? = null
        ) : DeleteReferenceRequest(ReferrerType.MARKUP) {
            override fun objectIdentifierInput(): ObjectIdentifierInput {
                return ObjectIdentifierInput.ParentChild(
                    ObjectIdentifierComponent(ObjectType.SHEET, referrerUid),
                    ObjectIdentifierComponent(ObjectType.MARKUP, referrerUid)
                )
            }
        }

        data class Meeting(
            override val referrerUid: String,
            override val reference: ReferenceItem
        ) : DeleteReferenceRequest(ReferrerType.MEETING)

        data class MeetingItem(
            override val referrerUid: String,
            override val reference: ReferenceItem
        ) : DeleteReferenceRequest(ReferrerType.MEETING_ITEM)

        data class Photo(
            override val referrerUid: String,
            override val reference: ReferenceItem
        ) : DeleteReferenceRequest(ReferrerType.PHOTO)

        /**
         * Follows the same composite-uid rules as CreateReferencesRequest.ScheduleActivity.
         */
        data class ScheduleActivity(
            val scheduleUid: String,
            val activityId: String,
            override val referrerUid: String,
            override val reference: ReferenceItem
        ) : DeleteReferenceRequest(ReferrerType.SCHEDULE_ACTIVITY) {
            constructor(
                scheduleUid: String,
                activityId: String,
                reference: ReferenceItem
            ) : this(scheduleUid, activityId, "$scheduleUid-$activityId", reference)

            /**
             * Splits the composite at the last "-"; for example, "s1-42" gives "s1" and "42".
             */
            constructor(
                referrerUid: String,
                reference: ReferenceItem
            ) : this(scheduleUidOf(referrerUid), activityIdOf(referrerUid), referrerUid, reference)

            override fun objectIdentifierInput(): ObjectIdentifierInput {
                return ObjectIdentifierInput.ParentChild(
                    ObjectIdentifierComponent(ObjectType.SCHEDULE, scheduleUid),
                    ObjectIdentifierComponent(ObjectType.SCHEDULE_ACTIVITY, "$scheduleUid-$activityId")
                )
            }
        }

        open fun objectIdentifierInput(): ObjectIdentifierInput {
            return ObjectIdentifierInput.Child(
                ObjectIdentifierComponent(referrerType.toIdentifierType(), referrerUid)
            )
        }
    }

    companion object {
        /**
         * Written into every Document built from a hidden file, so those can be told apart from
         * documents returned by the document repository.
         */
        const val DOCUMENT_HIDDEN_FILE = "document-hidden-file"
        /**
         * Maximum number of references sent in one createIssueRelationship call; issue requests
         * are split into chunks of this size.
         */
        const val CREATE_REFERENCES_CHUNK_SIZE = 10

        // A schedule activity referrer uid has the form "<scheduleUid>-<activityId>"
        private fun scheduleUidOf(referrerUid: String): String {
            // Only a "-" after the first character splits the uid: "s1-42" yields "s1", while "42"
            // or "-42" yield an empty schedule uid.
            return referrerUid.lastIndexOf("-").let { index ->
                if (index > 0) {
                    referrerUid.substring(0, index)
                } else {
                    ""
                }
            }
        }
        /**
         * Returns everything after the last "-", so "s1-42" yields "42". When scheduleUidOf finds
         * no split, this also returns empty.
         */
        private fun activityIdOf(referrerUid: String): String {
            return referrerUid.lastIndexOf("-").let { index ->
                if (index > 0) {
                    referrerUid.substring(index + 1)
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Picks the description by reference count: none gives an empty string, one names that
     * reference's uid, and more pass the count with the first reference's type. For example, three
     * photos produce the count form with 3.
     */
    private val getCreateReferenceDescriptionString: (CreateReferencesRequest) -> String = {
        when (it.references.size) {
            0 -> ""
            1 -> syncOperationStringProvider().getAddReferenceString(it.references[0].referenceType, it.references[0].referenceUid, it.objectIdentifierInput())
            else -> syncOperationStringProvider().getAddReferenceString(it.references[0].referenceType, it.references.size, it.objectIdentifierInput())
        }
    }

    /**
     * A delete request always holds exactly one reference, so the description always names that
     * reference's type and uid.
     */
    private val getDeleteReferenceDescriptionString: (DeleteReferenceRequest) -> String = {
        syncOperationStringProvider().getDeleteReferenceString(it.reference.referenceType, it.reference.referenceUid, it.objectIdentifierInput())
    }

    /**
     * Streams RFIs for the given uids alongside the project's users. combineLatest waits until
     * both sources have emitted once, then reruns RfiCombiner whenever either one emits again.
     */
    fun getReferencedRfis(rfiUids: List<String>): Observable<PGRfiListAndMissingCount> {
        val rfiModelsObservable = rfiRepository()
            .rfiListModelsForUids(rfiUids.map { RfiUid(it) })
            .observableList()

        // Removed users are requested too, so users no longer active in the project still appear
        // in the lookup map.
        val users = pgUserRepository().getUsers(includeRemovedUsers = true)

        // Keys users by uid for lookup; if two users share a uid, the later one in the list wins.
        val usersObservable = users
            .map { userList -> userList.associateBy { it.uid } }
            .toObservable()

        return Observable.combineLatest(
            rfiModelsObservable,
            usersObservable,
            RfiCombiner(rfiUids, this)
        )
    }

    /**
     * Returns every referenced uid for the referrer. The BUILD path drops entities whose type
     * lacks an entitlement; the legacy path returns the legacy repository's list as it is.
     */
    fun getReferenceIds(referrerUid: String): Flowable<List<String>> {
        return when (projectMode) {
            ProjectMode.BUILD -> getPgfReferenceIds(referrerUid)
            ProjectMode.IXLEBEX -> legacyRepo.getReferenceUids(projectUid, referrerUid)
        }
    }

    /**
     * Same as the single-argument form but limited to one reference type. In BUILD mode the type
     * is mapped to a relationship type, and the results are also de-duplicated.
     */
    fun getReferenceIds(referrerUid: String, type: ReferenceType): Flowable<List<String>> {
        return when (projectMode) {
            ProjectMode.BUILD -> getPgfReferenceIds(referrerUid, type)
            ProjectMode.IXLEBEX -> legacyRepo.getReferenceUids(projectUid, referrerUid, type)
        }
    }

    /**
     * Returns uids of entities related to one field of a form, keeping only the given type and
     * preserving the order the repository emits them in.
     */
    fun getFormItemReferences(
        fromFormUid: String,
        fromFieldSchemaUid: String,
        type: RelationshipEntityType
    ): Flowable<List<String>> {
        return pgfRefRepo().getFormItemRelatedEntities(fromFormUid, fromFieldSchemaUid)
            .flowableList()
            .map { entities ->
                entities.filter { it.type == type }.map { it.uid.uidString }
            }
    }

    /**
     * Maps each form template related to the category back to that category, so callers can find a
     * template's category by its uid.
     */
    fun mapFormTemplateUidsToAssetCategories(
        assetCategoryModel: GGAssetCategoryModel
    ): Map<String, GGAssetCategoryModel> {
        val ret = mutableMapOf<String, GGAssetCategoryModel>()
        val globalUid = assetCategoryModel.globalUid?.uidString ?: ""

        // The related entities are collected with list() and iterated here, so the method returns
        // a finished map rather than a stream. Each key is the entity uid with the form-template
        // URN prefix removed; a uid lacking that exact prefix is used whole, and templates that
        // reduce to the same key collapse into one entry.
        pgfRefRepo()
            .getRelatedEntitiesForType(
                RelationshipEntityUid(globalUid),
                RelationshipEntityType.FORM_TEMPLATE
            )
            .list()
            .forEach { entityModel ->
                ret[entityModel.uid.uidString.removePrefix("urn:adsk:form.template:")] =
                    assetCategoryModel
            }
        return ret
    }

    /**
     * relationshipUid defaults to a fresh value per call. The form, form item, RFI and issue
     * branches stamp that single value on every model they build. forge matters only in BUILD
     * mode, and several branches stop without it.
     */
    fun createReferences(
        request: CreateReferencesRequest,
        legacyPushReferences: () -> Unit,
        relationshipUid: RelationshipUid = RelationshipUid(),
        forge: ForgeAPIEnvironment? = null
    ) {
        // BUILD projects write relationships through the relationship, link and forge paths.
        // IXLEBEX projects store each reference in the legacy repository and run the caller's
        // push callback.
        when (projectMode) {
            // The description lambda is passed rather than a ready string, so each branch builds
            // the description only when it actually writes.
            ProjectMode.BUILD -> createPGFReferences(request, getCreateReferenceDescriptionString, relationshipUid, forge)
            ProjectMode.IXLEBEX -> createLegacyReferences(request, legacyPushReferences)
        }
    }

    /**
     * Removes a single reference. In BUILD mode the relationship or link repository deletes it; in
     * IXLEBEX mode the legacy repository deletes it and then legacyPushDeletion runs once.
     */
    fun deleteReference(
        request: DeleteReferenceRequest,
        legacyPushDeletion: () -> Unit,
        forge: ForgeAPIEnvironment? = null
    ) {
        when (projectMode) {
            ProjectMode.BUILD -> deletePGFReferences(request, getDeleteReferenceDescriptionString, forge)
            ProjectMode.IXLEBEX -> deleteLegacyReferences(request, legacyPushDeletion)
        }
    }

    /**
     * Wraps each uid as an issue uid and maps every emitted list through IssuesResultMapper, which
     * receives the requested uids and this repository.
     */
    fun getReferencedIssues(issueUids: List<String>): Flowable<IssueListAndMissingCount> {
        return issueRepository()
            .getIssues(issueUids.map { GGIssueUid(it) }).flowableList()
            .map(IssuesResultMapper(issueUids, this))
    }

    /**
     * Same pattern for assets: the picker repository resolves the wrapped uids, and
     * AssetsResultMapper receives the requested uid list.
     */
    fun getReferencedAssets(assetUids: List<String>): Observable<AssetListAndMissingCount> {
        return assetsReferencePickerRepository().getReferencedAssets(
            assetUids.map { AssetUid(it) }
        )
            .map(AssetsResultMapper(assetUids))
    }

    /**
     * Works like getReferencedAssets, but for asset systems, using AssetSystemsResultMapper.
     */
    fun getReferencedAssetSystems(systemUids: List<String>): Observable<AssetListAndMissingCount> {
        return assetsReferencePickerRepository().getReferencedSystems(
            systemUids.map { AssetSystemUid(it) }
        )
            .map(AssetSystemsResultMapper(systemUids))
    }

    fun getReferencedDocuments(documentUids: List<String>): Flowable<DocumentListAndMissingCount> {
        // This needs to work on three cases - the document is REFERENCED by LIneageUrn or UID,
        //  if the document is a Hidden File, and if the document has been PERMANENT REMOVED
        return documentRepository().fetchByUidsOrUrnsIncludingDeleted(documentUids).map { regularDocuments ->

            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_RFI_HIDDEN_FILES_SYNC)) {
                // Hidden Files need to exclude the ones that are loaded
                val foundUrns = regularDocuments.map { it.lineageUrn }
                // Only the lineage URNs of found documents are subtracted; every other requested
                // value is sent to the hidden-file lookup.
                val documentsToLookup = documentUids.minus(foundUrns.toSet()).filterNotNull()

                // Hidden files are collected with list() and converted one by one into Document
                // objects. Each file's list position becomes the numeric argument, so the first
                // hidden file gets 0.
                val hiddenDocuments = hiddenFilesRepository()
                    .getItemsByUrn(documentsToLookup)
                    .list().mapIndexed { index, hiddenFileModel ->
                        val friendlyName = hiddenFileModel.name?.let { it.substring(it.indexOf(".") + 1) } ?: "PDF"
                        // A createTime containing "0000" gets a ":" inserted before its last two
                        // characters before AbsoluteDateTime parses it; for example, a value
                        // ending "+0000" ends "+00:00". Empty, null or other values fall back to
                        // the current instant.
                        val time =
                            hiddenFileModel.createTime?.let {
                                if (it.isNotEmpty() && it.contains("0000")) {
                                    val my = it.substring(0, it.length - 2) + ":" + it.substring(it.length - 2)
                                    AbsoluteDateTime(my).instant
                                } else {
                                    Instant.now()
                                }
                            } ?: Instant.now()
                        val fileNamespace = Document.Namespace.DOCUMENTS
                        val docId = hiddenFileModel.id.uidString
                        val createUser = hiddenFileModel.createUserId ?: ""
                        val projectId = projectUid.uidString
                        val displayName = hiddenFileModel.name ?: ""
                        val fileName = friendlyName
                        val lineageUrn = hiddenFileModel.lineageUrn
                        // Each hidden file becomes a BUILD-mode FILE document in the documents
                        // namespace. The parsed time fills both time arguments,
                        // DOCUMENT_HIDDEN_FILE is its marker, and its lineage URN is carried over.
                        Document(
                            ProjectMode.BUILD,
                            docId,
                            null,
                            null,
                            "",
                            createUser,
                            index.toLong(),
                            projectId,
                            fileName,
                            Document.Type.FILE,
                            time,
                            time,
                            fileNamespace,
                            displayName,
                            DOCUMENT_HIDDEN_FILE,
                            null,
                            emptyList(),
                            lineageUrn,
                            null
                        )
                    }
                // Hidden documents are appended after the regular ones, and the count is the
                // requested size minus the number of regular documents; for example, 5 requested
                // and 3 regular give 2.
                DocumentListAndMissingCount(
                    regularDocuments.plus(hiddenDocuments),
                    documentUids.size - regularDocuments.size
                )
            } else {
                // With the flag off, no hidden-file lookup runs; for example, 4 requested and 4
                // found give a count of 0.
                DocumentListAndMissingCount(regularDocuments, documentUids.size - regularDocuments.size)
            }
        }
    }

    /**
     * Each emission keeps only entities whose type maps to an existing entitlement, then reduces
     * them to uid strings.
     */
    private fun getPgfReferenceIds(referrerUid: String): Flowable<List<String>> {
        return pgfRefRepo()
            .getRelatedEntities(RelationshipEntityUid(referrerUid))
            .flowableList()
            .map {
                it.filter {
                    entitlementsProvider.entitlementExists(it.type.toEntitlement())
                }.map { it.uid.uidString }
            }
    }

    private fun getPgfReferenceIds(
        referrerUid: String,
        type: ReferenceType
    ): Flowable<List<String>> {
        return pgfRefRepo()
            .getRelatedEntitiesForType(
                RelationshipEntityUid(referrerUid),
                type.toRelationshipType()
            ).flowableList()
            .map {
                // A fresh set per emission keeps the first entity for each uid and drops later
                // duplicates before the entitlement filter, so two relationships to the same
                // entity yield one uid.
                val seen = hashSetOf<RelationshipEntityUid>()
                it.filter { seen.add(it.uid) }
                    .filter { entitlementsProvider.entitlementExists(it.type.toEntitlement()) }
                    .map { it.uid.uidString }
            }
    }

    /**
     * Creates one link per entry in request.links, each tied to the markup's annotation uid and
     * carrying the same description. An empty list creates nothing.
     */
    private fun createPgbsLink(
        request: CreateReferencesRequest.Markup,
        getCreateDescriptionString: (CreateReferencesRequest) -> String
    ) {
        request.links.forEach {
            linkRepository().createLink(
                getCreateDescriptionString(request),
                it,
                AnnotationUid(request.referrerUid)
            )
        }
    }

    /**
     * Writes the BUILD-mode relationships for a request. Markup links are created before the type
     * switch; every other type goes to its own relationship call, with one model per reference.
     */
    private fun createPGFReferences(
        request: CreateReferencesRequest,
        getCreateDescriptionString: (CreateReferencesRequest) -> String,
        relationshipUid: RelationshipUid,
        forge: ForgeAPIEnvironment?
    ) {
        // Markup is handled here, which is why its branch in the switch below is empty.
        if (request is CreateReferencesRequest.Markup) {
            createPgbsLink(request, getCreateDescriptionString)
        }
        when (request) {
            is CreateReferencesRequest.FieldReport -> {
                // Field reports pass forge through whether or not it is null; this branch makes no
                // forge check.
                pgfRefRepo().createFormRelationship(
                    getCreateDescriptionString(request),
                    request.referrerUid,
                    request.createdAt,
                    request.references.map {
                        RelationshipEntityModel(
                            uid = RelationshipEntityUid(it.referenceUid),
                            createdAt = request.createdAt,
                            type = it.referenceType.toRelationshipType(),
                            domain = it.referenceType.toRelationshipDomain(),
                            isCreatedLocal = true,
                            relationshipUid = relationshipUid
                        )
                    },
                    request.fieldReportTypeUid,
                    forge
                )
            }
            is CreateReferencesRequest.FieldReportItem -> {
                // Both the form uid and the item's referrerUid go to the repository, identifying
                // the item within its form.
                pgfRefRepo().createFormItemRelationship(
                    getCreateDescriptionString(request),
                    request.formUid,
                    request.referrerUid,
                    request.createdAt,
                    request.references.map {
                        RelationshipEntityModel(
                            uid = RelationshipEntityUid(it.referenceUid),
                            createdAt = request.createdAt,
                            type = it.referenceType.toRelationshipType(),
                            domain = it.referenceType.toRelationshipDomain(),
                            isCreatedLocal = true,
                            relationshipUid = relationshipUid
                        )
                    },
                    request.fieldReportTypeUid,
                    forge
                )
            }
            is CreateReferencesRequest.AcsRfi -> {
                // RFI, issue, asset and asset system relationships need forge: without it, the
                // branch logs an error and returns without writing.
                if (forge == null) {
                    Timber.e("Forge wasn't passed, Rfi cannot create the reference")
                    return
                }

                pgfRefRepo().createRfiRelationship(
                    getCreateDescriptionString(request),
                    request.referrerUid,
                    request.createdAt,
                    request.references.map {
                        RelationshipEntityModel(
                            uid = RelationshipEntityUid(it.referenceUid),
                            createdAt = request.createdAt,
                            type = it.referenceType.toRelationshipType(),
                            domain = it.referenceType.toRelationshipDomain(),
                            isCreatedLocal = true,
                            relationshipUid = relationshipUid
                        )
                    },
                    forge
                )
            }
            is CreateReferencesRequest.Meeting, is CreateReferencesRequest.MeetingItem -> {
            }
            is CreateReferencesRequest.AcsIssue -> {
                if (forge == null) {
                    Timber.e("Forge wasn't passed, Issue cannot create the reference")
                    return
                }

                // Issue references go out in chunks of CREATE_REFERENCES_CHUNK_SIZE, so 23
                // references make three calls with 10, 10 and 3 models. Every call receives the
                // whole request's description, so all three carry the count 23; an empty list
                // makes no call.
                request.references.chunked(CREATE_REFERENCES_CHUNK_SIZE).forEach { chunk ->
                    pgfRefRepo().createIssueRelationship(
                        getCreateDescriptionString(request),
                        RelationshipEntityUid(request.referrerUid),
                        request.createdAt,
                        chunk.map {
                            RelationshipEntityModel(
                                uid = RelationshipEntityUid(it.referenceUid),
                                createdAt = request.createdAt,
                                type = it.referenceType.toRelationshipType(),
                                domain = it.referenceType.toRelationshipDomain(),
                                relationshipUid = relationshipUid,
                                isCreatedLocal = true
                            )
                        },
                        forge
                    )
                }
            }
            is CreateReferencesRequest.Asset -> {
                if (forge == null) {
                    Timber.e("Forge wasn't passed, cannot create Asset reference")
                    return
                }

                pgfRefRepo().createAssetRelationship(
                    getCreateDescriptionString(request),
                    request.referrerUid,
                    request.createdAt,
                    request.references.map {
                        RelationshipEntityModel(
                            uid = RelationshipEntityUid(it.referenceUid),
                            createdAt = request.createdAt,
                            type = it.referenceType.toRelationshipType(),
                            domain = it.referenceType.toRelationshipDomain(),
                            isCreatedLocal = true
                        )
                    },
                    forge
                )
            }
            is CreateReferencesRequest.Photo -> {
                // Photos, like field reports, are written whether or not forge is null.
                pgfRefRepo().createPhotoRelationship(
                    getCreateDescriptionString(request),
                    request.referrerUid,
                    request.createdAt,
                    request.references.map {
                        RelationshipEntityModel(
                            uid = RelationshipEntityUid(it.referenceUid),
                            createdAt = request.createdAt,
                            type = it.referenceType.toRelationshipType(),
                            domain = it.referenceType.toRelationshipDomain(),
                            isCreatedLocal = true
                        )
                    },
                    forge
                )
            }
            is CreateReferencesRequest.Markup -> {
                // handled by createPgbsLink above
            }
            is CreateReferencesRequest.ScheduleActivity -> {
                // Without forge, this branch writes nothing and logs nothing, unlike the RFI and
                // asset branches.
                if (forge != null) {
                    pgfRefRepo().createScheduleActivityRelationship(
                        getCreateDescriptionString(request),
                        request.scheduleUid,
                        request.activityId,
                        request.createdAt,
                        request.references.map {
                            RelationshipEntityModel(
                                uid = RelationshipEntityUid(it.referenceUid),
                                createdAt = request.createdAt,
                                type = it.referenceType.toRelationshipType(),
                                domain = it.referenceType.toRelationshipDomain(),
                                isCreatedLocal = true
                            )
                        },
                        forge
                    )
                }
            }
            is CreateReferencesRequest.AssetSystem -> {
                if (forge == null) {
                    Timber.e("Forge wasn't passed, cannot create Asset System reference")
                    return
                }

                pgfRefRepo().createAssetSystemRelationship(
                    getCreateDescriptionString(request),
                    request.referrerUid,
                    request.createdAt,
                    request.references.map {
                        RelationshipEntityModel(
                            uid = RelationshipEntityUid(it.referenceUid),
                            createdAt = request.createdAt,
                            type = it.referenceType.toRelationshipType(),
                            domain = it.referenceType.toRelationshipDomain(),
                            isCreatedLocal = true
                        )
                    },
                    forge
                )
            }
        }
    }

    /**
     * Creates each reference in the legacy repository and calls legacyPushReferences after every
     * one, so three references mean three pushes and an empty list means none.
     */
    private fun createLegacyReferences(
        request: CreateReferencesRequest,
        legacyPushReferences: () -> Unit
    ) {
        request.references.forEach {
            legacyRepo.createReference(
                projectUid,
                request.referrerType,
                request.referrerUid,
                it.referenceType,
                it.referenceUid
            )
            legacyPushReferences()
        }
    }

    /**
     * Deletes one BUILD-mode relationship, choosing the repository call by request type; forge is
     * handled as in createPGFReferences.
     */
    private fun deletePGFReferences(
        request: DeleteReferenceRequest,
        getDescriptionString: (DeleteReferenceRequest) -> String,
        forge: ForgeAPIEnvironment?
    ) {
        when (request) {
            is DeleteReferenceRequest.FieldReport -> {
                pgfRefRepo().deleteFormRelationship(
                    getDescriptionString(request),
                    RelationshipEntityUid(request.referrerUid),
                    RelationshipEntityUid(request.reference.referenceUid),
                    request.fieldReportTypeUid,
                    forge
                )
            }
            is DeleteReferenceRequest.FieldReportItem -> {
                // The relationship id is looked up from the form uid and item uid first, so this
                // branch makes two calls on the relationship repository.
                pgfRefRepo().deleteFormItemRelationship(
                    getDescriptionString(request),
                    pgfRefRepo().getFormItemRelationshipId(request.formUid, request.referrerUid),
                    RelationshipEntityUid(request.reference.referenceUid),
                    request.fieldReportTypeUid,
                    forge
                )
            }
            is DeleteReferenceRequest.AcsRfi -> {
                // Without forge, the RFI, issue, asset and asset system deletions log an error and
                // return without deleting.
                if (forge == null) {
                    Timber.e("Forge wasn't passed, Rfi cannot delete the reference")
                    return
                }

                pgfRefRepo().deleteRfiRelationship(
                    getDescriptionString(request),
                    RelationshipEntityUid(request.referrerUid),
                    RelationshipEntityUid(request.reference.referenceUid),
                    forge
                )
            }
            is DeleteReferenceRequest.Meeting,
            is DeleteReferenceRequest.MeetingItem -> {
            }
            is DeleteReferenceRequest.AcsIssue -> {
                if (forge == null) {
                    Timber.e("Forge wasn't passed, Issue cannot create the reference")
                    return
                }

                pgfRefRepo().deleteIssueRelationship(
                    getDescriptionString(request),
                    RelationshipEntityUid(request.referrerUid),
                    RelationshipEntityUid(request.reference.referenceUid),
                    request.reference.referenceType.toRelationshipType(),
                    forge
                )
            }
            is DeleteReferenceRequest.Asset,
            is DeleteReferenceRequest.AssetSystem -> {
                // Assets and asset systems share one delete call, and the referrer's type is not
                // passed on.
                if (forge == null) {
                    Timber.e("Forge wasn't passed, Asset cannot delete the reference")
                    return
                }

                pgfRefRepo().deleteAssetRelationship(
                    getDescriptionString(request),
                    RelationshipEntityUid(request.referrerUid),
                    RelationshipEntityUid(request.reference.referenceUid),
                    forge
                )
            }
            is DeleteReferenceRequest.Photo -> {
                // Photo deletion proceeds even when forge is null.
                pgfRefRepo().deletePhotoRelationship(
                    getDescriptionString(request),
                    RelationshipEntityUid(request.referrerUid),
                    RelationshipEntityUid(request.reference.referenceUid),
                    forge
                )
            }
            is DeleteReferenceRequest.Markup -> {
                // Copied into a local so the null check smart-casts it for LinkUid.
                val pgbsLinkUid = request.pgbsLinkUid
                if (pgbsLinkUid == null) {
                    linkRepository().deleteLink(getDescriptionString(request), AnnotationUid(request.referrerUid), request.reference.referenceUid)
                } else {
                    linkRepository().deleteLink(getDescriptionString(request), LinkUid(pgbsLinkUid))
                }
            }
            is DeleteReferenceRequest.ScheduleActivity -> {
                // Without forge, nothing is deleted and nothing is logged; otherwise the activity
                // id and reference uid are each wrapped as relationship entity uids.
                forge?.let {
                    pgfRefRepo().deleteScheduleActivityRelationship(
                        getDescriptionString(request),
                        request.scheduleUid,
                        RelationshipEntityUid(request.activityId),
                        RelationshipEntityUid(request.reference.referenceUid),
                        forge
                    )
                }
            }
        }
    }

    /**
     * Deletes the single reference from the legacy store, then runs legacyPushDeletion exactly
     * once.
     */
    private fun deleteLegacyReferences(
        request: DeleteReferenceRequest,
        legacyPushDeletion: () -> Unit
    ) {
        legacyRepo.deleteReference(
            projectUid,
            request.referrerUid,
            request.referrerType,
            request.reference.referenceType,
            request.reference.referenceUid
        )
        legacyPushDeletion()
    }
}
