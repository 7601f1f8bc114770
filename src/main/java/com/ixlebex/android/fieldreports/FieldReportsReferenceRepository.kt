/*
 * Resolves the references held by a field report instance (photos, documents, forms, issues,
 * snapshots, tasks, assets) into domain lists, and also counts the referenced uids that could not
 * be resolved. It also writes, copies and deletes those references. Reads start from either
 * referenceRepo's id lists or the ReferenceDao asset-reference rows. Each new id list is
 * switchMapped onto a lookup in the matching repository or DAO. Most read streams subscribe on the
 * IO scheduler and observe on the UI scheduler, and several replay their last value to every
 * subscriber. Writes go through referenceRepo.createReferences or deleteReference, with a callback
 * that queues a legacy push item where one is needed, and projectMode selects between the two copy
 * paths and the photo fetch and store paths.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import android.annotation.SuppressLint
import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.forms.Status as PGStatus
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.AssetReference.AssetType
import com.ixlebex.android.dmodel.AssetReference.ReferrerType
import com.ixlebex.android.dmodel.FieldReportPhotoReferenceBundle
import com.ixlebex.android.dmodel.FieldReportReferencesBundle
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.SingleFieldReportReferenceBundle
import com.ixlebex.android.dmodel.UserOrGroupAssociation
import com.ixlebex.android.dmodel.dao.ProjectUserOrGroupDao
import com.ixlebex.android.dmodel.dao.ReferenceDao
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.assets.AssetsReferencePickerRepository
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.issues.getAssignees
import com.ixlebex.android.domain.issues.getWatchers
import com.ixlebex.android.domain.issues.toDomain
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceRepository.CreateReferencesRequest
import com.ixlebex.android.domain.references.ReferenceRepository.DeleteReferenceRequest
import com.ixlebex.android.domain.references.ReferenceRepository.ReferenceItem
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferencesWithMissingCount
import com.ixlebex.android.extensions.toAsset
import com.ixlebex.android.extensions.toPhotoModel
import com.ixlebex.android.features.issues.dao.IssueLogDao
import com.ixlebex.android.features.issues.log.TaskLogItem
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.fieldreports.pgf.SchemaReferences
import com.ixlebex.android.fieldreports.references.missingdata.AssetListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.FormDocumentListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.FormListAndMissingData
import com.ixlebex.android.fieldreports.references.missingdata.IssueListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.PhotoListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.ReferenceUidListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.SnapshotListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.TaskListAndMissingCount
import com.ixlebex.android.io.json.fieldreports.FieldReportReferenceJson
import com.ixlebex.android.photos.references.PGFormPhotoReferenceRepository.PGFieldReportReferenceRepo
import com.ixlebex.android.push.PushItemFactory
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.flowableList
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Flowables
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

/**
 * Contributed to ProjectScope as the PGFieldReportReferenceRepo binding. The injected projectUid
 * is used by addPhotos, removePhotos and createPhoto, while the other methods take a projectUid
 * string from the caller.
 */
@ContributesBinding(ProjectScope::class)
class FieldReportsReferenceRepository @Inject constructor(
    private val app: IxleBexApp,
    private val projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val photoRepo: PhotoRepository,
    private val referenceRepo: ReferenceRepository,
    private val issuesRepository: GGIssueRepository,
    private val issueTypeRepository: GGIssueTypeRepository,
    private val userRepository: UserRepository,
    private val roleRepository: RoleRepository,
    private val companyRepository: CompanyRepository,
    private val assetsReferencePickerRepository: AssetsReferencePickerRepository,
    private val documentRepo: DocumentRepository,
    @UiScheduler private val uiScheduler: Scheduler,
    @IoScheduler private val bgScheduler: Scheduler,
) : PGFieldReportReferenceRepo {
    /**
     * Queues legacy push items; it is used only inside the callbacks handed to referenceRepo and
     * in handlePushFactoryItemDelete.
     */
    private val pushItemFactory: PushItemFactory = app.pushItemFactory
    /**
     * Resolved lazily from the app's DAO factory on first use; it backs the asset-reference reads:
     * the copy outside BUILD mode, the totals, snapshots and tasks.
     */
    private val referenceDao: ReferenceDao by lazy {
        app.daoFactory.referenceDao
    }

    /**
     * Supplies the task rows that tasks() matches against the referenced uids.
     */
    val issueLogViewDao: IssueLogDao = app.daoFactory.issueLogDao

    /**
     * Field report instance rows from the Room database, used by forms() to resolve referenced
     * form uids.
     */
    private val fieldReportInsanceDao: FieldReportInstanceDao = app.pgDatabase.fieldReportInstanceDao
    /**
     * Resolved lazily; it gives the live assignee list per task that tasks() folds into its map.
     */
    private val projectUserOrGroupDao: ProjectUserOrGroupDao by lazy { app.daoFactory.projectUserOrGroupDao }

    /**
     * Copies the references of one field report instance onto another. Outside BUILD mode it reads
     * the ReferenceDao rows once, rewrites their referrer uid to destInstanceUid, and stores them
     * through insert, which also queues the legacy push. In BUILD mode it waits until the
     * document, photo, form, issue and asset streams of the source have each emitted. It then
     * takes that first combined snapshot and creates all references in one FieldReport request
     * without a legacy push. Both subscriptions end on their own after take(1), and their
     * disposables are not kept.
     */
    @SuppressLint("CheckResult")
    fun copyInstanceReferences(
        context: Context,
        projectUid: String,
        typeUid: String,
        sourceInstanceUid: String,
        destInstanceUid: String,
    ) {
        if (projectMode != ProjectMode.BUILD) {
            referenceDao.getReferences(
                projectUid,
                sourceInstanceUid,
                ReferrerType.FIELD_REPORT,
            )
                .take(1)
                .subscribe { assetReferences ->
                    // We need to map the asset references to the destination of the copy.
                    val assetReferencesCopies = assetReferences.map { assetReference ->
                        AssetReference(
                            assetReference.projectUid,
                            assetReference.referrerType,
                            destInstanceUid,
                            assetReference.assetType,
                            assetReference.assetUid
                        )
                    }

                    // With no source rows there is no create request and no legacy push.
                    if (assetReferences.isNotEmpty()) {
                        // Routing through insert means the destination gets the new references and
                        // a legacy push built from the same copied list.
                        insert(
                            references = assetReferencesCopies,
                            projectUid = projectUid,
                            typeUid = typeUid,
                            instanceUid = destInstanceUid
                        )
                    }
                }
        } else {
            // combineLatest emits only after all five sources have emitted at least once, so a
            // source that never emits holds the copy back. Each source is the stream returned by
            // the matching method below for sourceInstanceUid.
            Flowables.combineLatest(
                documents(projectUid, sourceInstanceUid),
                photos(sourceInstanceUid),
                forms(sourceInstanceUid),
                issues(sourceInstanceUid),
                assets(sourceInstanceUid),
            ) { documents, photos, forms, issues, assets ->
                val list = mutableListOf<ReferenceItem>()
                // Documents arrive as DocumentListAndMissingCount and are wrapped so they expose a
                // reference uid list like the other four. The resulting list order is documents,
                // photos, forms, issues, assets.
                addReferencesToList(
                    referenceUidListAndMissingCount = FormDocumentListAndMissingCount(documents),
                    referenceList = list,
                    referenceType = ReferenceType.DOCUMENT
                )
                addReferencesToList(
                    referenceUidListAndMissingCount = photos,
                    referenceList = list,
                    referenceType = ReferenceType.PHOTO
                )
                addReferencesToList(
                    referenceUidListAndMissingCount = forms,
                    referenceList = list,
                    referenceType = ReferenceType.FORM
                )
                addReferencesToList(
                    referenceUidListAndMissingCount = issues,
                    referenceList = list,
                    referenceType = ReferenceType.ISSUE
                )
                addReferencesToList(
                    referenceUidListAndMissingCount = assets,
                    referenceList = list,
                    referenceType = ReferenceType.ASSET
                )
                // An empty list is dropped by the filter below, so a source instance with no
                // references sends no create request.
                list
            }.take(1)
                .filter { it.isNotEmpty() }
                .subscribe { referenceList: List<ReferenceItem> ->
                    referenceRepo.createReferences(
                        CreateReferencesRequest.FieldReport(
                            referrerUid = destInstanceUid,
                            references = referenceList,
                            createdAt = AbsoluteDateTime.now(),
                            fieldReportTypeUid = typeUid
                        ),
                        {
                            // No legacy push needed here
                        }
                    )
                }
        }
    }

    /**
     * Counts every FIELD_REPORT asset-reference row of the referrer, whatever its asset type, and
     * emits a new count each time the DAO emits. For example, three photo rows and one snapshot
     * row give 4.
     */
    fun getTotalAmountOfReferences(
        projectUid: String,
        referrerUid: String
    ): Flowable<Int> =
        referenceDao.getReferences(
            projectUid,
            referrerUid,
            ReferrerType.FIELD_REPORT
        )
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler).map { it.size }

    /**
     * Resolves the issue references of one item in a form schema. The lookup runs synchronously
     * inside map through getIssueListAndMissingCount, on whatever thread the reference stream
     * emits on, because no schedulers are applied here.
     */
    fun formItemIssueReferences(fromFormUid: String, fromSchemaUid: String): Flowable<IssueListAndMissingCount> {
        return referenceRepo.getFormItemReferences(fromFormUid, fromSchemaUid, RelationshipEntityType.ISSUE)
            .map { referenceList ->
                getIssueListAndMissingCount(referenceList)
            }
    }

    /**
     * Resolves the referrer's issue references into domain issues, and each new id list replaces
     * the previous lookup through switchMap. Every issue is converted along with its type,
     * assignees and watchers. The missing count is ids minus converted issues; for example, 5 ids
     * with 3 found give 2 missing.
     */
    fun issues(referrerUid: String): Flowable<IssueListAndMissingCount> =
        referenceRepo.getReferenceIds(referrerUid, ReferenceType.ISSUE)
            .switchMap { assetReferences ->
                val referenceIds = assetReferences.map { GGIssueUid(it) }
                // getIssues is called when the id list arrives, and flowableList turns its result
                // into a Flowable; each list it emits is converted below.
                issuesRepository.getIssues(referenceIds).let { issueModels ->
                    issueModels.flowableList().map {
                        // A null typeUid, or a type the repository does not return, leaves the
                        // issue type null instead of failing the conversion.
                        val issues = it.map { issue ->
                            val issueType =
                                issue.typeUid?.let { issueTypeUid ->
                                    issueTypeRepository.getIssueType(issueTypeUid)
                                        .maybe()
                                        ?.toDomain()
                                }

                            issue.toDomain(
                                type = issueType,
                                assignees = issue.getAssignees(
                                    userRepository = userRepository,
                                    roleRepository = roleRepository,
                                    companyRepository = companyRepository,
                                ),
                                watchersList = issue.getWatchers(
                                    userRepository = userRepository,
                                    roleRepository = roleRepository,
                                    companyRepository = companyRepository,
                                )
                            )
                        }
                        IssueListAndMissingCount(issues, assetReferences.size - issues.size)
                    }
                }
            }
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler)
            .replay(1).refCount()

    /**
     * Blocking counterpart of the conversion in issues(). list() materialises the matching issues
     * at once, and each gets the same type, assignee and watcher resolution. The missing count is
     * requested uids minus returned issues.
     */
    private fun getIssueListAndMissingCount(referenceList: List<String>): IssueListAndMissingCount {
        val ggIssueUids = referenceList.map { GGIssueUid(it) }

        val issueModels = issuesRepository.getIssues(ggIssueUids).list()

        return issueModels.map { issue ->
            val issueType =
                issue.typeUid?.let { issueTypeUid ->
                    issueTypeRepository.getIssueType(issueTypeUid)
                        .maybe()
                        ?.toDomain()
                }
            issue.toDomain(
                type = issueType,
                assignees = issue.getAssignees(
                    userRepository = userRepository,
                    roleRepository = roleRepository,
                    companyRepository = companyRepository,
                ),
                watchersList = issue.getWatchers(
                    userRepository = userRepository,
                    roleRepository = roleRepository,
                    companyRepository = companyRepository,
                )
            )
        }
            .let { issues -> IssueListAndMissingCount(issues, referenceList.size - issues.size) }
    }

    /**
     * Resolves the referrer's form references into field report instance rows and drops those
     * whose status maps to DISCARDED or OTHER. formMissing compares distinct referenced uids with
     * fetched rows before filtering, so a discarded form is neither listed nor counted missing.
     * Example: references a, b and c, with rows returned for a and b and b DISCARDED, give
     * formList [a] and formMissing 1.
     */
    fun forms(referrerUid: String): Flowable<FormListAndMissingData> =
        referenceRepo.getReferenceIds(referrerUid, ReferenceType.FORM)
            .switchMap { references ->
                fieldReportInsanceDao.fetchInstancesByUids(instanceUids = references).map { references2 ->

                    val result = mutableListOf<FieldReportInstanceEntity>()
                    for (ref in references2) {
                        // A row is kept only when its status is neither DISCARDED nor OTHER; every
                        // other status value passes.
                        if (PGStatus.statusFrom(ref.status) != PGStatus.DISCARDED &&
                            PGStatus.statusFrom(ref.status) != PGStatus.OTHER
                        ) {
                            result.add(ref)
                        }
                    }
                    FormListAndMissingData(
                        formList = result,
                        formMissing = references.toHashSet().size - references2.size
                    )
                }
            }
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler)
            .replay(1).refCount()

    /**
     * Resolves document references by uid or URN, including deleted documents, and sorts them by
     * name. documentsMissing is references minus found; for example, 4 references with 3 found
     * give 1. This stream is not replayed, so each subscriber runs its own lookup.
     */
    fun documents(projectUid: String, referrerUid: String): Flowable<DocumentListAndMissingCount> =
        referenceRepo.getReferenceIds(referrerUid, ReferenceType.DOCUMENT)
            .switchMap { references ->
                documentRepo.fetchByUidsOrUrnsIncludingDeleted(references).map {
                    DocumentListAndMissingCount(
                        documentList = it.sortedBy { document -> document.name },
                        documentsMissing = references.size - it.size
                    )
                }
            }
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler)

    /**
     * Resolves snapshot references from the ReferenceDao rows, newest first by user_created_at.
     * Each emission removes the references of snapshots marked deleted and leaves them out of the
     * list. snapshotsMissing therefore counts both unresolved and deleted snapshots; for example,
     * 4 references and 3 rows with 1 deleted give 2 active and 2 missing.
     */
    fun snapshots(
        projectUid: String,
        referrerUid: String,
        typeUid: String
    ): Flowable<SnapshotListAndMissingCount> =
        referenceDao.getReferences(
            projectUid,
            referrerUid,
            ReferrerType.FIELD_REPORT,
            AssetType.SNAPSHOT
        )
            .switchMap { references ->
                references.toAsset<Snapshot>(
                    mapper = CrudMapper(
                        app,
                        Snapshot.EMPTY
                    ),
                    sortBy = BasicOrder.desc("user_created_at")
                ).map {
                    // partition keeps the mapper's descending order in both halves.
                    val (deleted, active) = it.partition { it.isDeleted }
                    // We need to delete deleted snapshots from the reference table.
                    deleted.forEach { delete(it, typeUid, referrerUid) }
                    SnapshotListAndMissingCount(
                        snapshotList = active,
                        snapshotsMissing = references.size - active.size
                    )
                }
            }
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler)
            .replay(1).refCount()

    /**
     * Resolves photo references, with the fetch chosen by projectMode. photosMissing is referenced
     * uids minus returned photos; for example, 6 uids with 5 returned give 1.
     */
    fun photos(referrerUid: String): Flowable<PhotoListAndMissingCount> =
        referenceRepo.getReferenceIds(referrerUid, ReferenceType.PHOTO)
            .switchMap { references ->
                when (projectMode) {
                    // Only the IXLEBEX path fetches including deleted photos. In BUILD mode any
                    // uid that fetchByUids does not return counts toward photosMissing.
                    ProjectMode.IXLEBEX ->
                        photoRepo.fetchByUidsIncludingDeleted(references)

                    ProjectMode.BUILD ->
                        photoRepo.fetchByUids(references)
                }.map {
                    PhotoListAndMissingCount(
                        photoList = it,
                        photosMissing = references.size - it.size,
                    )
                }
            }
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler).replay(1).refCount()

    /**
     * Exposes photos() through the interface type: each Photo becomes a PhotoModel, and the
     * missing count passes through unchanged.
     */
    override fun getPhotos(referrerUid: String): Flowable<ReferencesWithMissingCount<PhotoModel>> {
        return photos(referrerUid).map { photoListAndMissingCount ->
            val photoModels = photoListAndMissingCount.photoList.map {
                // Models are always built with ProjectMode.IXLEBEX, whatever projectMode is.
                it.toPhotoModel(ProjectMode.IXLEBEX)
            }
            ReferencesWithMissingCount(
                photoModels,
                photoListAndMissingCount.photosMissing
            )
        }
    }

    /**
     * Adds report-level photo references: one FIELD_REPORT AssetReference per uid, all created by
     * a single insert call that also queues one legacy push listing every uid.
     */
    override fun addPhotos(photoUids: List<String>, instanceUid: String, typeUid: String) {
        val references = photoUids.map { photoUid ->
            AssetReference(
                projectUid = projectUid.uidString,
                referrerType = ReferrerType.FIELD_REPORT,
                referrerUid = instanceUid,
                assetType = AssetType.PHOTO,
                assetUid = photoUid
            )
        }
        // The class's own projectUid is used both for the rows and for the push bundle.
        insert(references, projectUid.uidString, typeUid, instanceUid)
    }

    /**
     * Removes each photo reference separately, so n uids give n delete requests, each with its own
     * legacy delete callback.
     */
    override fun removePhotos(photoUids: List<String>, instanceUid: String, typeUid: String) {
        photoUids.forEach { photoUid ->
            deleteAsset(
                projectUid.uidString,
                typeUid,
                instanceUid,
                AssetType.PHOTO,
                photoUid
            )
        }
    }

    /**
     * Resolves task references from the ReferenceDao rows into task log items. publish shares one
     * subscription to the uid stream among the three consumers below. combineLatest emits once the
     * uid list, the task rows and the assignee map have each emitted. Uids with no matching row
     * are counted in tasksMissing, and they appear as Deleted items only when keepDeletedTasks is
     * true.
     */
    fun tasks(
        projectUid: String,
        referrerUid: String,
        keepDeletedTasks: Boolean
    ): Flowable<TaskListAndMissingCount> {
        return referenceDao.getReferences(
            projectUid,
            referrerUid,
            ReferrerType.FIELD_REPORT,
            AssetType.TASK
        )
            .map { references -> references.map { it.assetUid } }
            .publish { reference ->
                val issueFlow = reference.switchMap {
                    // Rows returned for the referenced uids; any uid without a row is what the
                    // combiner treats as deleted.
                    issueLogViewDao.fetchIssues(it)
                }
                // One live assignee query per referenced task, combined into a map keyed by the
                // issue uid; no references give an empty map at once.
                val assigneeFlow = reference.switchMap { issueUids ->
                    if (issueUids.isEmpty()) {
                        Flowable.just(emptyMap<String, List<ProjectUserOrGroup>>())
                    } else {
                        // This combineLatest waits for every per-task assignee query before it
                        // emits a map, so a single query that never emits holds back the whole
                        // result.
                        Flowable.combineLatest(
                            issueUids.map { issueUid ->
                                projectUserOrGroupDao.fetchByAssignedToIssue(issueUid).map { issueUid to it }
                            }
                        ) { pairs ->
                            pairs.associate {
                                // The combiner receives an array of Any, so each element is cast
                                // back to the pair built above; associate keeps the last pair for
                                // a repeated uid.
                                @Suppress("UNCHECKED_CAST")
                                it as Pair<String, List<ProjectUserOrGroup>>
                            }
                        }
                    }
                }

                Flowable.combineLatest(
                    reference,
                    issueFlow,
                    assigneeFlow
                ) { original, hydratedTaskReferences, assigneesMap ->
                    val hydratedSet = hydratedTaskReferences.map { it.issueUid }
                    // List minus set removes every occurrence of a resolved uid. Example:
                    // references t1, t2 and t3, with rows for t1 and t3, give deleted [t2].
                    val deleted = original - hydratedSet.toSet()
                    val taskModels = hydratedTaskReferences.map {
                        // A task with no entry in the assignee map gets an empty assignee list.
                        TaskLogItem.IssueLog(
                            projectUid = it.projectUid,
                            annotationUid = it.punchAnnotationUid,
                            title = it.title,
                            color = it.color,
                            string = it.categoryAcronym,
                            status = it.status,
                            num = it.num,
                            visibility = it.visibility,
                            issueUid = it.issueUid,
                            isStampBased = it.isStampBased,
                            assignees = assigneesMap[it.issueUid] ?: emptyList(),
                            isArchived = it.isArchived,
                            false
                        )
                    }
                    val deletedTasks = deleted.map { TaskLogItem.Deleted(it) }

                    // With keepDeletedTasks the resolved tasks come first and the Deleted entries
                    // follow, e.g. [t1, t3, Deleted(t2)]; tasksMissing is 1 either way.
                    TaskListAndMissingCount(
                        taskList = when {
                            keepDeletedTasks -> taskModels + deletedTasks
                            else -> taskModels
                        },
                        tasksMissing = deletedTasks.size
                    )
                }
            }
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler)
            .replay(1).refCount()
    }

    /**
     * Resolves asset references through the asset picker repository and converts its Observable
     * result to a Flowable that keeps only the latest item under backpressure. No schedulers or
     * replay are applied, so threading follows the sources.
     */
    fun assets(instanceUid: String): Flowable<AssetListAndMissingCount> =
        referenceRepo.getReferenceIds(instanceUid, ReferenceType.ASSET)
            .switchMap { references ->
                assetsReferencePickerRepository.getReferencedAssets(
                    references.map { AssetUid(it) }
                ).map {
                    // assetsMissing is referenced uids minus returned assets; for example, 3 uids
                    // with 2 found give 1.
                    AssetListAndMissingCount(
                        assetList = it,
                        assetsMissing = references.size - it.size
                    )
                }.toFlowable(BackpressureStrategy.LATEST)
            }

    /**
     * Stores a new photo and references it either from one schema item or from the report itself.
     * Both request variants list the single photo uid as ReferenceType.PHOTO with the current
     * time, and the item variant also carries the schema uid.
     */
    fun createPhoto(photo: Photo, typeUid: String, instanceUid: String, itemLevelSchemaUid: String?) {
        // Legacy push of the photo reference, only for report-level photos.
        val onPhotoCreatedLogic: () -> Unit = {
            if (itemLevelSchemaUid == null) {
                pushItemFactory.addFieldReportPhotoReference(
                    FieldReportPhotoReferenceBundle(
                        photo,
                        AssetType.PHOTO,
                        instanceUid,
                        typeUid
                    )
                )
            }
        }

        // The photo row is stored before its reference is created. BUILD stores it through create
        // with the FORM referencer type, while IXLEBEX uses insertOrUpdateWithoutPush.
        val photoRepository = app.getProjectComponent(projectUid).photoRepository()
        when (projectMode) {
            ProjectMode.BUILD ->
                photoRepository
                    .create(photo, PhotoReferencerType.FORM)

            ProjectMode.IXLEBEX ->
                photoRepository.insertOrUpdateWithoutPush(photo)
        }

        // A non-null itemLevelSchemaUid selects the item-level request. The same null check inside
        // onPhotoCreatedLogic keeps the push decision aligned with this choice.
        val request = if (itemLevelSchemaUid != null) {
            CreateReferencesRequest.FieldReportItem(
                itemLevelSchemaUid,
                listOf(
                    ReferenceItem(
                        referenceUid = photo.uid,
                        referenceType = ReferenceType.PHOTO
                    )
                ),
                AbsoluteDateTime.now(),
                instanceUid,
                typeUid
            )
        } else {
            CreateReferencesRequest.FieldReport(
                instanceUid,
                listOf(
                    ReferenceItem(
                        referenceUid = photo.uid,
                        referenceType = ReferenceType.PHOTO
                    )
                ),
                AbsoluteDateTime.now(),
                typeUid
            )
        }

        referenceRepo.createReferences(request, onPhotoCreatedLogic)
    }

    /**
     * Creates report-level references for a list of asset references and hands referenceRepo a
     * callback that queues one legacy push listing them all. The new reference items and the
     * legacy JSON are built from the same list: the asset type is converted for projectMode on one
     * side and to its legacy JSON form on the other. The references' own referrer and project
     * fields are not read here; instanceUid and projectUid come from the parameters.
     */
    fun insert(references: List<AssetReference>, projectUid: String, typeUid: String, instanceUid: String) {
        // Legacy push of the created references.
        val onReferencesCreatedLogic: () -> Unit = {
            val legacyReferences = references.map { reference ->
                FieldReportReferenceJson.create(
                    reference.assetUid,
                    reference.assetType.toJsonLegacy()
                )
            }
            pushItemFactory.addFieldReportReference(
                FieldReportReferencesBundle(
                    typeUid = typeUid,
                    instanceUid = instanceUid,
                    projectUid = projectUid,
                    references = legacyReferences
                )
            )
        }

        val referenceItems = references.map { reference ->
            ReferenceItem(
                reference.assetUid,
                reference.assetType.toReferenceType(projectMode)
            )
        }

        referenceRepo.createReferences(
            CreateReferencesRequest.FieldReport(
                instanceUid,
                referenceItems,
                AbsoluteDateTime.now(),
                typeUid
            ),
            onReferencesCreatedLogic
        )
    }

    /**
     * Wraps delete(photo, ...) in an RxJava 1 Single that does its work when subscribed, on the
     * subscribing thread unless the caller applies a scheduler. It does nothing if the subscriber
     * has already unsubscribed, emits null on success, and forwards any exception thrown
     * synchronously by delete to onError.
     */
    fun deleteAsync(photo: Photo, typeUid: String, referrerUid: String): Single<Void> =
        Single.create { subscriber: SingleSubscriber<in Void?> ->
            if (!subscriber.isUnsubscribed) {
                try {
                    delete(photo, typeUid, referrerUid)
                    subscriber.onSuccess(null)
                } catch (e: Exception) {
                    subscriber.onError(e)
                }
            }
        }

    /**
     * Removes a photo reference, using the photo's own project uid rather than the injected one.
     */
    fun delete(photo: Photo, typeUid: String, referrerUid: String) {
        deleteAsset(
            projectUid = photo.projectUid,
            typeUid = typeUid,
            referrerUid = referrerUid,
            assetType = AssetType.PHOTO,
            assetUid = photo.uid
        )
    }

    /**
     * Same as the photo overload, for a document reference.
     */
    fun delete(attachment: Document, typeUid: String, referrerUid: String) {
        deleteAsset(
            projectUid = attachment.projectUid,
            typeUid = typeUid,
            referrerUid = referrerUid,
            assetType = AssetType.DOCUMENT,
            assetUid = attachment.uid
        )
    }

    /**
     * Same again for a snapshot; snapshots() calls this for each snapshot marked deleted.
     */
    fun delete(snapshot: Snapshot, typeUid: String, referrerUid: String) {
        deleteAsset(
            projectUid = snapshot.projectUid,
            typeUid = typeUid,
            referrerUid = referrerUid,
            assetType = AssetType.SNAPSHOT,
            assetUid = snapshot.uid
        )
    }

    /**
     * Removes one report-level reference. The asset type is converted for projectMode before the
     * request, and the callback queues the legacy delete push for the same reference;
     * referenceRepo decides whether and when the callback runs.
     */
    fun deleteAsset(
        projectUid: String,
        typeUid: String,
        referrerUid: String,
        assetType: AssetType,
        assetUid: String,
    ) {
        // Legacy push of the deleted reference.
        val onReferenceDeletedLogic: () -> Unit = {
            handlePushFactoryItemDelete(projectUid, referrerUid, assetType, assetUid, typeUid)
        }

        referenceRepo.deleteReference(
            DeleteReferenceRequest.FieldReport(
                referrerUid = referrerUid,
                reference =
                ReferenceItem(assetUid, assetType.toReferenceType(projectMode)),
                fieldReportTypeUid = typeUid
            ),
            onReferenceDeletedLogic
        )
    }

    /**
     * Queues the legacy delete item for one reference.
     */
    private fun handlePushFactoryItemDelete(
        projectUid: String,
        referrerUid: String,
        assetType: AssetType,
        assetUid: String,
        typeUid: String,
    ) {
        pushItemFactory.deleteFieldReportReference(
            // Java constructor, positional: type uid, project uid, asset uid, asset type, referrer
            // uid (as SnapshotRepository builds it).
            SingleFieldReportReferenceBundle(typeUid, projectUid, assetUid, assetType, referrerUid)
        )
    }

    /**
     * Appends to referenceList, in place, one ReferenceItem of the given type for each uid in the
     * wrapper's reference uid list; the wrapper's missing count is not used.
     */
    private fun addReferencesToList(
        referenceUidListAndMissingCount: ReferenceUidListAndMissingCount,
        referenceList: MutableList<ReferenceItem>,
        referenceType: ReferenceType
    ) {
        referenceList.addAll(
            referenceUidListAndMissingCount.referenceUidList.map { referenceUid ->
                ReferenceItem(referenceUid, referenceType)
            }
        )
    }

    /**
     * Copies item-level references onto destInstanceUid, schema by schema. PHOTO and ISSUE
     * references are copied by their uid string, and any other type is logged and skipped. Each
     * schema gets its own FieldReportItem create request with no legacy push, sent even when none
     * of its references were supported and the list is empty.
     */
    fun copyItemLevelReferences(typeUid: String, destInstanceUid: String, schemasWithReferences: List<SchemaReferences>) {
        for (schemaWithReferences in schemasWithReferences) {
            val referenceList = mutableListOf<ReferenceItem>()
            for (reference in schemaWithReferences.referenceList) {
                when (reference.type) {
                    RelationshipEntityType.PHOTO -> referenceList.add(
                        ReferenceItem(
                            reference.uid.uidString,
                            ReferenceType.PHOTO
                        )
                    )
                    RelationshipEntityType.ISSUE -> referenceList.add(
                        ReferenceItem(
                            reference.uid.uidString,
                            ReferenceType.ISSUE
                        )
                    )
                    else -> Timber.e("Tried to copy unsupported references: ${reference.type}")
                }
            }

            referenceRepo.createReferences(
                CreateReferencesRequest.FieldReportItem(
                    schemaWithReferences.schemaUid,
                    referenceList,
                    AbsoluteDateTime.now(),
                    destInstanceUid,
                    typeUid
                ),
                {
                    // No legacy push needed here
                }
            )
        }
    }
}
