/*
 * Gives project-scoped access to stored form templates through the SQLDelight-generated
 * FormTemplateQueries. Each read method hands a generated query, along with a private mapper, to a
 * ListQuery or OneQuery wrapper, and the mapper turns each row's columns into a form model. Writes
 * go straight to the queries object: upsert, delete and deleteAll. The mappers fill projectUid
 * from the ProjectScopedRepository constructor argument, because none of the mapped rows carry it.
 * transacter is the same queries object, so transactions opened through it cover these statements.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormThumbnailUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplate
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTemplateQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormTemplate
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateInFolderModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModelWithPermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplateNameModel
import com.ixlebex.pgfoundation.forms.models.toFormTemplatePermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplateReferenceSelectionModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * Only projectUid, formTemplateQueries and the ProjectScopedRepository base are used by the
 * members below. The other two constructor parameters are stored but never read here.
 */
class FormTemplateRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any?,
    projectUid: ProjectUid,
    private val formTemplateQueries: FormTemplateQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : ProjectScopedRepository<FormTemplate>(projectUid), SyncableRepository<FormTemplate, FormTemplateUid>, FormTemplateRepository,
    Upsertable<FormTemplate>, Deletable<FormTemplateUid> {

    /**
     * The generated queries object serves as the Transacter, so a transaction opened on it covers
     * the upserts and deletes issued by this repository.
     */
    override val transacter: Transacter = formTemplateQueries

    /**
     * Returns every template row as a full FormTemplateModel, with no user-based filtering. The
     * list query is built once and is not run until the ListQuery wrapper is used.
     */
    override fun getAllFormTemplates(): ListQuery<FormTemplateModel> = ListQuery(
        formTemplateQueries.getAll(
            mapper = ::formTemplateModelMapper
        )
    )

    /**
     * Passes the user id as userOxygenId, and the shared full-model mapper builds each result.
     */
    override fun getAllCreateAbleFormTemplatesForUser(userUid: OxygenUid): ListQuery<FormTemplateModel> = ListQuery(
        formTemplateQueries.getAllCreateableFormTemplateForUser(
            userOxygenId = userUid,
            mapper = ::formTemplateModelMapper
        )
    )

    /**
     * Arguments go to the generated query by position, so their order must match its parameter
     * order: user, excluded uids, limit, then mapper. Rows become FormTemplateNameModel, in which
     * name and type may be null.
     */
    override fun getAllCreateAbleFormTemplateNamesForUserLimited(
        userUid: OxygenUid,
        listExcludeFormTemplateUid: List<FormTemplateUid>,
        limit: Long
    ): ListQuery<FormTemplateNameModel> = ListQuery(
        formTemplateQueries.getAllCreateAbleFormTemplateNamesForUserLimited(
            userUid,
            listExcludeFormTemplateUid,
            limit,
            ::formTemplateNameModelMapper
        )
    )

    /**
     * Each row carries permission columns in addition to the template columns, so it is built with
     * the permissions mapper, which requires those columns to be non-null.
     */
    override fun getAllFormTemplatesForUser(
        userUid: OxygenUid
    ): ListQuery<FormTemplateModelWithPermissions> =
        ListQuery(
            formTemplateQueries.getAllForUser(
                userOxygenId = userUid,
                mapper = ::formTemplateModelWithPermissionsMapper
            )
        )

    /**
     * No mapper is given, so the generated query's own result type is used, and only
     * FormTemplateUid values are returned.
     */
    override fun getAllViewableFormTemplateUidForUser(
        userUid: OxygenUid
    ): ListQuery<FormTemplateUid> = ListQuery(
        formTemplateQueries.getAllViewableFormTemplateUidForUser(
            userOxygenId = userUid
        )
    )

    /**
     * Returns the reduced filterable projection: uid, name, creator, creation time and type.
     */
    override fun getAllCreateableFormTemplateAsFilterable(
        userUid: OxygenUid
    ): ListQuery<FormTemplateFilterableModel> = ListQuery(
        formTemplateQueries.getAllCreateableFormTemplateAsFilterable(
            userOxygenId = userUid,
            mapper = ::formTemplateFilterableModelMapper
        )
    )

    /**
     * The generated query takes a non-null search string, so a null searchQuery is passed as an
     * empty string. The inline mapper keeps only the uid and name columns.
     */
    override fun getAllCreateableFormTemplateForUserForReferenceSelection(
        userUid: OxygenUid,
        searchQuery: String?
    ): ListQuery<FormTemplateReferenceSelectionModel> = ListQuery(
        formTemplateQueries.getAllCreateableFormTemplateForUserForReferenceSelection(
            userOxygenId = userUid,
            searchQuery = searchQuery ?: "",
            mapper = { uid: FormTemplateUid, name: String -> FormTemplateReferenceSelectionModel(uid, name) }
        )
    )

    /**
     * Unlike the reference-selection query above, searchQuery must be non-null here and is passed
     * through unchanged.
     */
    override fun searchAllCreateableFormTemplateAsFilterable(
        userUid: OxygenUid,
        searchQuery: String
    ): ListQuery<FormTemplateFilterableModel> = ListQuery(
        formTemplateQueries.searchAllCreateableFormTemplateAsFilterable(
            userOxygenId = userUid,
            searchQuery = searchQuery,
            mapper = ::formTemplateFilterableModelMapper
        )
    )

	/**
	 * Writes the database row type directly. Whether the row is inserted or replaced is decided by
	 * the generated upsert statement.
	 */
	override fun upsert(item: FormTemplate): Unit =
		formTemplateQueries.upsert(item)

	/**
	 * This overload accepts the domain model, converts it with toFormTemplate, and then calls the
	 * FormTemplate overload above. Only the FormTemplate overload overrides Upsertable.
	 */
	fun upsert(formTemplateModel: FormTemplateModel): Unit =
		upsert(formTemplateModel.toFormTemplate())

	/**
	 * Yields at most one FormTemplateModel for the uid, mapped the same way as the list queries.
	 */
	override fun getByUid(uid: FormTemplateUid): OneQuery<FormTemplateModel> =
		OneQuery(formTemplateQueries.getByUid(uid = uid, mapper = ::formTemplateModelMapper))

    /**
     * The whole uid list is bound to the query's uid parameter, and each matching row is mapped to
     * a full model.
     */
    override fun getFormTemplatesByFormTemplateUids(
		formTemplateUids: List<FormTemplateUid>
	): ListQuery<FormTemplateModel> =
        ListQuery(formTemplateQueries.getFormTemplatesByFormTemplateUids(
            uid = formTemplateUids,
            mapper = ::formTemplateModelMapper)
        )

    /**
     * The mapper ignores the first column and keeps only the status, which it converts with
     * UNDEFINED passed to enumValue, just as the full-model mappers do.
     */
    override fun getTemplateStatusByUid(uid: FormTemplateUid): OneQuery<FormTemplateStatus> =
		OneQuery(
			formTemplateQueries.getTemplateStatusByUid(
				uid = uid,
				mapper = { _, status -> status.enumValue(FormTemplateStatus.UNDEFINED) },
			)
		)

	/**
	 * Looks up one template together with the given user's permission columns. The !! checks in
	 * the permissions mapper apply to this row too.
	 */
	override fun getFormTemplateWithPermissionsByUid(
		formTemplateUid: FormTemplateUid,
		userUid: OxygenUid
	): OneQuery<FormTemplateModelWithPermissions> =
		OneQuery(
			query = formTemplateQueries.getWithPermissionsByUid(
				userOxygenId = userUid,
				formTemplateUid = formTemplateUid,
				mapper = ::formTemplateModelWithPermissionsMapper
			)
		)

	/**
	 * The generated query binds enums as DbEnum, so both status lists are wrapped in DbEnum.Value
	 * before they are passed. The folder uid may be null, and it is passed through unchanged.
	 */
	override fun getNamesByFormFolderUidAndTemplateStatusWithInstancesCount(
		userUid: OxygenUid,
		formFolderUid: FormFolderUid?,
		statusesToCountFor: List<FormInstanceStatus>,
		templateStatus: List<FormTemplateStatus>
	): ListQuery<FormTemplateInFolderModel> =
		ListQuery(
			query = formTemplateQueries.getNamesByFormFolderUidAndTemplateStatusWithInstancesCount(
				statusesToCountFor = statusesToCountFor.map { DbEnum.Value(it) },
				userOxygenId = userUid,
				formFolderUid = formFolderUid,
				templateStatus = templateStatus.map { DbEnum.Value(it) },
				mapper = ::formTemplateInFolderModelMapper
			)
		)

	/**
	 * Clears every row the generated deleteAll statement covers, and is not limited by any
	 * argument.
	 */
	override fun deleteAll() {
		formTemplateQueries.deleteAll()
	}

	override fun delete(uids: Collection<FormTemplateUid>) {
		// With an empty collection this returns without issuing any statement.
		if (uids.isEmpty()) return

        // Every uid in the collection is removed by one delete call.
        formTemplateQueries.delete(uids)
	}

    /**
     * Deletes a single key by reusing the collection-based query. The one-element list is never
     * empty, so no guard is needed.
     */
    override fun delete(key: FormTemplateUid) {
        formTemplateQueries.delete(listOf(key))
    }

    /**
     * Receives the template columns as parameters in the order the generated queries pass them;
     * changing that order breaks the method references above. Status is converted with UNDEFINED
     * passed to enumValue, while a null templateType stays null.
     */
    private fun formTemplateModelMapper(
        uid: FormTemplateUid,
        formLayoutUid: FormLayoutUid?,
        formNativeFormVersion: String?,
        formNativeFormUid: FormNativeFormUid?,
        pdfFileUid: FormFileUid?,
        pdfThumbnailUid: FormThumbnailUid?,
        formsAreCollaborative: Boolean,
        formsAreAssignable: Boolean,
        formsRequireReviewState: Boolean,
        formsAlwaysVisibleToViewers: Boolean,
        createdAt: AbsoluteDateTime,
        createdBy: OxygenUid,
        formsDefaultAssigneeToCreator: Boolean,
        folderUid: FormFolderUid?,
        includeNotes: Boolean,
        includeWeather: Boolean,
        isComponent: Boolean,
        name: String,
        status: DbEnum<FormTemplateStatus>,
        templateType: DbEnum<FormTemplateType>?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid,
        userCreatedAt: AbsoluteDateTime?
    ): FormTemplateModel =
        FormTemplateModel(
            uid = uid,
            formLayoutUid = formLayoutUid,
            formNativeFormUid = formNativeFormUid,
            formNativeFormVersion = formNativeFormVersion,
            pdfFileUid = pdfFileUid,
            pdfThumbnailUid = pdfThumbnailUid,
            formsAreCollaborative = formsAreCollaborative,
            formsAreAssignable = formsAreAssignable,
            formsRequireReviewState = formsRequireReviewState,
            formsAlwaysVisibleToViewers = formsAlwaysVisibleToViewers,
            createdAt = createdAt,
            createdBy = createdBy,
            formsDefaultAssigneeToCreator = formsDefaultAssigneeToCreator,
            folderUid = folderUid,
            includeNotes = includeNotes,
            includeWeather = includeWeather,
            isComponent = isComponent,
            name = name,
            projectUid = projectUid,
            status = status.enumValue(FormTemplateStatus.UNDEFINED),
            templateType = templateType?.enumValue(),
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            userCreatedAt = userCreatedAt
        )

	/**
	 * Expects the same template columns followed by userUid and permissionMask. Both trailing
	 * values are forced with !!, so a row in which either is null throws a NullPointerException
	 * when it is mapped. The permission mask is converted with toFormTemplatePermissions.
	 */
	private fun formTemplateModelWithPermissionsMapper(
		uid: FormTemplateUid,
		formLayoutUid: FormLayoutUid?,
		formNativeFormVersion: String?,
		formNativeFormUid: FormNativeFormUid?,
		pdfFileUid: FormFileUid?,
		pdfThumbnailUid: FormThumbnailUid?,
		formsAreCollaborative: Boolean,
		formsAreAssignable: Boolean,
		formsRequireReviewState: Boolean,
		formsAlwaysVisibleToViewers: Boolean,
		createdAt: AbsoluteDateTime,
		createdBy: OxygenUid,
		formsDefaultAssigneeToCreator: Boolean,
		folderUid: FormFolderUid?,
		includeNotes: Boolean,
		includeWeather: Boolean,
		isComponent: Boolean,
		name: String,
		status: DbEnum<FormTemplateStatus>,
		templateType: DbEnum<FormTemplateType>?,
		updatedAt: AbsoluteDateTime,
		updatedBy: OxygenUid,
		userCreatedAt: AbsoluteDateTime?,
		userUid: OxygenUid?,
		permissionMask: Long?
	): FormTemplateModelWithPermissions =
			FormTemplateModelWithPermissions(
				templateModel = FormTemplateModel(
					uid = uid,
					formLayoutUid = formLayoutUid,
					formNativeFormUid = formNativeFormUid,
					formNativeFormVersion = formNativeFormVersion,
					pdfFileUid = pdfFileUid,
					pdfThumbnailUid = pdfThumbnailUid,
					formsAreCollaborative = formsAreCollaborative,
					formsAreAssignable = formsAreAssignable,
					formsRequireReviewState = formsRequireReviewState,
					formsAlwaysVisibleToViewers = formsAlwaysVisibleToViewers,
					createdAt = createdAt,
					createdBy = createdBy,
					formsDefaultAssigneeToCreator = formsDefaultAssigneeToCreator,
					folderUid = folderUid,
					includeNotes = includeNotes,
					includeWeather = includeWeather,
					isComponent = isComponent,
					name = name,
					projectUid = projectUid,
					status = status.enumValue(FormTemplateStatus.UNDEFINED),
					templateType = templateType?.enumValue(),
					updatedAt = updatedAt,
					updatedBy = updatedBy,
					userCreatedAt = userCreatedAt
				),
				permissions = permissionMask!!.toFormTemplatePermissions(),
				userUid = userUid!!
			)

	/**
	 * Maps the reduced filterable rows. Only templateType needs converting, and a null value stays
	 * null.
	 */
	private fun formTemplateFilterableModelMapper(
		uid: FormTemplateUid,
		name: String,
		createdBy: OxygenUid,
		createdAt: AbsoluteDateTime,
		templateType: DbEnum<FormTemplateType>?
	): FormTemplateFilterableModel =
		FormTemplateFilterableModel(
			uid = uid,
			name = name,
			createdAt = createdAt,
			createdBy = createdBy,
			templateType = templateType?.enumValue(),
		)

	/**
	 * Copies the folder-listing columns unchanged. countInstances and canCreate are computed by
	 * the query for the given user and statuses.
	 */
	private fun formTemplateInFolderModelMapper(
		uid: FormTemplateUid,
		name: String,
		countInstances: Long,
		canCreate: Boolean
	): FormTemplateInFolderModel =
			FormTemplateInFolderModel(
				uid = uid,
				name = name,
				countInstances = countInstances,
				canCreate = canCreate,
			)

	/**
	 * The row's uid, name and type become formTemplateUid, formTemplateName and formTemplateType.
	 * A null name is kept as null, and a null type gives a null formTemplateType.
	 */
	private fun formTemplateNameModelMapper(
		uid: FormTemplateUid,
		name: String?,
		type: DbEnum<FormTemplateType>?,
	): FormTemplateNameModel =
			FormTemplateNameModel(
				formTemplateUid = uid,
				formTemplateName = name,
				formTemplateType = type?.enumValue(),
			)
}
