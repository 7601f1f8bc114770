/*
 * Turns stored submittal packages for one project into view models through SQLDelight queries.
 * Each read wraps a generated query in ListQuery or OneQuery and passes a mapper lambda that turns
 * row columns into a model. Along the way it decodes JSON columns and localized statuses with the
 * supplied SubmittalPackageStatusStrings. The filtered package list turns each filter into an
 * enable flag plus bound values for the SQL query. It then layers in-memory transforms on top for
 * the review-response filter and the status sort. Writes and deletes go straight to the same
 * packageQueries object, which also serves as the transacter.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatusStrings
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.feature.submittals.models.BallInCourt
import com.ixlebex.pgfoundation.feature.submittals.models.SpecModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalFile
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalFilterModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageListModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalReviewResponseBucket
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalReviewResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalReviewer
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalSpecSection
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalStatus
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalsSortType
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackage
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalPackageQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalPackageRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.modules.serializersModuleOf

/**
 * Repository bound to a single projectUid through ProjectScopedRepository; every query and write
 * goes through the one injected packageQueries instance.
 */
class SubmittalPackageRepositoryImpl(
    projectUid: ProjectUid,
    private val packageQueries: SubmittalPackageQueries
) : SubmittalPackageRepository, ProjectScopedRepository<SubmittalPackage>(projectUid) {
    /**
     * Exposing packageQueries as the transacter lets transactions opened by the base class run
     * against the same generated queries used below.
     */
    override val transacter: Transacter = packageQueries

    /**
     * Delegates one row to the generated upsert query without opening a transaction of its own.
     */
    override fun upsert(item: SubmittalPackage) {
        packageQueries.upsert(item)
    }

    /**
     * Hands the uid list to the inherited chunkedTransaction, whose lambda runs the generated
     * delete query on the subset it is given.
     */
    fun delete(uids: List<SubmittalPackageUid>) {
        chunkedTransaction(uids) { packageQueries.delete(it) }
    }

    /**
     * Returns the raw SubmittalPackage rows with no mapping, for callers that need the stored
     * entity rather than a view model.
     */
    fun packages(): ListQuery<SubmittalPackage> =
        ListQuery(packageQueries.selectAll())

    /**
     * Spec-section numbers and names can both be null, and the mapper passes them through
     * unchanged.
     */
    override fun specSections(): ListQuery<SpecModel> =
        ListQuery(packageQueries.selectAllSpecSections { specNum: String?, specName: String? ->
            submittalSpecSectionMapper(specNum, specName)
        })

    /**
     * Null number or name stays null in the SpecModel; no defaults are substituted here.
     */
    internal fun submittalSpecSectionMapper(
        specNum: String?,
        specName: String?
    ): SpecModel {
        return SpecModel(
            specSectionNum = specNum,
            specSectionName = specName
        )
    }

    /**
     * The mapper is built once per call with the given status strings, so each decoded status
     * carries those localized labels.
     */
    override fun packageForUid(
        uid: SubmittalPackageUid,
        submittalPackageStatusStrings: SubmittalPackageStatusStrings
    ): OneQuery<SubmittalPackageModel> =
        OneQuery(packageQueries.forUid(uid,
            submittalPackageModelMapper(submittalPackageStatusStrings)))

    /**
     * The returned lambda takes the forUid columns by position, so the parameter order and types
     * must match the query's select list exactly. It decodes the reviewer, watcher, item, status
     * and file JSON columns, then derives the ball-in-court ids and shouldDisplayReviewers. That
     * flag is true only if the status is unpublished, there are at least two reviewers and the
     * submitter does not hold the ball. It is also false when the manager holds the ball and every
     * reviewer is VOID. For example, unpublished, manager in court, reviewers A VOID and B not
     * VOID gives true; with both VOID it gives false.
     */
    @Suppress("LongParameterList")
    private fun submittalPackageModelMapper(
        statusStrings: SubmittalPackageStatusStrings
    ): (
        SubmittalPackageUid,
        String?,
        String?,
        String?,
        String?,
        Int,
        String?,
        RelativeDate?,
        String?,
        String,
        String?,
        String,
        String,
        String,
        String
    ) -> SubmittalPackageModel =
        {
            uid,
            name,
            customId,
            specSectionNum,
            specSectionName,
            revision,
            ballInCourt,
            dueDate,
            managerId,
            reviewersJson,
            submitterId,
            watchersList,
            itemsJson,
            statusJson,
            fileJson,
            ->

            // Reviewers carry a SubmittalStatus, so they need the localized status serializer.
            val json = Json {
                // Fields left at their defaults are omitted when encoding; this does not change
                // decoding.
                encodeDefaults = false
                // Lets reviewer objects carry keys SubmittalReviewer does not declare without
                // failing the decode.
                ignoreUnknownKeys = true
                // Registers the localized SubmittalStatus serializer so a reviewer's nested status
                // decodes with statusStrings; this Json is rebuilt on every row.
                serializersModule = serializersModuleOf(
                    SubmittalStatus::class,
                    SubmittalStatus.SubmittalStatusSerializer(statusStrings)
                )
            }

            val reviewers = json.parseToJsonElement(
                reviewersJson
            )
                .jsonArray
                .mapNotNull { element ->
                    element.takeUnless { it.recursiveIsObjNull() }?.let { el ->
                        json.decodeFromJsonElement<SubmittalReviewer>(el)
                    }
                }.filter { reviewer ->
                    reviewer.reviewerId.isNotEmpty()
                }

            val watchers = PG_JSON.parseToJsonElement(
                watchersList
            )
                .jsonArray
                .mapNotNull { element ->
                    element.takeUnless { it.recursiveIsObjNull() }?.let { el ->
                        PG_JSON.decodeFromJsonElement<String>(el)
                    }
                }

            val itemJsonElements = PG_JSON.parseToJsonElement(
                itemsJson
            ).jsonArray.mapNotNull { element ->
                element.takeUnless { it.recursiveIsObjNull() }?.let { el ->
                    PG_JSON.decodeFromJsonElement<SubmittalItemModel>(el)
                }
            }.filter { itemEntry ->
                !itemEntry.name.isNullOrEmpty()
            }

            val status = PG_JSON.decodeFromString<SubmittalStatus>(
                SubmittalStatus.SubmittalStatusSerializer(statusStrings), statusJson
            )
            val files: List<SubmittalFile> = PG_JSON.parseToJsonElement(
                fileJson
            )
                .jsonArray
                .mapNotNull { element ->
                    element.takeUnless { it.recursiveIsObjNull() }?.let { el ->
                        PG_JSON.decodeFromJsonElement<SubmittalFile>(el)
                    }
                }.filter { file ->
                    file.documentId.isNotEmpty()
                }

            val ballInCourtRole = BallInCourt.toRole(ballInCourt)

            val ballInCoutList: List<String> = when (ballInCourtRole) {
                // A null submitterId yields an empty list rather than a list holding null.
                BallInCourt.SUBMITTER -> submitterId?.let { listOf(submitterId) } ?: emptyList()
                // Same rule for the manager: one id when present, empty when managerId is null.
                BallInCourt.MANAGER -> managerId?.let { listOf(managerId) } ?: emptyList()
                // Only reviewers whose status falls in the VOID bucket are listed. For example, A
                // in VOID and B in another bucket gives ["A"]; an empty reviewer list gives an
                // empty result.
                BallInCourt.REVIEWER -> reviewers.filter {
                    it.status.bucket == SubmittalReviewResponseBucket.VOID
                }.map {
                    // Role values not matched above fall to the else branch and produce an empty
                    // list.
                    it.reviewerId
                }

                else -> emptyList()
            }

            val isActionable =
                !status.isPublished &&
                        (reviewers.size > 1 && ballInCourtRole != BallInCourt.SUBMITTER) &&
                        !(ballInCourtRole == BallInCourt.MANAGER &&
                                reviewers.all { it.status.bucket == SubmittalReviewResponseBucket.VOID })

            SubmittalPackageModel(
                uid = uid.uidString,
                ballInCourt = ballInCoutList,
                dueDate = dueDate,
                items = itemJsonElements,
                manager = managerId,
                name = name,
                num = customId,
                reviewers = reviewers,
                specSection = SubmittalSpecSection(
                    num = specSectionNum,
                    name = specSectionName
                ),
                status = status,
                submitter = submitterId,
                version = revision,
                watchers = watchers,
                files = files,
                shouldDisplayReviewers = isActionable
            )
        }

    /**
     * Unfiltered list: every row from selectAllListModels goes through the list mapper with the
     * given status strings.
     */
    override fun packageList(
        submittalPackageStatusStrings: SubmittalPackageStatusStrings
    ): ListQuery<SubmittalPackageListModel> =
        ListQuery(packageQueries.selectAllListModels(submittalPackageListModelMapper( submittalPackageStatusStrings)))

    /**
     * Takes the seven selectAllListModels columns by position. customId is stored in
     * customSpecSection, and specSectionNum goes to specSection. A new status serializer is made
     * for each row, and a statusString the serializer rejects makes that row throw.
     */
    private fun submittalPackageListModelMapper(
        statusStrings: SubmittalPackageStatusStrings
    ): (SubmittalPackageUid, String?, String?, String?, String?, AbsoluteDateTime, String) -> SubmittalPackageListModel =
        { uid, name, customId, specSectionNum, specSectionName, updatedAt, statusString ->

            val json = SubmittalStatus.SubmittalStatusSerializer(
                statusStrings
            )
            val status = PG_JSON.decodeFromString<SubmittalStatus>(json, statusString)
            SubmittalPackageListModel(
                uid = uid,
                name = name,
                customSpecSection = customId,
                specSectionName = specSectionName,
                specSection = specSectionNum,
                updatedAt = updatedAt,
                status = status
            )
        }

    /**
     * SQL does the list, flag, status, due-date and spec filtering plus ordering. The
     * review-response filter and the STATUS sort are then applied in memory on the mapped rows.
     */
    override fun packageList(
        filters: SubmittalFilterModel,
        submittalPackageStatusStrings: SubmittalPackageStatusStrings
    ): ListQuery<SubmittalPackageListModel> {
        // statusFilter.data holds one value, so at most one of the package-status and
        // review-response filters is active at a time.
        val reviewResponseFilter = (filters.statusFilter?.data is SubmittalReviewResponseModel)

        // Each list filter becomes a 0/1 flag from toSqlLong, so an empty list switches its clause
        // off rather than matching nothing; noFilterToggle is the ball-in-court flag.
        val noFilterToggle = filters.ballInCourtFilter.isNotEmpty().toSqlLong()
        val managerFilterToggle = filters.managersFilter.isNotEmpty().toSqlLong()
        val submitterFilterToggle = filters.submittersFilter.isNotEmpty().toSqlLong()
        val reviewerFilterToggle = filters.reviewersFilter.isNotEmpty().toSqlLong()
        val watcherToggle = filters.watchersFilter.isNotEmpty().toSqlLong()
        // A null voidedFilter counts as false.
        val voidedToggle = (filters.voidedFilter ?: false).toSqlLong()
        val statusFilterToggle = (filters.statusFilter?.data is SubmittalPackageStatus).toSqlLong()
        // With no package-status filter, InitialStatus is still bound as the status value, but
        // statusFilterToggle is 0.
        val status = (filters.statusFilter?.data as? SubmittalPackageStatus) ?: SubmittalPackageStatus.InitialStatus
        val reviewResponseToggle = reviewResponseFilter.toSqlLong()
        val reviewResponses = filters.statusFilter?.data as? SubmittalReviewResponseModel
        // Stays null when no review-response filter is set, and the query then gets a null
        // latestResponseUid.
        val reviewResponsesUid = reviewResponses?.uid?.uidString
        val specSectionToggle = filters.specSectionFilter.isNotEmpty().toSqlLong()
        // Spec sections are matched in the query as "number;;name".
        val specSectionFilterList = filters.specSectionFilter.map { specModel ->
            val specNum = specModel.specSectionNum ?: ""
            // A missing part becomes empty, so a section with number "05" and no name is sent as
            // "05;;".
            val specName = specModel.specSectionName ?: ""
            "$specNum;;$specName"
        }

        // The from and to bounds have separate flags, so a range can be open on either side.
        val dueDateFilterFromToggle = (filters.dueDateFilter?.from != null).toSqlLong()
        val dueDateFilterFrom = filters.dueDateFilter?.from
        val dueDateFilterToToggle = (filters.dueDateFilter?.to != null).toSqlLong()
        val dueDateFilterTo = filters.dueDateFilter?.to

        val sortOrder = if (filters.sort.isAscending) "ASC" else "DESC"
        // These strings are passed to the query as orderColumn; any sort type not listed falls
        // back to "customId".
        val sortField = when (filters.sort.type) {
            SubmittalsSortType.SPEC -> "specSection"
            SubmittalsSortType.NAME -> "name"
            SubmittalsSortType.LAST_ACTIVITY -> "updatedAt"
            SubmittalsSortType.STATUS -> "status"
            else -> "customId"
        }

        // Mapping happens inside the query, so the transforms below work on
        // SubmittalPackageListModel values rather than raw rows.
        val source = packageQueries.selectFilteredListModels(
            ballInCourtFilterEnabled = noFilterToggle,
            ballInCourtUids = filters.ballInCourtFilter,
            managersFilterEnabled = managerFilterToggle,
            managerUids = filters.managersFilter,
            submittersFilterEnabled = submitterFilterToggle,
            submitterUids = filters.submittersFilter,
            reviewersFilterEnabled = reviewerFilterToggle,
            reviewerUids = filters.reviewersFilter,
            watchersFilterEnabled = watcherToggle,
            watcherUids = filters.watchersFilter,
            showVoided = voidedToggle,
            statusFilterEnabled = statusFilterToggle,
            status = status,
            latestReviewResponseFilterEnabled = reviewResponseToggle,
            latestResponseUid = reviewResponsesUid,
            specSectionFilterFilterEnabled = specSectionToggle,
            specSectionUids = specSectionFilterList,
            dueDateFromFilterEnabled = dueDateFilterFromToggle,
            dueDateFrom = dueDateFilterFrom,
            dueDateToFilterEnabled = dueDateFilterToToggle,
            dueDateTo = dueDateFilterTo,
            orderDirection = sortOrder,
            orderColumn = sortField,
            mapper = submittalPackageListModelMapper(submittalPackageStatusStrings)
        ).asQuerySource()

        // Besides the SQL uid match, rows are kept only when the decoded review equals
        // reviewResponse.
        val filteredSource = if (reviewResponseFilter) {
            QuerySource.ListTransformQuerySource(source) { list ->
                list.filter {
                    // Compares the two status fields with ==, so both must hold the same value for
                    // the row to stay.
                    it.status.review == it.status.reviewResponse
                }
            }
        } else {
            // With no review-response filter, the SQL result passes through untouched.
            source
        }

        // Only STATUS gets an in-memory re-sort; every other sort type keeps the SQL ORDER BY.
        val finalSource = when (filters.sort.type) {
            SubmittalsSortType.STATUS ->
                QuerySource.ListTransformQuerySource(filteredSource) { list ->
                    if (filters.sort.isAscending) {
                        // Sorts by status.review, which replaces the SQL "status" ordering.
                        // sortedBy is stable, so rows with equal review keep their SQL order.
                        list.sortedBy { it.status.review }
                    } else {
                        list.sortedByDescending { it.status.review }
                    }
                }

            else -> filteredSource
        }

        // Either the raw source or the layered transforms are wrapped into a single ListQuery for
        // the caller.
        return ListQuery(finalSource)
    }
}
