/*
 * Keeps form instances in the local SQLDelight database in step with the server and turns user
 * edits into queued push operations. Reads go through the generated query objects, wrapped in
 * ListQuery or OneQuery and mapped to domain models by the mapper functions near the end of the
 * class. Fetching requests one instance, and optionally its sections, from the FORGE host, parses
 * the JSON and upserts the instance, field values, table rows and table values in one transaction.
 * Writes do not call the server: each push method builds an operation, adds it to the
 * PushOperationConsumer and returns a uid, while updateMultipleFormInstanceValues edits the local
 * row.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValueQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstanceQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRowQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableValueQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplateQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms_internal.ext.chunked
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormFileCreatableAcc
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceCreatable
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceFieldValue
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormInstance
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormFieldValueModel
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTableRowModel
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTableValueModel
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormInstanceResponseData
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormResponse
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormInstance
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormFieldValues
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormTableRowsAndValues
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormSection
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormInstanceJson
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormSectionResponseJson
import com.ixlebex.pgfoundation.feature.forms_internal.push.CopyFormInstanceValuesOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.CreateFormInstanceOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormInstanceOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormInstanceStatusOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormPdfFileOperation
import com.ixlebex.pgfoundation.forms.models.FormAssignee
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModelWithDisplayNames
import com.ixlebex.pgfoundation.forms.models.FormInstanceModelWithDisplayNamesAndSectionItem
import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import com.ixlebex.pgfoundation.forms.models.RecentlyClosedFormTemplate
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionRequiredReference
import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.weather.FormInstanceStatusPushable
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.SerializationException

/**
 * Form instance repository for one project. projectUid comes from ProjectScopedRepository and is
 * spliced into every request path and into the binary lookup in pushPdfFile. The push consumer and
 * the binary consumer are supplied as lambdas and invoked at each use, so the object they return
 * is resolved when a method runs, not when the repository is built. The query objects marked
 * internal, and formSectionRepository, can also be reached by other code in the same module.
 */
@Suppress("ForbiddenImport")
class FormInstanceRepositoryImpl(
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    projectUid: ProjectUid,
    private val network: Network,
    internal val formInstanceQueries: FormInstanceQueries,
    internal val formfieldValueQueries: FormFieldValueQueries,
    internal val formTableRowQueries: FormTableRowQueries,
    internal val formTableValueQueries: FormTableValueQueries,

    private val formTemplateQueries: FormTemplateQueries,
    private val formLayoutQueries: FormLayoutQueries,
    private val formLayoutSectionQueries: FormLayoutSectionQueries,
    internal val formSectionRepository: FormSectionRepositoryImpl,

    private val formFieldValueRepository: FormFieldValueRepositoryImpl,
    private val formTableRowRepository: FormTableRowRepositoryImpl,
    private val formTableValueRepository: FormTableValueRepositoryImpl,

    private val binaryDataModelConsumerProvider: () -> BinaryDataModelConsumer,

    private val formFileRepository: FormFileRepositoryImpl,

    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) : ProjectScopedRepository<FormInstance>(projectUid),
    SyncableRepository<FormInstance, FormInstanceUid>,
    FormInstanceRepository,
    Upsertable<FormInstance>,
    Deletable<FormInstanceUid> {

    /**
     * Writes the database row exactly as given; insert-or-update behaviour comes from the
     * generated upsert query.
     */
    override fun upsert(item: FormInstance) {
        formInstanceQueries.upsert(item)
    }

    /**
     * Overload for the domain model: converts it with the toFormInstance extension and then runs
     * the same upsert query as the row overload.
     */
    fun upsert(item: FormInstanceModel) {
        formInstanceQueries.upsert(item.toFormInstance())
    }

    /**
     * Every transaction block in this class, the fetch upserts and
     * updateMultipleFormInstanceValues alike, is opened on formInstanceQueries through this
     * property.
     */
    override val transacter: Transacter = formInstanceQueries

    /**
     * Each status is wrapped in DbEnum.Value because the generated query takes the database enum
     * wrapper, not the domain enum. The query yields a single Long, so the result is a OneQuery
     * rather than a list.
     */
    override fun getAssignedFormCountsByUserAndStatus(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): OneQuery<Long> = OneQuery(
        query = formInstanceQueries.getAssignedFormCountsByUserAndStatus(
            userOxygenId,
            statuses.map { DbEnum.Value(it) })
    )

    /**
     * Filters by template and by the given statuses; each row goes through
     * formInstanceModelMapper, so a status the enum does not know arrives as
     * FormInstanceStatus.UNDEFINED.
     */
    override fun getByTemplateUid(
        uid: FormTemplateUid,
        statuses: List<FormInstanceStatus>
    ): ListQuery<FormInstanceModel> = ListQuery(
        query = formInstanceQueries.getByTemplateUidAndStatuses(
            uid,
            statuses.map { DbEnum.Value(it) },
            mapper = ::formInstanceModelMapper
        )
    )

    /**
     * Same call shape as getAssignedFormCountsByUserAndStatus but runs the project-wide count
     * query; which rows it counts is decided in the SQL.
     */
    override fun getProjectFormCountsByUserAndStatus(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): OneQuery<Long> = OneQuery(
        query = formInstanceQueries.getProjectFormCountsByUserAndStatus(
            userOxygenId,
            statuses.map { DbEnum.Value(it) })
    )

    /**
     * Yields one pair per row of the grouped query; the mapper only packs the template uid and its
     * count into a Pair, in that order.
     */
    override fun getVisibleFormCountsByTemplateUids(
        userOxygenId: OxygenUid,
        formTemplateUids: List<FormTemplateUid>,
        statuses: List<FormInstanceStatus>
    ): ListQuery<Pair<FormTemplateUid, Long>> =
        ListQuery(
            query = formInstanceQueries.getVisibleFormCountsByTemplateUids(
                userOxygenId = userOxygenId,
                formTemplateUids = formTemplateUids,
                statuses = statuses.map { DbEnum.Value(it) },
                mapper = { formTemplateUid, count -> formTemplateUid to count }
            )
        )

    /**
     * Visibility for the user is decided in the SQL; here statuses are only wrapped for the query
     * and rows mapped to FormInstanceModel.
     */
    override fun getVisibleForms(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): ListQuery<FormInstanceModel> = ListQuery(
        query = formInstanceQueries.getVisibleForms(
            userOxygenId = userOxygenId,
            statuses = statuses.map { DbEnum.Value(it) },
            mapper = ::formInstanceModelMapper
        )
    )

    /**
     * Same as getVisibleForms with an extra template filter, passed by name so argument order does
     * not matter.
     */
    override fun getVisibleFormsByTemplateUid(
        formTemplateUid: FormTemplateUid,
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): ListQuery<FormInstanceModel> =
        ListQuery(
            query = formInstanceQueries.getVisibleFormsByTemplateUid(
                userOxygenId = userOxygenId,
                formTemplateUid = formTemplateUid,
                statuses = statuses.map { DbEnum.Value(it) },
                mapper = ::formInstanceModelMapper
            )
        )

    /**
     * A null searchQuery is sent as an empty string because the generated query takes a non-null
     * String. Rows are mapped by formInstanceReferenceSectionModelMapper, which also resolves the
     * template status.
     */
    override fun getVisibleFormsForReferenceSelection(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>,
        searchQuery: String?,
    ): ListQuery<FormInstanceReferenceSelectionModel> = ListQuery(
        query = formInstanceQueries.getVisibleFormsForReferenceSelection(
            userOxygenId = userOxygenId,
            statuses = statuses.map { DbEnum.Value(it) },
            searchQuery = searchQuery ?: "",
            mapper = ::formInstanceReferenceSectionModelMapper,
        )
    )

    /**
     * Callback variant of fetchFormInstanceData for callers that cannot suspend. runBlocking
     * blocks the calling thread until the launched coroutine ends, so completion has run on that
     * thread before this method returns, provided the network callback fires. The branches mirror
     * fetchFormInstanceData: 200 parses the wire JSON into the instance, field values and table
     * rows and values; 304 reports NotModified; any other success code and any network failure
     * report Failure. Exceptions other than the two caught types propagate out of runBlocking
     * instead of reaching completion.
     */
    @Suppress("NestedBlockDepth", "CyclomaticComplexMethod")
    override fun iosFetchFormInstanceFromWire(
        uid: FormInstanceUid,
        lastFetchedAt: AbsoluteDateTime?,
        completion: (FormResponse<FormInstanceUid, FormInstanceResponseData>) -> Unit
    ) {
        // runBlocking waits for its child below; the single launch adds no concurrency, it only
        // runs the suspending request inside the blocking scope.
        runBlocking {
            launch {
                // Suspends until the network callback delivers a response, then branches on
                // whether the transport succeeded.
                when (val response = makeFormInstanceRequest(uid, lastFetchedAt)) {
                    is Request.DataResponse.Success -> {
                        // A Success only means the request completed; the HTTP status still
                        // chooses between parsing, NotModified and a failure.
                        when (response.statusCode) {
                            HttpStatusCode.OK -> try {
                                // The body is turned into a string with toKString and decoded with
                                // the shared PG_JSON configuration into the wire model.
                                val wireObject = PG_JSON.decodeFromString<FormInstanceJson>(
                                    response.data.toKString()
                                )
                                val formInstance = wireObject.toFormInstance()
                                val formInstanceValues = wireObject.toFormFieldValues()
                                // The same wire object yields all four parts of the response;
                                // table rows and their values come back together as one pair and
                                // are destructured here.
                                val (formTableRows, formTableValues) = wireObject.toFormTableRowsAndValues()
                                completion(
                                    FormResponse.Success(
                                        FormInstanceResponseData(
                                            instance = formInstance,
                                            fieldValues = formInstanceValues,
                                            tableRows = formTableRows,
                                            tableValues = formTableValues,
                                        )
                                    )
                                )
                            } catch (e: SerializationException) {
                                // SerializationException in kotlinx.serialization extends
                                // IllegalArgumentException, so this first catch takes decoding
                                // errors and the next catch takes any other
                                // IllegalArgumentException thrown while converting the wire model.
                                completion(
                                    FormResponse.Failure(
                                        "Failed to parse form instance wire data",
                                        error = e
                                    )
                                )
                            } catch (e: IllegalArgumentException) {
                                // Same message as the decoding failure; only the attached
                                // exception tells the two cases apart.
                                completion(
                                    FormResponse.Failure(
                                        "Failed to parse form instance wire data",
                                        error = e
                                    )
                                )
                            }
                            // HTTP 304 is reported as NotModified carrying the requested uid, and
                            // no body is read.
                            HttpStatusCode.NotModified -> completion(FormResponse.NotModified(uid))
                            else -> {
                                // Any other status inside a Success, such as 201 or 204, becomes a
                                // failure whose message includes the code and which carries no
                                // exception.
                                completion(
                                    FormResponse.Failure(
                                        "Unexpected success HTTP status code ${response.statusCode} fetching form instance"
                                    )
                                )
                            }
                        }
                    }
                    is Request.DataResponse.Failure -> {
                        // Transport failures pass the network layer's error object through to the
                        // caller unchanged.
                        completion(
                            FormResponse.Failure(
                                "Unexpected network error fetching form instance",
                                error = response.error
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Issues the GET for one instance on the v2 development path and returns the raw response. The
     * path is built from the environment's serviceSuffix, this repository's projectUid and the
     * instance uid.
     */
    private suspend fun makeFormInstanceRequest(uid: FormInstanceUid, lastFetchedAt: AbsoluteDateTime?): Request.DataResponse {
        // Every instance request carries the no304retry header set to true; its effect is left to
        // the network layer and the server.
        val request = Request(
            path = "construction/forms" +
                network.forgeEnvironment.serviceSuffix +
                "/development/v2/projects/$projectUid/forms/$uid",
            queryParameters = mutableMapOf<String, String>().apply {
                // Sent on every instance request, with or without lastFetchedAt.
                put("includeNativeFormValues", "true")
                // When lastFetchedAt is null the parameter is left out entirely rather than sent
                // empty; otherwise it is formatted with databaseString.
                lastFetchedAt?.let {
                    put(
                        "lastFetchedAt",
                        it.databaseString()
                    )
                }
            },
            body = null,
            method = Request.Method.GET,
            headers = RequestHeaders.Headers
                .Builder()
                .addHeader("no304retry", "true")
                .build()
        )
        // bridge the callback-based network call into a suspending one
        return suspendCancellableCoroutine { continuation ->
            network.makeRequest(APIHost.FORGE, request, null) { response ->
                continuation.resume(response)
            }
        }
    }

    /**
     * Same request pattern as makeFormInstanceRequest for the section list, but on the v1 path,
     * with no query parameters, no lastFetchedAt and no extra headers.
     */
    private suspend fun makeFormSectionRequest(uid: FormInstanceUid): Request.DataResponse {
        val request = Request(
            path = "construction/forms" +
                network.forgeEnvironment.serviceSuffix +
                "/development/v1/projects/$projectUid/forms/$uid/sections",
            queryParameters = null,
            body = null,
            method = Request.Method.GET,
        )
        // The response handed to the callback, Success or Failure, becomes the return value of
        // this suspend function as is.
        return suspendCancellableCoroutine { continuation ->
            network.makeRequest(APIHost.FORGE, request, null) { response ->
                continuation.resume(response)
            }
        }
    }

    /**
     * Suspending counterpart of iosFetchFormInstanceFromWire that returns every outcome as a
     * FormResponse instead of calling back. Parse errors of the two caught types come back as
     * Failure rather than being thrown. tryFetchAndUpdateFormInstanceAndSections is the caller
     * that writes the result to the database.
     */
    @Suppress("NestedBlockDepth")
    internal suspend fun fetchFormInstanceData(formInstanceUid: FormInstanceUid, lastFetchedAt: AbsoluteDateTime?): FormResponse<FormInstanceUid, FormInstanceResponseData> =
        coroutineScope {
            // Suspends on the network callback; the branches below never touch the database.
            when (val response = makeFormInstanceRequest(formInstanceUid, lastFetchedAt)) {
                is Request.DataResponse.Success -> {
                    when (response.statusCode) {
                        // Only a 200 leads to parsing; the wire object is converted in the same
                        // order as in the callback variant.
                        HttpStatusCode.OK -> try {
                            val wireObject =
                                PG_JSON.decodeFromString<FormInstanceJson>(response.data.toKString())
                            val formInstance = wireObject.toFormInstance()
                            val formInstanceValues = wireObject.toFormFieldValues()
                            val (formTableRows, formTableValues) = wireObject.toFormTableRowsAndValues()
                            // Returned as one bundle so the caller can upsert all four parts
                            // inside a single transaction.
                            FormResponse.Success(
                                FormInstanceResponseData(
                                    instance = formInstance,
                                    fieldValues = formInstanceValues,
                                    tableRows = formTableRows,
                                    tableValues = formTableValues,
                                )
                            )
                        } catch (e: SerializationException) {
                            FormResponse.Failure(
                                "Failed to parse form instance wire data",
                                error = e
                            )
                        } catch (e: IllegalArgumentException) {
                            FormResponse.Failure(
                                "Failed to parse form instance wire data",
                                error = e
                            )
                        }
                        // The uid of the request is echoed so the caller knows which instance is
                        // unchanged.
                        HttpStatusCode.NotModified -> FormResponse.NotModified(formInstanceUid)
                        else -> {
                            FormResponse.Failure(
                                "Unexpected success HTTP status code ${response.statusCode} fetching form instance"
                            )
                        }
                    }
                }
                is Request.DataResponse.Failure -> {
                    FormResponse.Failure(
                        "Unexpected network error fetching form instance",
                        error = response.error
                    )
                }
            }
        }

    /**
     * Fetches and parses the section list of an instance. Only Success or Failure ever come out of
     * it: there is no NotModified branch, so a 304 falls into the generic case and becomes a
     * Failure.
     */
    internal suspend fun fetchFormSectionData(formInstanceUid: FormInstanceUid): FormResponse<FormInstanceUid, List<FormSection>> =
        coroutineScope {
            when (val response = makeFormSectionRequest(formInstanceUid)) {
                is Request.DataResponse.Success -> {
                    when (response.statusCode) {
                        HttpStatusCode.OK -> try {
                            val wireObject =
                                PG_JSON.decodeFromString<FormSectionResponseJson>(response.data.toKString())
                            // Each entry of the response's data array is converted with
                            // toFormSection; an empty array gives Success with an empty list.
                            val data = wireObject.data.map { it.toFormSection() }
                            FormResponse.Success(data)
                        } catch (e: SerializationException) {
                            FormResponse.Failure(
                                "Failed to parse form sections wire data",
                                error = e
                            )
                        } catch (e: IllegalArgumentException) {
                            FormResponse.Failure(
                                "Failed to parse form sections wire data",
                                error = e
                            )
                        }
                        else -> {
                            // Every status other than 200 ends here, 304 included.
                            FormResponse.Failure(
                                "Unexpected success HTTP status code ${response.statusCode} in form instance response"
                            )
                        }
                    }
                }
                is Request.DataResponse.Failure -> {
                    // The message is shared with the instance fetch, so only the attached error
                    // hints that it was the section request.
                    FormResponse.Failure(
                        "Unexpected network error fetching form instance",
                        error = response.error
                    )
                }
            }
        }

    /**
     * Refreshes one instance from the server and writes it locally, then optionally its sections.
     * Returns true when the instance was written or reported unchanged and, with hasSections set,
     * the sections were also fetched; returns false after logging when either fetch fails. Both
     * failure paths log under LOGGING_TAG with the FormResponse message.
     */
    override suspend fun tryFetchAndUpdateFormInstanceAndSections(
        formInstanceUid: FormInstanceUid,
        lastFetchedAt: AbsoluteDateTime?,
        hasSections: Boolean,
        pushQueue: PushQueueProjectSyncActions
    ): Boolean = coroutineScope {
        // A NotModified instance response ends the method with true, so sections are not fetched
        // either, even when hasSections is true.
        when (val response = fetchFormInstanceData(formInstanceUid, lastFetchedAt)) {
            is FormResponse.Success -> {
                val instanceResponse = response.data
                // all upserts in one transaction
                transacter.transaction {
                    // The instance row goes first, then field values, table rows and table values;
                    // an exception from any upsert rolls back the whole block, as SQLDelight
                    // transactions do on a throw.
                    formInstanceQueries.upsert(instanceResponse.instance)
                    instanceResponse.fieldValues
                        .forEach { formInstanceValue ->
                            formfieldValueQueries.upsert(formInstanceValue)
                        }
                    instanceResponse.tableRows
                        .forEach { formTableRow ->
                            formTableRowQueries.upsert(formTableRow)
                        }
                    instanceResponse.tableValues
                        .forEach { formTableValue ->
                            formTableValueQueries.upsert(formTableValue)
                        }
                }

                // Sections are fetched only after the instance data is committed, so a section
                // failure returns false while the instance changes stay written.
                if (hasSections) {
                    when (val sectionsResponse = fetchFormSectionData(formInstanceUid)) {
                        is FormResponse.Success -> {
                            // Section upserts run one by one through formSectionRepository,
                            // outside the transaction above, so a failure part way leaves the
                            // earlier sections written.
                            sectionsResponse.data.forEach { section ->
                                formSectionRepository.upsert(section)
                            }
                            true
                        }
                        is FormResponse.NotModified -> true
                        is FormResponse.Failure -> {
                            Logging.error(
                                tag = LOGGING_TAG,
                                message = sectionsResponse.message
                            )
                            // false tells the caller the refresh did not complete, although the
                            // instance data above is already stored.
                            false
                        }
                    }
                } else {
                    true
                }
            }
            is FormResponse.NotModified -> true
            is FormResponse.Failure -> {
                Logging.error(
                    tag = LOGGING_TAG,
                    message = response.message
                )
                // Nothing was written on this path, since the transaction runs only on Success.
                false
            }
        }
    }

    /**
     * The search string goes to the query unchanged; how it matches, and what an empty string
     * returns, is defined in the SQL.
     */
    override fun getBySearchQuery(
        userOxygenUid: OxygenUid,
        searchQuery: String
    ): ListQuery<FormInstanceModel> {
        return ListQuery(
            query = formInstanceQueries.getBySearchQuery(
                userOxygenUid,
                searchQuery,
                mapper = ::formInstanceModelMapper
            )
        )
    }

    /**
     * Limits results to the given viewable template uids and maps rows to the smaller filterable
     * model used for filtering.
     */
    override fun getFilterableBySearchQuery(
        viewableFormTemplateUids: List<FormTemplateUid>,
        searchQuery: String
    ): ListQuery<FormInstanceFilterableModel> {
        return ListQuery(
            query = formInstanceQueries.getFilterableBySearchQuery(
                viewableFormTemplateUids = viewableFormTemplateUids,
                searchQuery = searchQuery,
                mapper = ::formInstanceFilterableModelMapper
            )
        )
    }

    /**
     * maxResults is passed to the SQL as its row limit; rows become full FormInstanceModel
     * objects.
     */
    override fun getMyCurrentForms(
        userOxygenId: OxygenUid,
        maxResults: Long
    ): ListQuery<FormInstanceModel> = ListQuery(
        query = formInstanceQueries.getMyCurrentForms(
            userOxygenId = userOxygenId,
            maxResults = maxResults,
            mapper = ::formInstanceModelMapper
        )
    )

    /**
     * Same query inputs as getMyCurrentForms, but rows map to FormInstanceItemModel, which carries
     * names such as the updater's and the location's instead of their uids.
     */
    override fun getMyCurrentFormItems(
        userOxygenId: OxygenUid,
        maxResults: Long
    ): ListQuery<FormInstanceItemModel> = ListQuery(
        query = formInstanceQueries.getMyCurrentFormItems(
            userOxygenId = userOxygenId,
            maxResults = maxResults,
            mapper = ::formInstanceItemModelMapper
        )
    )

    /**
     * Returns every stored instance with no filter, mapped through formInstanceModelMapper.
     */
    override fun getAll(): ListQuery<FormInstanceModel> {
        return ListQuery(
            query = formInstanceQueries.getAll(
                mapper = ::formInstanceModelMapper,
            )
        )
    }

    /**
     * Overload without a status filter; the other getByTemplateUid narrows by status as well.
     */
    override fun getByTemplateUid(
        uid: FormTemplateUid
    ): ListQuery<FormInstanceModel> {
        return ListQuery(
            query = formInstanceQueries.getByTemplateUid(
                formTemplateUid = uid,
                mapper = ::formInstanceModelMapper,
            )
        )
    }

    /**
     * Copies an existing instance into a new one by queueing push operations, not by writing local
     * rows. It reads the source instance and its template, the native form sections, the field
     * values from the ExcludeSignature query and the rows and values from the ExcludeDeleted
     * queries, builds a FormInstanceCreatable under a fresh uid and queues a
     * CreateFormInstanceOperation followed by CopyFormInstanceValuesOperation entries. The source
     * instance and its template must exist locally, since each is read with single(). Returns the
     * new uid, never the source's.
     */
    override fun pushCopyFormInstance(
        copyInstanceOperationDescription: String,
        copyValuesOperationDescription: String,
        copiedFromDescription: String,
        formInstanceUid: FormInstanceUid,
        currentUserOxygenUid: OxygenUid,
        pdfFileName: String?
    ): FormInstanceUid {
        // get source form object
        val sourceFormInstance = getByUid(formInstanceUid).single()

        // get template object
        val templateObject = OneQuery(query = formTemplateQueries.getByUid(sourceFormInstance.formTemplateUid))
            .single()

        // One timestamp is shared by createdAt, lastFetchedAt, updatedAt and userCreatedAt, so all
        // four agree on the new instance.
        val formInstanceAssignedAt = AbsoluteDateTime.now()

        // get native form sections
        val nativeFormSections = sourceFormInstance.nativeFormUid?.let { nativeFormUid ->
            formSectionRepository.getByFormUid(FormUid(nativeFormUid.uidString)).list()
        }

        // get values
        val formValues = ListQuery(query = formfieldValueQueries.getByFormInstanceUidExcludeSignature(formInstanceUid))
            .list().map { it.toFormFieldValueModel() }

        // Table rows come from the ExcludeDeleted query and are converted to models for the copy
        // operations.
        val formTableRows =
            ListQuery(query = formTableRowQueries.getByFormInstanceUidExcludeDeleted(formInstanceUid)).list()
                .map { it.toFormTableRowModel() }

        // Table values stay as database rows here; they are grouped by rowUid and converted to
        // models only after the size check below.
        val formTableValues =
            ListQuery(query = formTableValueQueries.getByFormInstanceUidExcludeDeleted(formInstanceUid)).list()

        // modify per template
        val (assigneeType, assigneeUid) = if (templateObject.formsDefaultAssigneeToCreator) {
            // When the template defaults assignment to the creator, the copy is assigned to the
            // current user as a USER assignee; otherwise both assignee fields are null, whatever
            // the source instance had.
            FormAssigneeType.USER to currentUserOxygenUid.uidString
        } else {
            // The pair is destructured above, so both fields are null together.
            null to null
        }

        // create new FormInstanceCreatable
        val formInstanceCreatable =
            FormInstanceCreatable(
                uid = FormInstanceUid(UUIDUtil.newUUID()), // creatable - new
                assigneeType = assigneeType, // from template, else nil
                assigneeUid = assigneeUid, // from template, else nil
                createdAt = formInstanceAssignedAt, // .now
                createdBy = currentUserOxygenUid,
                description = null,
                dueDate = null,
                formDate = RelativeDate.today(),
                formNum = null,
                formTemplateUid = sourceFormInstance.formTemplateUid, // seed from source form
                lastFetchedAt = formInstanceAssignedAt, // .now
                lastReopenedBy = null, // new instance not reopened
                lastSubmittedBy = null, // new instance not submitted
                lastSubmittedAt = null, // new instance not submitted
                lastSubmitterSignature = null, // new instance not submitted
                locationUid = sourceFormInstance.locationUid, // seed from source form
                name = sourceFormInstance.name, // seed from source form
                notes = sourceFormInstance.notes, // seed from source form
                updatedAt = formInstanceAssignedAt,
                updatedBy = currentUserOxygenUid,
                userCreatedAt = formInstanceAssignedAt, // .now
                weatherId = sourceFormInstance.dailyWeatherId, // seed from source form
                nativeFormUid = sourceFormInstance.nativeFormUid, // seed from source form
                layoutUid = sourceFormInstance.layoutUid, // seed from source form
                nativeFormVersion = sourceFormInstance.nativeFormVersion, // seed from source form
                pdfFileName = pdfFileName,
                pdfFileUid = sourceFormInstance.pdfFileUid, // seed from source form
                formSections = nativeFormSections
                    ?.map {
                        // Each copied section gets a fresh uid but keeps the source section's
                        // assignee, so section assignments carry over even when the instance
                        // assignee does not. When the source has no nativeFormUid, formSections
                        // stays null rather than an empty set.
                        FormInstanceCreatable.FormSection(
                            uid = FormSectionUid(UUIDUtil.newUUID()), // creatable - new
                            assigneeId = it.assigneeId, // from source native form
                            assigneeType = it.assigneeType, // from source native form
                        )
                    }
                    ?.toSet()
            )

        // The create operation is added before any copy operation; every copy operation below
        // targets formInstanceCreatable.uid, the instance this operation creates.
        pushOperationConsumerProvider().add(
            CreateFormInstanceOperation(
                localizedDescription = copyInstanceOperationDescription,
                creatable = formInstanceCreatable,
                repository = this,
                formSectionRepository = formSectionRepository,
                downloadSyncStateRepository = projectDownloadSyncStateRepository,
            )
        )

        // Group form table values by row
        val chunkedFormTableValues = formTableValues
            .groupBy { it.rowUid }

        // True when any single row holds more than 10 values. Example: row A with 4 values and row
        // B with 12 makes this true, and then no table rows are copied at all, not just row B.
        val sourceCountPerRowExceedsMaximum = chunkedFormTableValues
            .values
            .any { sourceValues -> sourceValues.size > 10 }

        // Oversized rows are logged and replaced by an empty map, so the row side contributes no
        // chunks and only field values are copied.
        val safeChunkedFormTableValues = if (sourceCountPerRowExceedsMaximum) {
            Logging.error(
                tag = LOGGING_TAG,
                message = "Form table values for form instance ${formInstanceUid.uidString} exceed the maximum number of values that can be copied in a single operation"
            )
            emptyMap()
        } else {
            // Keys are the table row models, values their converted table values; a row with no
            // values maps to an empty list so the row itself is still copied.
            formTableRows
                .associateWith { row ->
                    chunkedFormTableValues[row.rowUid]
                        ?.map { value -> value.toFormTableValueModel() }
                        ?: emptyList()
                }
                .toMutableMap()
        }

        // Field values are split into groups of 10 and the row map into chunks via chunked(10);
        // each copy operation carries at most one chunk of each kind.
        val chunkedValuesUsingExpectedCount = formValues.chunked(10)
        val chunkedRowsUsingExpectedCount = safeChunkedFormTableValues.chunked(10)

        // Runs as many times as the longer chunk list. Example: 25 field values make 3 chunks and
        // rows split into 2 chunks make 3 operations, the third with a null row chunk; getOrNull
        // supplies null wherever one side has run out. With no values and no rows, no copy
        // operation is queued.
        for (i in 0 until maxOf(chunkedValuesUsingExpectedCount.size, chunkedRowsUsingExpectedCount.size)) {
            // The consumer provider is invoked for each operation, the same way the create
            // operation was added.
            pushOperationConsumerProvider().add(
                // create CopyFormInstanceValuesOperation and add to PushOperationConsumer
                CopyFormInstanceValuesOperation(
                    description = copyValuesOperationDescription,
                    formInstanceUid = formInstanceCreatable.uid,
                    formFieldValuesToCopyFromSource = chunkedValuesUsingExpectedCount.getOrNull(i),
                    formTableRowsAndValuesToCopyFromSource = chunkedRowsUsingExpectedCount.getOrNull(i),
                    formFieldValueRepository = formFieldValueRepository,
                    formTableRowRepository = formTableRowRepository,
                    formTableValueRepository = formTableValueRepository,
                    syncStateRepository = projectDownloadSyncStateRepository,
                )
            )
        }

        // return the UID of the new form instance, which differs from the source form instance
        return formInstanceCreatable.uid
    }

    /**
     * Reads one instance through formInstanceModelMapper; getFormInstanceByFormInstanceUid
     * delegates here.
     */
    override fun getByUid(uid: FormInstanceUid): OneQuery<FormInstanceModel> = OneQuery(
        query = formInstanceQueries.getByUid(
            uid = uid,
            mapper = ::formInstanceModelMapper
        ),
    )

    /**
     * A status the enum does not know maps to FormInstanceStatus.UNDEFINED instead of failing the
     * read.
     */
    override fun getStatusByUid(uid: FormInstanceUid): OneQuery<FormInstanceStatus> = OneQuery(
        query = formInstanceQueries.getStatusByUid(uid = uid) { status ->
            status.enumValue(FormInstanceStatus.UNDEFINED)
        }
    )

    /**
     * Maps each matching row to the list item model; uids with no stored instance simply yield no
     * row.
     */
    override fun getFormInstancesByFormInstanceUids(
        formInstanceUids: List<FormInstanceUid>
    ): ListQuery<FormInstanceItemModel> = ListQuery(
        query = formInstanceQueries.getFormInstancesByFormInstanceUids(
            formInstanceUids = formInstanceUids,
            mapper = ::formInstanceItemModelMapper,
        )
    )

    /**
     * Rows carry display names for creator, updater and template instead of only their uids; the
     * list is passed as the query's uids argument.
     */
    override fun getFormInstancesWithDisplayNamesByFormInstanceUids(
        formInstanceUids: List<FormInstanceUid>
    ): ListQuery<FormInstanceModelWithDisplayNames> = ListQuery(
        query = formInstanceQueries.getFormInstancesWithDisplayNamesByFormInstanceUids(
            uids = formInstanceUids, mapper = ::formInstanceModelWithDisplayNamesMapper
        )
    )

    /**
     * Produces one row per matching section item, so one instance can appear several times, once
     * per form field; the formFieldUids list may contain nulls and is passed as given.
     */
    override fun getFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid(
        formInstanceUid: FormInstanceUid,
        formFieldUids: List<FormFieldUid?>
    ): ListQuery<FormInstanceModelWithDisplayNamesAndSectionItem> = ListQuery(
        query = formInstanceQueries.getFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid(
            uid = formInstanceUid,
            formFieldUids = formFieldUids,
            mapper = ::formInstanceModelWithDisplayNamesAndSectionItemMapper
        )
    )

    /**
     * Plain alias of getByUid with the same mapper and result.
     */
    override fun getFormInstanceByFormInstanceUid(
        uid: FormInstanceUid
    ): OneQuery<FormInstanceModel> = getByUid(uid)

    /**
     * Either value can be null; the pair keeps the columns in order, hasSectionAssignees first and
     * nativeFormUid second.
     */
    override fun getHasSectionAssigneesAndNativeFormUidByFormInstanceUid(
        uid: FormInstanceUid
    ): OneQuery<Pair<Boolean?, FormNativeFormUid?>> = OneQuery(
        query = formInstanceQueries.getHasSectionAssigneesAndNativeFormUidByFormInstanceUid(
            uid = uid,
            mapper = { hasSectionAssignees, nativeFormUid -> hasSectionAssignees to nativeFormUid }
        )
    )

    /**
     * Every item from here is typed QUESTION_ANSWER by formRequiredItemQuestionAnswerMapper; which
     * questions count as required and unanswered is decided in the SQL.
     */
    override fun getQuestionsThatAreRequiredAndNotAnswered(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid
    ): ListQuery<FormRequiredItem> = ListQuery(
        query = formInstanceQueries.getQuestionFormFieldUidsThatAreRequiredAndNotAnswered(
            formInstanceUid = formInstanceUid,
            formLayoutUid = formLayoutUid,
            mapper = ::formRequiredItemQuestionAnswerMapper,
        )
    )

    /**
     * Section-scoped form of the unanswered-question query, with the same mapper and item type.
     */
    override fun getQuestionsThatAreRequiredAndNotAnsweredBySection(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid
    ): ListQuery<FormRequiredItem> = ListQuery(
        query = formInstanceQueries.getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(
            formInstanceUid = formInstanceUid,
            formLayoutUid = formLayoutUid,
            formSectionUid = formSectionUid,
            mapper = ::formRequiredItemQuestionAnswerMapper,
        )
    )

    /**
     * Each row is mapped by formQuestionRequiredReferenceMapper, which throws when the stored
     * reference type cannot be resolved, so one bad row fails the whole list.
     */
    override fun getQuestionsThatRequireReferences(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid
    ): ListQuery<FormQuestionRequiredReference> = ListQuery(
        query = formInstanceQueries.getQuestionsThatRequireReferences(
            formLayoutUid = formLayoutUid,
            formInstanceUid = formInstanceUid,
            mapper = ::formQuestionRequiredReferenceMapper
        )
    )

    /**
     * Section-scoped version, passing formSectionUid as an extra filter with the same mapper.
     */
    override fun getQuestionsThatRequireReferencesBySection(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid
    ): ListQuery<FormQuestionRequiredReference> = ListQuery(
        query = formInstanceQueries.getQuestionsThatRequireReferencesBySection(
            formLayoutUid = formLayoutUid,
            formSectionUid = formSectionUid,
            formInstanceUid = formInstanceUid,
            mapper = ::formQuestionRequiredReferenceMapper
        )
    )

    /**
     * The relationship query is keyed by RelationshipEntityUid, so the instance uid string is
     * rewrapped in that type; the query answers a single Boolean.
     */
    override fun getFormInstanceHasAnyPhotoReference(
        formInstanceUid: FormInstanceUid
    ): OneQuery<Boolean> = OneQuery(
        query = formInstanceQueries.getFormInstanceHasAnyPhotoReference(
            relationshipEntityUid = RelationshipEntityUid(formInstanceUid.uidString),
        )
    )

    /**
     * Passes the prefix from getFormQuestionRelationshipIdPrefix, which covers the questions of
     * this instance; formQuestionReferenceMapper recovers each field uid from the source URN.
     */
    override fun getQuestionReferencesByFormInstanceUid(formInstanceUid: FormInstanceUid): ListQuery<FormQuestionReference> =
        ListQuery(
            query = formInstanceQueries.getQuestionReferencesByFormInstanceUid(
                entityIdPrefix = getFormQuestionRelationshipIdPrefix(formInstanceUid),
                mapper = ::formQuestionReferenceMapper
            )
        )

    /**
     * Attachments are selected by the plain instance uid string; formQuestionAttachmentMapper
     * recovers the field uid from each domain entity id.
     */
    override fun getQuestionAttachmentsByFormInstanceUid(formInstanceUid: FormInstanceUid): ListQuery<FormQuestionAttachment> =
        ListQuery(
            query = formInstanceQueries.getQuestionAttachmentsByFormInstanceUid(
                formInstanceUid = formInstanceUid.uidString,
                mapper = ::formQuestionAttachmentMapper,
            )
        )

    /**
     * Builds the exact relationship uid of each field, prefix plus field uid, and looks those up;
     * an empty set passes an empty list to the query.
     */
    override fun getQuestionReferencesByFormFieldUids(
        formInstanceUid: FormInstanceUid,
        formFieldUids: Set<FormFieldUid>
    ): ListQuery<FormQuestionReference> = ListQuery(
        query = formInstanceQueries.getQuestionReferencesByRelationshipEntityUids(
            relationshipEntityUids = formFieldUids.map {
                // Produces <prefix><instanceUid>/<fieldUid>, the same form
                // getFormFieldUidFromRelationshipUrn takes apart.
                getFormItemRelationshipUid(
                    formInstanceUid = formInstanceUid,
                    formFieldUid = it
                )
            },
            mapper = ::formQuestionReferenceMapper
        )
    )

    /**
     * Builds each field's domain entity id with AttachmentModel.getFormItemLevelDomainEntityUid,
     * the form that formQuestionAttachmentMapper parses back with
     * parseFormItemLevelDomainEntityUid.
     */
    override fun getQuestionAttachmentsByFormFieldUids(
        formInstanceUid: FormInstanceUid,
        formFieldUids: Set<FormFieldUid>
    ): ListQuery<FormQuestionAttachment> = ListQuery(
        query = formInstanceQueries.getQuestionAttachmentsByDomainEntityIds(
            domainEntityIds = formFieldUids.map {
                AttachmentModel.getFormItemLevelDomainEntityUid(
                    formInstanceUid = formInstanceUid,
                    formFieldUid = it
                )
            },
            mapper = ::formQuestionAttachmentMapper
        )
    )

    /**
     * Loads the three lists and hands them to the private matcher. With the attachment feature
     * off, null is passed for attachments, which makes the PHOTO rule accept photo relationships
     * only.
     */
    override fun getQuestionsMissingRequiredReferences(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        isFormsAttachmentComponentEnabled: Boolean
    ): List<FormRequiredItem> = getQuestionsMissingRequiredReferences(
        questionsThatRequireReferences = getQuestionsThatRequireReferences(
            formInstanceUid = formInstanceUid,
            formLayoutUid = formLayoutUid
        ).list(),
        questionReferences = getQuestionReferencesByFormInstanceUid(formInstanceUid).list(),
        questionAttachments = if (isFormsAttachmentComponentEnabled) {
            // Loaded for the whole instance; the matcher narrows it to each question's field uid.
            getQuestionAttachmentsByFormInstanceUid(formInstanceUid).list()
        } else {
            null
        }
    )

    /**
     * Section-scoped version: only the questions that need references are limited to the section,
     * while references and attachments are loaded for the whole instance and matched by field uid.
     */
    override fun getQuestionsMissingRequiredReferencesBySection(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid,
        isFormsAttachmentComponentEnabled: Boolean
    ): List<FormRequiredItem> = getQuestionsMissingRequiredReferences(
        questionsThatRequireReferences = getQuestionsThatRequireReferencesBySection(
            formInstanceUid = formInstanceUid,
            formLayoutUid = formLayoutUid,
            formSectionUid = formSectionUid
        ).list(),
        questionReferences = getQuestionReferencesByFormInstanceUid(formInstanceUid).list(),
        questionAttachments = if (isFormsAttachmentComponentEnabled) {
            getQuestionAttachmentsByFormInstanceUid(formInstanceUid).list()
        } else {
            null
        }
    )

    /**
     * Decides, for each question that needs a reference, whether one is present, and returns a
     * REFERENCE item for every question whose need is unmet. Collecting into a set drops items
     * that are equal under FormRequiredItem's equals before the list is returned.
     */
    private fun getQuestionsMissingRequiredReferences(
        questionsThatRequireReferences: List<FormQuestionRequiredReference>,
        questionReferences: List<FormQuestionReference>,
        questionAttachments: List<FormQuestionAttachment>?
    ): List<FormRequiredItem> {
        return mutableSetOf<FormRequiredItem>().apply {
            for (questionThatRequiresReference in questionsThatRequireReferences) {
                // References and attachments were loaded for the whole instance, so each question
                // keeps only the entries that carry its own formFieldUid.
                val specificQuestionReferences = questionReferences.filter {
                    it.formFieldUid == questionThatRequiresReference.formFieldUid
                }
                // Stays null when attachments were not loaded; an empty list instead means the
                // feature is on but this field has none.
                val specificQuestionAttachments = questionAttachments?.filter {
                    it.formFieldUid == questionThatRequiresReference.formFieldUid
                }
                // The when has no else branch, so PHOTO and ISSUE are every reference type the
                // compiler accepts here; a new type needs its own branch.
                val referenceRequirementMet = when (questionThatRequiresReference.effectReferenceType) {
                    FormLayoutActionEffectReferenceType.PHOTO -> {
                        // Non-null attachments means the attachment feature is on: then a photo
                        // relationship or any attachment with isImageOrVideo true meets the rule.
                        // Example: a question with only attachments whose isImageOrVideo is false
                        // and no photo relationship stays unmet.
                        if (specificQuestionAttachments != null) {
                            specificQuestionReferences.any { it is FormQuestionReference.Photo } ||
                                    (specificQuestionAttachments.isNotEmpty() && specificQuestionAttachments.any { it.isImageOrVideo })
                        } else {
                            // With the feature off, only a Photo relationship counts; attachments
                            // are ignored.
                            specificQuestionReferences.any { it is FormQuestionReference.Photo }
                        }
                    }
                    FormLayoutActionEffectReferenceType.ISSUE -> {
                        // With an issue type set, only an Issue of exactly that type counts.
                        // Example: required type T with a linked issue of type U is not met; an
                        // Issue whose issueTypeUid is null also fails this check.
                        if (questionThatRequiresReference.effectIssueTypeId != null) {
                            specificQuestionReferences.any {
                                it is FormQuestionReference.Issue && it.issueTypeUid == questionThatRequiresReference.effectIssueTypeId
                            }
                        } else {
                            // if no issue type id is specified, any Issue type works
                            specificQuestionReferences.any {
                                it is FormQuestionReference.Issue
                            }
                        }
                    }
                }

                // Section and item indices are copied from the requirement row so the items sort
                // alongside unanswered questions.
                if (!referenceRequirementMet) {
                    add(
                        FormRequiredItem(
                            formFieldUid = questionThatRequiresReference.formFieldUid,
                            sectionDisplayIndex = questionThatRequiresReference.sectionDisplayIndex,
                            sectionItemDisplayIndex = questionThatRequiresReference.sectionItemDisplayIndex,
                            requiredItemType = FormRequiredItem.Type.REFERENCE
                        )
                    )
                }
            }
        }.toList()
    }

    /**
     * Combines missing references with unanswered required questions across the whole layout and
     * sorts them for display.
     */
    override fun getFormRequiredItems(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        isFormsAttachmentComponentEnabled: Boolean
    ): List<FormRequiredItem> {
        // Uses the attachment flag only for reference checks; unanswered questions do not depend
        // on it.
        val questionRequiredReferences = getQuestionsMissingRequiredReferences(
            formInstanceUid = formInstanceUid,
            formLayoutUid = formLayoutUid,
            isFormsAttachmentComponentEnabled = isFormsAttachmentComponentEnabled
        )
        // Sorted by section index, then item index with nulls after numbered ones, then by
        // requiredItemType's natural enum order. Example: (1,null), (1,3), (0,5) come out as
        // (0,5), (1,3), (1,null). A field missing both an answer and a reference appears twice,
        // side by side.
        return (questionRequiredReferences + getQuestionsThatAreRequiredAndNotAnswered(
            formInstanceUid = formInstanceUid,
            formLayoutUid = formLayoutUid
        ).list()).sortedWith(
            compareBy<FormRequiredItem> { it.sectionDisplayIndex }
                .thenBy(nullsLast(naturalOrder())) { it.sectionItemDisplayIndex }
                .thenBy { it.requiredItemType }
        )
    }

    /**
     * Same as getFormRequiredItems restricted to one section, combined and sorted the same way.
     */
    override fun getSectionRequiredItems(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid,
        isFormsAttachmentComponentEnabled: Boolean
    ): List<FormRequiredItem> {
        val questionRequiredReferences = getQuestionsMissingRequiredReferencesBySection(
            formInstanceUid = formInstanceUid,
            formLayoutUid = formLayoutUid,
            formSectionUid = formSectionUid,
            isFormsAttachmentComponentEnabled = isFormsAttachmentComponentEnabled,
        )

        return (questionRequiredReferences + getQuestionsThatAreRequiredAndNotAnsweredBySection(
            formInstanceUid = formInstanceUid,
            formLayoutUid = formLayoutUid,
            formSectionUid = formSectionUid
        ).list()).sortedWith(
            compareBy<FormRequiredItem> { it.sectionDisplayIndex }
                .thenBy(nullsLast(naturalOrder())) { it.sectionItemDisplayIndex }
                .thenBy { it.requiredItemType }
        )
    }

    /**
     * Wraps the generated count query with asOneQuery.
     */
    override fun getCountWithAnyLocationUid(): OneQuery<Long> {
        return formInstanceQueries.getCountWithAnyLocationUid()
            .asOneQuery()
    }

    /**
     * Count restricted to the given location uids; what an empty list returns depends on the SQL.
     */
    override fun getCountWithLocationUids(locationUids: List<GGLocationUid>): OneQuery<Long> {
        return formInstanceQueries.getCountWithLocationUids(locationUids)
            .asOneQuery()
    }

    override fun deleteAll() {
        // Runs the generated deleteAll query on the form instance table.
        formInstanceQueries.deleteAll()
    }

    override fun delete(uids: Collection<FormInstanceUid>) {
        // An empty collection returns early, so no delete statement is issued.
        if (uids.isEmpty()) return
        formInstanceQueries.delete(uids)
    }

    override fun delete(key: FormInstanceUid) {
        // Single-key delete reuses the collection query with a one-element list.
        formInstanceQueries.delete(listOf(key))
    }

    /**
     * Delegates with locationUid set to null, so the new instance has no location.
     */
    override fun pushCreateFormInstance(
        operationDescription: String,
        formTemplateUid: FormTemplateUid,
        currentUserOxygenUid: OxygenUid,
        pdfFileName: String?
    ): FormInstanceUid = pushCreateFormInstance(
        operationDescription = operationDescription,
        formTemplateUid = formTemplateUid,
        currentUserOxygenUid = currentUserOxygenUid,
        pdfFileName = pdfFileName,
        locationUid = null,
    )

    /**
     * Creates a new instance from a template by queueing a CreateFormInstanceOperation and returns
     * its uid at once; nothing is written locally here. The template must exist locally and, when
     * it names a layout, so must that layout, as both are read with single(). Section entries are
     * built only when the layout has section assignees.
     */
    override fun pushCreateFormInstance(
        operationDescription: String,
        formTemplateUid: FormTemplateUid,
        currentUserOxygenUid: OxygenUid,
        pdfFileName: String?,
        locationUid: GGLocationUid?,
    ): FormInstanceUid {
        // required for logic and getLayoutUid
        val templateObject = OneQuery(query = formTemplateQueries.getByUid(formTemplateUid)).single()

        // Read once and reused for both the layout check and the layoutUid of the new instance.
        val formLayoutUid = templateObject.formLayoutUid
        // The layout row is read only when the template names a layout, since && short-circuits on
        // a null uid; sections are loaded ordered by display index.
        val layoutSections = if (formLayoutUid != null &&
            OneQuery(query = formLayoutQueries.getByUid(formLayoutUid)).single().hasSectionAssignees
        ) {
            // Unlike a copy, each section below reuses the layout section's id as its uid. A
            // section missing id, assigneeType or assigneeId throws IllegalArgumentException
            // before anything is queued, while an assigneeType the enum does not know maps to
            // UNDEFINED instead of throwing.
            ListQuery(query = formLayoutSectionQueries.getByLayoutUidOrderedByDisplayIndex(formLayoutUid))
                .list()
        } else null

        // One timestamp feeds every time field of the new instance.
        val formInstanceAssignedAt = AbsoluteDateTime.now()
        // Same assignee rule as pushCopyFormInstance: the creator as a USER assignee when the
        // template says so, otherwise no assignee.
        val (assigneeType, assigneeUid) = if (templateObject.formsDefaultAssigneeToCreator) {
            FormAssigneeType.USER to currentUserOxygenUid.uidString
        } else {
            null to null
        }

        // create new FormInstanceCreatable
        val formInstanceCreatable =
            FormInstanceCreatable(
                uid = FormInstanceUid(UUIDUtil.newUUID()), // creatable - new
                assigneeType = assigneeType, // from template, else nil
                assigneeUid = assigneeUid, // from template, else nil
                createdAt = formInstanceAssignedAt, // .now
                createdBy = currentUserOxygenUid,
                description = null,
                dueDate = null,
                formDate = RelativeDate.today(), // .now
                formNum = null,
                formTemplateUid = formTemplateUid, // seed from template
                lastFetchedAt = formInstanceAssignedAt, // .now
                lastReopenedBy = null, // new instance not reopened
                lastSubmittedBy = null, // new instance not submitted
                lastSubmittedAt = null, // new instance not submitted
                lastSubmitterSignature = null, // new instance not submitted
                locationUid = locationUid, // from caller
                name = templateObject.name,
                notes = null,
                updatedAt = formInstanceAssignedAt,
                updatedBy = currentUserOxygenUid,
                userCreatedAt = formInstanceAssignedAt, // .now
                weatherId = null,
                nativeFormUid = templateObject.formNativeFormUid, // from native form
                layoutUid = templateObject.formLayoutUid, // from template
                nativeFormVersion = templateObject.formNativeFormVersion, // from native form
                pdfFileName = pdfFileName, // from user input
                pdfFileUid = templateObject.pdfFileUid, // from template
                formSections = layoutSections?.map { layoutSection ->
                    FormInstanceCreatable.FormSection(
                        uid = layoutSection.id
                            ?: throw IllegalArgumentException("FormLayoutSection has no ID"),
                        assigneeType = layoutSection.assigneeType?.enumValue(FormAssigneeType.UNDEFINED)
                            ?: throw IllegalArgumentException("FormLayoutSection has no assigneeType"),
                        assigneeId = layoutSection.assigneeId
                            ?: throw IllegalArgumentException("FormLayoutSection has no assigneeId"),
                    )
                }?.toSet()
            )

        // create CreateFormInstanceOperation and add to PushOperationConsumer
        pushOperationConsumerProvider().add(
            CreateFormInstanceOperation(
                localizedDescription = operationDescription,
                creatable = formInstanceCreatable,
                repository = this,
                formSectionRepository = formSectionRepository,
                downloadSyncStateRepository = projectDownloadSyncStateRepository,
            )
        )

        // return the UID of the new form instance
        return formInstanceCreatable.uid
    }

    /**
     * Registers a generated PDF for upload and queues the operation that pushes it. It looks up
     * the binary record for the file, builds a FormFileCreatableAcc with its relative path and
     * size, queues a ModifyFormPdfFileOperation and then commits the binary upload with the given
     * length. Returns the queued operation's uid.
     */
    override fun pushPdfFile(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFileUid: FormFileUid,
        fileLength: Long,
    ): OperationUid {
        // The consumer is fetched once, so the lookup and the commit below use the same object.
        val binaryDataModelConsumer = binaryDataModelConsumerProvider()
        // The file is identified by the file uid with a .pdf extension, an empty subPath and the
        // file uid as owner; only the first binary returned is used.
        val binaryDataModel = binaryDataModelConsumer.getBinariesForUploaded(
            fileName = formFileUid.uidString + ".pdf",
            subPath = "",
            projectUid = projectUid,
            ownerId = formFileUid.uidString,
            type = BinaryType.FORM,
            remote = BinaryResourceRemote.PG,
        ).firstOrNull()

        if (binaryDataModel == null) {
            // Logs under LOGGING_TAG before giving up on the push.
            Logging.error(
                LOGGING_TAG, "binaryDataModelConsumer.getBinariesForUploaded should return a list of 1 binaryDataModel\n" +
                        "but got null.\n" +
                        "This shouldn't be possible."
            )
            // On a missing binary nothing is queued or committed, and the returned OperationUid is
            // a newly made one that no queued operation carries.
            return OperationUid()
        }

        // The path stored on the creatable is relative, taken from the binary record, and the size
        // is the caller's fileLength.
        val pdfFileCreatable = FormFileCreatableAcc(
            uid = formFileUid,
            fileSize = fileLength,
            filePath = binaryDataModel.relativeFilePath,
            projectUid = projectUid,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
        )

        // create ModifyFormPdfFileOperation and add to PushOperationConsumer
        val operation = ModifyFormPdfFileOperation(
            description = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            valueToModify = pdfFileCreatable,
            formFileRepository = formFileRepository,
            formInstanceRepository = this,
            binaryDataModelConsumerProvider = binaryDataModelConsumerProvider,
            syncStateRepository = projectDownloadSyncStateRepository,
        )
        // The operation is queued before the upload is committed below.
        pushOperationConsumerProvider().add(operation)

        // commit uploading
        binaryDataModelConsumer.commitUploadingBinaries(
            binariesAndSize = listOf(binaryDataModel to fileLength)
        )

        // The uid returned belongs to the queued operation, so callers can follow its state.
        return operation.uid
    }

    /**
     * Queues a single FormName change and returns its operation uid; a null name is sent as the
     * value. This method does not touch the local row.
     */
    override fun pushFormName(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        name: String?
    ): OperationUid {
        // The operation receives this repository, so whatever it writes locally later goes through
        // this class.
        val operation = ModifyFormInstanceOperation(
            description = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            valuesToModify = listOf(FormInstanceFieldValue.FormName(name)),
            formInstanceRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository,
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Same pattern as pushFormName with one FormDate value; null is passed through as the new
     * date.
     */
    override fun pushFormDate(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formDate: RelativeDate?
    ): OperationUid {
        val operation = ModifyFormInstanceOperation(
            description = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            valuesToModify = listOf(FormInstanceFieldValue.FormDate(formDate)),
            formInstanceRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository,
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Queues one LocationUid value; null is sent as is.
     */
    override fun pushFormLocation(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        locationUid: GGLocationUid?
    ): OperationUid {
        val operation = ModifyFormInstanceOperation(
            description = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            valuesToModify = listOf(FormInstanceFieldValue.LocationUid(locationUid)),
            formInstanceRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository,
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Queues one Description value through the same generic modify operation.
     */
    override fun pushFormDescription(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        description: String?
    ): OperationUid {
        val operation = ModifyFormInstanceOperation(
            description = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            valuesToModify = listOf(FormInstanceFieldValue.Description(description)),
            formInstanceRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository,
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Queues one Notes value; like the other field pushes it needs the template uid as well as the
     * instance uid.
     */
    override fun pushFormNotes(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        notes: String?
    ): OperationUid {
        val operation = ModifyFormInstanceOperation(
            description = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            valuesToModify = listOf(FormInstanceFieldValue.Notes(notes)),
            formInstanceRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository,
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Queues one DueDate value; a null date is sent as the value.
     */
    override fun pushFormDueDate(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formDueDate: RelativeDate?
    ): OperationUid {
        val operation = ModifyFormInstanceOperation(
            description = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            valuesToModify = listOf(FormInstanceFieldValue.DueDate(formDueDate)),
            formInstanceRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository,
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Assignee type and uid travel as two values in one operation; a null formAssignee sets both
     * to null together, so they cannot drift apart.
     */
    override fun pushFormAssignee(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formAssignee: FormAssignee?
    ): OperationUid {
        val operation = ModifyFormInstanceOperation(
            description = operationDescription,
            formInstanceUid = formInstanceUid,
            formTemplateUid = formTemplateUid,
            valuesToModify = listOf(
                FormInstanceFieldValue.AssigneeType(formAssignee?.assigneeType),
                FormInstanceFieldValue.AssigneeUid(formAssignee?.assigneeId?.uidString),
            ),
            formInstanceRepository = this,
            syncStateRepository = projectDownloadSyncStateRepository,
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Status changes use their own operation type, which, unlike the field operations, also
     * receives formSectionRepository.
     */
    override fun pushFormStatus(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        status: FormInstanceStatusPushable
    ): OperationUid {
        val operation =
            ModifyFormInstanceStatusOperation(
                description = operationDescription,
                formInstanceUid = formInstanceUid,
                formTemplateUid = formTemplateUid,
                formInstanceStatusPushable = status,
                formInstanceRepository = this,
                formSectionRepository = formSectionRepository,
                syncStateRepository = projectDownloadSyncStateRepository,
            )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * limit is passed to the SQL as its row limit; each row becomes a RecentlyClosedFormTemplate.
     */
    override fun getRecentlyClosedTemplateNames(
        userOxygenUid: OxygenUid,
        limit: Long
    ): ListQuery<RecentlyClosedFormTemplate> = ListQuery(
        query = formInstanceQueries.getRecentlyClosedTemplates(
            userOxygenId = userOxygenUid,
            limit = limit,
            mapper = ::recentlyClosedTemplateMapper,
        )
    )

    /**
     * Row mapper for the full instance queries, passed as a function reference, so its parameter
     * order has to match the generated query's column order. assigneeType is resolved with
     * enumValue() and no fallback, status falls back to UNDEFINED, and the weatherId column
     * becomes dailyWeatherId.
     */
    internal fun formInstanceModelMapper(
        uid: FormInstanceUid,
        assigneeType: DbEnum<FormAssigneeType>?,
        assigneeUid: String?,
        createdAt: AbsoluteDateTime,
        createdBy: OxygenUid,
        description: String?,
        dueDate: RelativeDate?,
        formDate: RelativeDate?,
        formNum: Long?,
        formTemplateUid: FormTemplateUid,
        lastFetchedAt: AbsoluteDateTime,
        lastReopenedBy: OxygenUid?,
        lastSubmittedBy: OxygenUid?,
        lastSubmittedAt: AbsoluteDateTime?,
        lastSubmitterSignature: String?,
        locationUid: GGLocationUid?,
        name: String?,
        notes: String?,
        status: DbEnum<FormInstanceStatus>,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
        userCreatedAt: AbsoluteDateTime?,
        weatherId: Long?,
        nativeFormUid: FormNativeFormUid?,
        layoutUid: FormLayoutUid?,
        nativeFormVersion: String?,
        pdfFileName: String?,
        pdfFileUid: FormFileUid?,
    ) = FormInstanceModel(
        uid = uid,
        assigneeType = assigneeType?.enumValue(),
        assigneeUid = assigneeUid,
        createdAt = createdAt,
        createdBy = createdBy,
        description = description,
        dueDate = dueDate,
        formDate = formDate,
        formNum = formNum,
        formTemplateUid = formTemplateUid,
        lastFetchedAt = lastFetchedAt,
        lastReopenedBy = lastReopenedBy,
        lastSubmittedBy = lastSubmittedBy,
        lastSubmittedAt = lastSubmittedAt,
        lastSubmitterSignature = lastSubmitterSignature,
        locationUid = locationUid,
        name = name,
        notes = notes,
        status = status.enumValue(FormInstanceStatus.UNDEFINED),
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        userCreatedAt = userCreatedAt,
        dailyWeatherId = weatherId,
        nativeFormUid = nativeFormUid,
        layoutUid = layoutUid,
        nativeFormVersion = nativeFormVersion,
        pdfFileName = pdfFileName,
        pdfFileUid = pdfFileUid,
    )

    /**
     * Mapper for instances joined with display names; only status needs conversion, with UNDEFINED
     * as the fallback.
     */
    internal fun formInstanceModelWithDisplayNamesMapper(
        uid: FormInstanceUid,
        createdAt: AbsoluteDateTime,
        createdByDisplayName: String?,
        formDate: RelativeDate?,
        formNum: Long?,
        formTemplateUid: FormTemplateUid,
        name: String?,
        status: DbEnum<FormInstanceStatus>,
        updatedAt: AbsoluteDateTime,
        updatedByDisplayName: String?,
        formTemplateDisplayName: String?
    ) = FormInstanceModelWithDisplayNames(
        uid = uid,
        createdAt = createdAt,
        createdByDisplayName = createdByDisplayName,
        formDate = formDate,
        formNum = formNum,
        formTemplateUid = formTemplateUid,
        formTemplateDisplayName = formTemplateDisplayName,
        name = name,
        status = status.enumValue(FormInstanceStatus.UNDEFINED),
        updatedAt = updatedAt,
        updatedByDisplayName = updatedByDisplayName,
    )

    /**
     * Extends the display-name mapper with the section item columns; the label column becomes
     * sectionItemLabel.
     */
    @Suppress("LongParameterList")
    internal fun formInstanceModelWithDisplayNamesAndSectionItemMapper(
        uid: FormInstanceUid,
        createdAt: AbsoluteDateTime,
        createdByDisplayName: String?,
        formDate: RelativeDate?,
        formNum: Long?,
        formTemplateUid: FormTemplateUid,
        name: String?,
        status: DbEnum<FormInstanceStatus>,
        updatedAt: AbsoluteDateTime,
        updatedByDisplayName: String?,
        formTemplateDisplayName: String?,
        sectionDisplayIndex: Long,
        sectionItemDisplayIndex: Long?,
        label: String?,
        formFieldUid: FormFieldUid
    ) = FormInstanceModelWithDisplayNamesAndSectionItem(
        uid = uid,
        createdAt = createdAt,
        createdByDisplayName = createdByDisplayName,
        formDate = formDate,
        formNum = formNum,
        formTemplateUid = formTemplateUid,
        formTemplateDisplayName = formTemplateDisplayName,
        name = name,
        status = status.enumValue(FormInstanceStatus.UNDEFINED),
        updatedAt = updatedAt,
        updatedByDisplayName = updatedByDisplayName,
        sectionDisplayIndex = sectionDisplayIndex,
        sectionItemDisplayIndex = sectionItemDisplayIndex,
        sectionItemLabel = label,
        formFieldUid = formFieldUid
    )

    /**
     * Mapper for list items; the ggLocationName column becomes locationName and status falls back
     * to UNDEFINED.
     */
    internal fun formInstanceItemModelMapper(
        uid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formNum: Long?,
        name: String?,
        formDate: RelativeDate?,
        description: String?,
        updatedByUserName: String?,
        status: DbEnum<FormInstanceStatus>,
        ggLocationName: String?
    ) = FormInstanceItemModel(
        uid = uid,
        formTemplateUid = formTemplateUid,
        formNum = formNum,
        name = name,
        formDate = formDate,
        description = description,
        updatedByUserName = updatedByUserName,
        status = status.enumValue(FormInstanceStatus.UNDEFINED),
        locationName = ggLocationName,
    )

    /**
     * Mapper for the reference selection rows. A null template status, or one the enum does not
     * know, becomes FormTemplateStatus.UNDEFINED, so templateStatus is never null.
     */
    internal fun formInstanceReferenceSectionModelMapper(
        uid: FormInstanceUid,
        createdByUid: OxygenUid,
        createdByName: String?,
        formDate: RelativeDate?,
        formNum: Long?,
        formTemplateUid: FormTemplateUid,
        formName: String?,
        formStatus: DbEnum<FormInstanceStatus>,
        updatedAt: AbsoluteDateTime,
        formTemplateName: String,
        formTemplateStatus: DbEnum<FormTemplateStatus>?,
    ) = FormInstanceReferenceSelectionModel(
        uid = uid,
        formDate = formDate,
        formNum = formNum,
        formTemplateUid = formTemplateUid,
        templateName = formTemplateName,
        formName = formName,
        createdByUid = createdByUid,
        createdByName = createdByName,
        formStatus = formStatus.enumValue(FormInstanceStatus.UNDEFINED),
        updatedAt = updatedAt,
        templateStatus = formTemplateStatus?.enumValue(FormTemplateStatus.UNDEFINED) ?: FormTemplateStatus.UNDEFINED
    )

    /**
     * Mapper for the filterable model; formTemplateType is resolved with enumValue() and no
     * fallback, status with UNDEFINED.
     */
    internal fun formInstanceFilterableModelMapper(
        uid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        status: DbEnum<FormInstanceStatus>,
        assigneeUid: String?,
        createdBy: OxygenUid,
        formDate: RelativeDate?,
        locationUid: GGLocationUid?,
        dueDate: RelativeDate?,
        formTemplateType: DbEnum<FormTemplateType>?
    ): FormInstanceFilterableModel = FormInstanceFilterableModel(
        uid = uid,
        formTemplateUid = formTemplateUid,
        status = status.enumValue(FormInstanceStatus.UNDEFINED),
        assigneeUid = assigneeUid,
        createdBy = createdBy,
        formDate = formDate,
        locationUid = locationUid,
        dueDate = dueDate,
        formTemplateType = formTemplateType?.enumValue()
    )

    /**
     * Converts a reference requirement row. The field uid arrives as a plain String and is
     * wrapped; when effectReferenceType's enumValue() is null, requireNotNull throws
     * IllegalArgumentException with the message shown. Long indices are narrowed with toInt.
     */
    internal fun formQuestionRequiredReferenceMapper(
        formFieldUid: String,
        effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>,
        effectIssueTypeId: String?,
        sectionDisplayIndex: Long,
        sectionItemDisplayIndex: Long?
    ): FormQuestionRequiredReference = FormQuestionRequiredReference(
        formFieldUid = FormFieldUid(formFieldUid),
        effectReferenceType = requireNotNull(
            effectReferenceType.enumValue(),
        ) { "Unexpected effectReferenceType" },
        effectIssueTypeId = effectIssueTypeId?.let { GGIssueTypeUid(it) },
        sectionDisplayIndex = sectionDisplayIndex.toInt(),
        sectionItemDisplayIndex = sectionItemDisplayIndex?.toInt()
    )

    /**
     * Every item from this mapper is typed QUESTION_ANSWER, which sets its place among items with
     * equal indices in the required-items sort.
     */
    internal fun formRequiredItemQuestionAnswerMapper(
        formFieldUid: FormFieldUid,
        sectionDisplayIndex: Long,
        sectionItemDisplayIndex: Long?
    ): FormRequiredItem = FormRequiredItem(
        formFieldUid = formFieldUid,
        sectionDisplayIndex = sectionDisplayIndex.toInt(),
        sectionItemDisplayIndex = sectionItemDisplayIndex?.toInt(),
        requiredItemType = FormRequiredItem.Type.QUESTION_ANSWER
    )

    /**
     * Template type is resolved with enumValue() and no fallback; the name may be null.
     */
    internal fun recentlyClosedTemplateMapper(
        formTemplateUid: FormTemplateUid,
        formTemplateName: String?,
        formTemplateType: DbEnum<FormTemplateType>?
    ) = RecentlyClosedFormTemplate(
        formTemplateUid = formTemplateUid,
        formTemplateName = formTemplateName,
        formTemplateType = formTemplateType?.enumValue(),
    )

    /**
     * Mutable copy of an instance row used by updateMultipleFormInstanceValues to apply changes
     * field by field before writing back. Enums stay as DbEnum values, matching the database row
     * type.
     */
    data class FormInstanceMutable(
        var uid: FormInstanceUid,
        var name: String?,
        var assigneeType: DbEnum<FormAssigneeType>?,
        var assigneeUid: String?,
        var createdAt: AbsoluteDateTime,
        var createdBy: OxygenUid,
        var description: String?,
        var dueDate: RelativeDate?,
        var formDate: RelativeDate?,
        var formNum: Long?,
        var formTemplateUid: FormTemplateUid,
        var lastFetchedAt: AbsoluteDateTime,
        var lastReopenedBy: OxygenUid?,
        var lastSubmittedBy: OxygenUid?,
        var lastSubmittedAt: AbsoluteDateTime?,
        var lastSubmitterSignature: String?,
        var locationUid: GGLocationUid?,
        var notes: String?,
        var status: DbEnum<FormInstanceStatus>,
        var updatedAt: AbsoluteDateTime,
        var updatedBy: OxygenUid,
        var userCreatedAt: AbsoluteDateTime?,
        var dailyWeatherId: Long?,
        var nativeFormUid: FormNativeFormUid?,
        var layoutUid: FormLayoutUid?,
        var nativeFormVersion: String?,
        var pdfFileName: String?,
        var pdfFileUid: FormFileUid?,
    ) {
        // Positional call: the argument order has to follow FormInstance's constructor, which
        // differs from this class's own order, where name comes second.
        fun ToFormInstance() = FormInstance(
            uid, assigneeType, assigneeUid, createdAt, createdBy, description, dueDate, formDate,
            formNum, formTemplateUid, lastFetchedAt, lastReopenedBy, lastSubmittedBy,
            lastSubmittedAt, lastSubmitterSignature, locationUid, name, notes, status,
            updatedAt, updatedBy, userCreatedAt, dailyWeatherId, nativeFormUid, layoutUid,
            nativeFormVersion, pdfFileName, pdfFileUid,
        )

        companion object {
            // Converts a domain model back to row form, wrapping status and any assigneeType in
            // DbEnum.Value; the arguments follow this class's constructor order.
            fun FromFormInstance(instance: FormInstanceModel): FormInstanceMutable =
                FormInstanceMutable(
                    instance.uid,
                    instance.name,
                    instance.assigneeType?.let { DbEnum.Value(it) },
                    instance.assigneeUid,
                    instance.createdAt,
                    instance.createdBy,
                    instance.description,
                    instance.dueDate,
                    instance.formDate,
                    instance.formNum,
                    instance.formTemplateUid,
                    instance.lastFetchedAt,
                    instance.lastReopenedBy,
                    instance.lastSubmittedBy,
                    instance.lastSubmittedAt,
                    instance.lastSubmitterSignature,
                    instance.locationUid,
                    instance.notes,
                    DbEnum.Value(instance.status),
                    instance.updatedAt,
                    instance.updatedBy,
                    instance.userCreatedAt,
                    instance.dailyWeatherId,
                    instance.nativeFormUid,
                    instance.layoutUid,
                    instance.nativeFormVersion,
                    instance.pdfFileName,
                    instance.pdfFileUid,
                )
        }
    }

    /**
     * Applies a list of field changes to the stored instance and writes the result back inside one
     * transaction, so the read and the write happen together. Changes apply in list order, so a
     * later entry for the same field wins. The instance must already exist, as it is read with
     * single().
     */
    fun updateMultipleFormInstanceValues(
        values: List<FormInstanceFieldValue>,
        formInstanceUid: FormInstanceUid,
    ) = transacter.transaction {
        // The current row is read inside the transaction, so the changes are applied on top of the
        // stored values.
        val formInstance = FormInstanceMutable.FromFormInstance(getByUid(formInstanceUid).single())
        // Fields backed by non-null columns, namely createdAt, createdBy, formTemplateUid,
        // lastFetchedAt, updatedAt and updatedBy, ignore a null value and keep the stored one,
        // while the other fields are set to null. Status uses !!, so a null Status throws
        // NullPointerException and the transaction rolls back without writing.
        values.forEach {
            // The when covers each FormInstanceFieldValue subtype this class handles; an empty
            // values list just rewrites the row unchanged.
            when(it){
                is FormInstanceFieldValue.AssigneeType -> formInstance.assigneeType = it.value?.let { value -> DbEnum.Value(value) }
                is FormInstanceFieldValue.AssigneeUid -> formInstance.assigneeUid = it.value
                is FormInstanceFieldValue.CreatedAt -> if (it.value != null) formInstance.createdAt = it.value
                is FormInstanceFieldValue.CreatedBy -> if (it.value != null) formInstance.createdBy = it.value
                is FormInstanceFieldValue.Description -> formInstance.description = it.value
                is FormInstanceFieldValue.DueDate -> formInstance.dueDate = it.value
                is FormInstanceFieldValue.FormDate -> formInstance.formDate = it.value
                is FormInstanceFieldValue.FormName -> formInstance.name = it.value
                is FormInstanceFieldValue.FormNum -> formInstance.formNum = it.value
                is FormInstanceFieldValue.FormTemplateUid -> if (it.value != null) formInstance.formTemplateUid = it.value
                is FormInstanceFieldValue.LastFetchedAt -> if (it.value != null) formInstance.lastFetchedAt = it.value
                is FormInstanceFieldValue.LastReopenedBy -> formInstance.lastReopenedBy = it.value
                is FormInstanceFieldValue.LastSubmittedAt -> formInstance.lastSubmittedAt = it.value
                is FormInstanceFieldValue.LastSubmittedBy -> formInstance.lastSubmittedBy = it.value
                is FormInstanceFieldValue.LastSubmitterSignature -> formInstance.lastSubmitterSignature = it.value
                is FormInstanceFieldValue.LayoutUid -> formInstance.layoutUid = it.value
                is FormInstanceFieldValue.LocationUid -> formInstance.locationUid = it.value
                is FormInstanceFieldValue.NativeFormUid -> formInstance.nativeFormUid = it.value
                is FormInstanceFieldValue.NativeFormVersion -> formInstance.nativeFormVersion = it.value
                is FormInstanceFieldValue.Notes -> formInstance.notes = it.value
                is FormInstanceFieldValue.PdfFileName -> formInstance.pdfFileName = it.value
                is FormInstanceFieldValue.PdfFileUid -> formInstance.pdfFileUid = it.value
                is FormInstanceFieldValue.Status -> formInstance.status = DbEnum.Value(it.value!!)
                is FormInstanceFieldValue.UpdatedAt -> if (it.value != null) formInstance.updatedAt = it.value
                is FormInstanceFieldValue.UpdatedBy -> if (it.value != null) formInstance.updatedBy = it.value
                is FormInstanceFieldValue.UserCreatedAt -> formInstance.userCreatedAt = it.value
                is FormInstanceFieldValue.WeatherId -> formInstance.dailyWeatherId = it.value
            }
        }
        // Writes the whole row back, so fields not named in values keep their stored contents.
        formInstanceQueries.upsert(formInstance.ToFormInstance())
    }

    companion object {
        /**
         * Tag for every Logging.error call in this class.
         */
        const val LOGGING_TAG = "FormInstanceRepository"

        /**
         * Start of relationship entity ids that point at a form question; the instance uid, a
         * slash and the field uid follow it.
         */
        const val FORM_FIELD_URN_PREFIX = "urn:adsk:form.field:"

        /**
         * Gives the prefix, the instance uid and a trailing slash; appending a field uid gives the
         * full relationship id.
         */
        fun getFormQuestionRelationshipIdPrefix(formInstanceUid: FormInstanceUid): String =
            FORM_FIELD_URN_PREFIX + formInstanceUid.uidString + "/"

        /**
         * Example: instance X and field F give <prefix>X/F wrapped as a RelationshipEntityUid.
         */
        fun getFormItemRelationshipUid(
            formInstanceUid: FormInstanceUid,
            formFieldUid: FormFieldUid
        ) = RelationshipEntityUid(getFormQuestionRelationshipIdPrefix(formInstanceUid) + formFieldUid.uidString)

        /**
         * Takes everything after the first '/' in the URN. With <prefix>X/F it returns F, as long
         * as the prefix and instance uid contain no '/'. When the string has no '/', indexOf gives
         * -1, the start index becomes 0 and the whole string is returned.
         */
        fun getFormFieldUidFromRelationshipUrn(
            relationshipUrn: RelationshipEntityUid
        ): FormFieldUid = FormFieldUid(
            relationshipUrn
                .uidString
                .substring(startIndex = relationshipUrn.uidString.indexOf('/') + 1)
        )

        /**
         * Maps a relationship row to a reference: the destination type string picks Issue, Photo
         * or Unsupported, and the field uid always comes from the source URN. Destination uids are
         * rewrapped in the issue or photo uid types.
         */
        fun formQuestionReferenceMapper(
            sourceUid: RelationshipEntityUid,
            destinationUid: RelationshipEntityUid,
            type: String,
            typeUid: GGIssueTypeUid?
        ): FormQuestionReference {
            // typeFromString decides the branch; any type other than ISSUE or PHOTO becomes
            // Unsupported and keeps only its field uid.
            val destinationRelationshipEntityType =
                RelationshipEntityType.typeFromString(type)

            return when (destinationRelationshipEntityType) {
                // The issue type may be null and is then left null on the reference, which matters
                // for typed ISSUE requirements.
                RelationshipEntityType.ISSUE -> FormQuestionReference.Issue(
                    formFieldUid = getFormFieldUidFromRelationshipUrn(
                        relationshipUrn = sourceUid
                    ),
                    issueUid = GGIssueUid(
                        destinationUid
                            .uidString
                    ),
                    issueTypeUid = typeUid?.let {
                        GGIssueTypeUid(
                            it.uidString
                        )
                    }
                )

                // Photo references need only the field and photo uids; the typeUid column is
                // ignored here.
                RelationshipEntityType.PHOTO -> FormQuestionReference.Photo(
                    formFieldUid = getFormFieldUidFromRelationshipUrn(
                        relationshipUrn = sourceUid
                    ),
                    photoUid = GGPhotoUid(
                        destinationUid
                            .uidString
                    )
                )
                else -> FormQuestionReference.Unsupported(
                    formFieldUid = getFormFieldUidFromRelationshipUrn(
                        relationshipUrn = sourceUid
                    )
                )
            }
        }

        /**
         * Takes the second part of the parsed domain entity id as the field uid. A null fileType,
         * or a null category from the extension lookup, gives DocumentCategory.EMPTY.
         */
        fun formQuestionAttachmentMapper(
            domainEntityId: String,
            fileType: String?
        ): FormQuestionAttachment = FormQuestionAttachment(
            formFieldUid = FormFieldUid(
                AttachmentModel.parseFormItemLevelDomainEntityUid(
                    domainEntityId
                ).second
            ),
            documentCategory = fileType?.let {
                // fileType is used as the extension key as stored, with no change.
                DocumentCategory.getByFileExtension(
                    fileExtension = fileType
                )
            } ?: DocumentCategory.EMPTY
        )
    }
}
