/*
 * Reads and writes form section rows through SQLDelight queries and turns local changes into push
 * operations for sync. Each read wraps a generated query in ListQuery or OneQuery, with a private
 * mapper that turns stored enum columns into model enums and uses UNDEFINED for values it can't
 * resolve. Setters and deletes write straight to the local tables. Each push method builds an
 * operation keyed by section, form and form instance, passes the repository itself to it, adds it
 * to the consumer returned by the provider, and returns it or its uid. The instance and dev
 * queries are optional, and when they are null their methods do nothing or return null.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.project.FormSection
import com.ixlebex.pgfoundation.feature.forms.project.FormsSectionQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstanceQueries
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormsSectionQueries as DevFormSectionQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionBatchOperationCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionFieldValue
import com.ixlebex.pgfoundation.feature.forms_internal.models.extensions.toFormSection
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifyFormSectionBatchOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifySendBackToEditorsFormSectionOperation
import com.ixlebex.pgfoundation.feature.forms_internal.push.ModifySubmitFormSectionOperation
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatusInfoModel
import com.ixlebex.pgfoundation.forms.models.FormSectionAssignee
import com.ixlebex.pgfoundation.forms.models.FormSectionIdStatusPair
import com.ixlebex.pgfoundation.forms.models.FormSectionModel
import com.ixlebex.pgfoundation.forms.models.FormSectionScopedModel
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.forms.models.FormSectionStatusLayoutModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Project scoped repository for form section rows that also serves the sync, upsert and delete
 * contracts, so sync code and feature code share the same query objects.
 */
class FormSectionRepositoryImpl(
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    projectUid: ProjectUid,
    private val formSectionQueries: FormsSectionQueries,
    private val formInstanceQueries: FormInstanceQueries?,
    private val devFormSectionQueries: DevFormSectionQueries?,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : ProjectScopedRepository<FormSection>(projectUid),
    SyncableRepository<FormSection, FormSectionCompositeKey>,
    Upsertable<FormSection>,
    Deletable<@JvmSuppressWildcards FormSectionCompositeKey>,
    FormSectionRepository {

    /**
     * Transactions are opened through the section queries object, so work grouped with this
     * transacter runs against the queries this repository uses.
     */
    override val transacter: Transacter = formSectionQueries

    override fun getAllFormSections(): ListQuery<FormSectionModel> =
        ListQuery(formSectionQueries.getAll(::formSectionModelMapper))

    override fun getByUid(uid: FormSectionUid, formUid: FormUid): OneQuery<FormSectionModel> =
        OneQuery(formSectionQueries.getByUid(uid, formUid, ::formSectionModelMapper))

    override fun getByFormUid(formUid: FormUid): ListQuery<FormSectionModel> =
        ListQuery(formSectionQueries.getByFormUid(formUid, ::formSectionModelMapper))

    /**
     * Resolves the whole list at once; the assignee join can return several rows for one section,
     * so they are reduced to one per uid before returning.
     */
    override fun getScopedModelByFormNativeFormUid(
        nativeFormUid: FormNativeFormUid,
        currentUserUid: UserUid
    ): List<FormSectionScopedModel> {

        // The native form uid is used as the form uid by reusing its uid string.
        val list = ListQuery(
            formSectionQueries.getByFormUidWithAssigneeNameAndIsCurrentUserAssigned(
                currentUserUid,
                FormUid(nativeFormUid.uidString),
                ::formSectionScopedModelMapper
            )
        ).list()

        // For example, rows A(not mine), A(mine), B(not mine) become A(mine), B; groupBy keeps
        // sections in the order their uid first appears.
        return removeDuplicateAssignedToCurrentUser(list)
    }

    override fun getScopedModelByFormNativeFormUidFlow(
        nativeFormUid: FormNativeFormUid,
        currentUserUid: UserUid
    ): Flow<List<FormSectionScopedModel>> {
        // Same query as the list variant, but it emits again whenever the underlying tables
        // change.
        val flow = ListQuery(
            formSectionQueries.getByFormUidWithAssigneeNameAndIsCurrentUserAssigned(
                currentUserUid,
                FormUid(nativeFormUid.uidString),
                ::formSectionScopedModelMapper
            )
        ).flowList()

        // Each emission is deduplicated separately, so every list collectors see has one entry per
        // section uid.
        return flow.map { removeDuplicateAssignedToCurrentUser(it) }
    }

    // Keeps one entry per section uid, preferring the one assigned to the current user.
    private fun removeDuplicateAssignedToCurrentUser(list: List<FormSectionScopedModel>) =
        list.groupBy { it.uid }
            .mapValues { (_, sections) ->
                sections.firstOrNull { it.isAssignedToCurrentUser } ?: sections.first()
            }.values
            .toList()

    /**
     * Emits only the section's status, with unknown stored values read as UNDEFINED.
     */
    override fun getStatusByUid(
        uid: FormSectionUid,
        formUid: FormUid
    ): OneQuery<FormSectionStatus> =
        OneQuery(formSectionQueries.getStatusByUid(uid, formUid, ::getStatusByUidMapper))

    override fun getAllSectionStatusByFormUid(formUid: FormUid): ListQuery<FormSectionIdStatusPair> =
        ListQuery(formSectionQueries.getAllSectionStatusByFormUid(formUid, ::getAllSectionStatusByFormUidMapper))

    /**
     * Picks one of four queries depending on which group ids are given; a null or empty role set
     * counts as having no roles.
     */
    override fun getFormUidsWhereSectionsAssignedByStatus(
        status: FormSectionStatus,
        userUid: OxygenUid,
        companyMemberGroupId: OxygenUid?,
        roleMemberGroupIds: Set<OxygenUid>?
    ): ListQuery<FormUid> {
        // Both a company group and at least one role group: the query receives the user, the
        // company group and every role group id as strings.
        return if (companyMemberGroupId != null && !roleMemberGroupIds.isNullOrEmpty()) {
            ListQuery(
                formSectionQueries.getFormUidsForUserCompanyRoleByStatus(
                    userUid.uidString,
                    companyMemberGroupId.uidString,
                    roleMemberGroupIds.map(OxygenUid::uidString),
                    DbEnum.Value(status)
                )
            )
        } else if (companyMemberGroupId != null && roleMemberGroupIds.isNullOrEmpty()) {
            // Company group only. For example, a company id with an empty role set lands here, not
            // in the role branch.
            ListQuery(
                formSectionQueries.getFormUidsForUserCompanyByStatus(
                    userUid.uidString,
                    companyMemberGroupId.uidString,
                    DbEnum.Value(status)
                )
            )
        } else if (!roleMemberGroupIds.isNullOrEmpty() && companyMemberGroupId == null) {
            // Role groups only, with no company group.
            ListQuery(
                formSectionQueries.getFormUidsForUserRoleByStatus(
                    userUid.uidString,
                    roleMemberGroupIds.map(OxygenUid::uidString),
                    DbEnum.Value(status)
                )
            )
        } else {
            // Neither group is given, so only the user's own uid is matched.
            ListQuery(
                formSectionQueries.getFormUidsForUserByStatus(
                    userUid.uidString,
                    DbEnum.Value(status)
                )
            )
        }
    }

    /**
     * Does nothing when the repository was built without instance queries.
     */
    fun setFormInstanceStatus(
        formInstanceUid: FormInstanceUid,
        status: FormInstanceStatus
    ) {
        formInstanceQueries?.setFormInstanceStatusByFormInstanceUid(
            DbEnum.Value(status),
            formInstanceUid
        )
    }

    /**
     * Writes the assignee id and type for one section of a form locally; no push operation is
     * created.
     */
    fun setFormSectionAssignee(
        formUid: FormUid,
        formSectionUid: FormSectionUid,
        formSectionAssignee: FormSectionAssignee
    ) {
        formSectionQueries.setAssignee(
            formSectionAssignee.assigneeId,
            DbEnum.Value(formSectionAssignee.assigneeType),
            formSectionUid,
            formUid
        )
    }

    /**
     * Updates a single section matched by section and form uid.
     */
    fun setStatus(uid: FormSectionUid, formUid: FormUid, status: FormSectionStatus) {
        formSectionQueries.setStatus(DbEnum.Value(status), uid, formUid)
    }

    /**
     * Sets the same status on every section of the form, not just one.
     */
    override fun setStatusLocal(status: FormSectionStatus, formUid: FormUid) {
        formSectionQueries.setStatusByFormUid(DbEnum.Value(status), formUid)
    }

    /**
     * Returns Unit whether or not the dev queries exist; without them, nothing is written.
     */
    fun setStatusLocalByFormInstanceUid(
        status: FormSectionStatus,
        formInstanceUid: FormInstanceUid
    ) = devFormSectionQueries?.setStatusByFormInstanceUid(
        DbEnum.Value(status),
        formInstanceUid
    ) ?: Unit

    /**
     * Passes both the form and the given section uid to the query and maps each row to an id and
     * status pair.
     */
    override fun getOtherSectionStatusByFormUid(
        formUid: FormUid,
        formSectionUid: FormSectionUid
    ): ListQuery<FormSectionIdStatusPair> =
        ListQuery(
            formSectionQueries.getOtherSectionStatusByFormUid(
                formUid,
                formSectionUid,
                ::getAllSectionStatusByFormUidMapper
            )
        )

    /**
     * Returns null, not an empty query, when dev queries are absent, so callers must tell "no
     * source" apart from "no rows".
     */
    override fun getSectionStatusWithLayoutByFormNativeFormUid(
        formNativeFormUid: FormNativeFormUid,
        formLayoutUid: FormLayoutUid
    ): ListQuery<FormSectionStatusLayoutModel>? =
        devFormSectionQueries?.getByFormUidWithLayout(
            formLayoutUid,
            FormUid(formNativeFormUid.uidString)
        ) { formSectionUid, layoutPosition, layoutName, status ->
            FormSectionStatusLayoutModel(
                uid = formSectionUid,
                number = layoutPosition.toInt(),
                title = layoutName ?: "",
                status = status.enumValue(FormSectionStatus.UNDEFINED)
            )
        }?.let { ListQuery(it) }

    /**
     * Removes every section belonging to the form.
     */
    override fun delete(formUid: FormUid) {
        formSectionQueries.deleteByFormUid(formUid)
    }

    /**
     * Builds one batch operation that sets the same status on all given sections; the local rows
     * are not changed here, and an empty set still queues an operation with no keys.
     */
    override fun updateStatus(
        operationDescription: String,
        formUid: FormUid,
        formInstanceUid: FormInstanceUid,
        status: FormSectionStatus,
        formSectionUids: Set<FormSectionUid>
    ): PushOperation {
        val formSectionFieldValue = FormSectionFieldValue.Status(status)

        // Every key shares the form and instance uid and differs only by section uid.
        val formSectionKeyList = formSectionUids.map {
            FormSectionBatchOperationCompositeKey(
                formSectionUid = it,
                formUid = formUid,
                formInstanceUid = formInstanceUid
            )
        }

        return ModifyFormSectionBatchOperation(
            operationDescription,
            formSectionFieldValue,
            formSectionKeyList,
            this
        ).also {
            // The consumer is fetched from the provider each time an operation is added, not held
            // by the repository.
            pushOperationConsumerProvider().add(it)
        }
    }

    /**
     * Creates a section row that starts as INCOMPLETE, with creator and updater both set to
     * createdBy and every completion and reopen field null.
     */
    override fun upsert(
        formUid: FormUid,
        sectionUid: FormSectionUid,
        assigneeType: FormAssigneeType,
        assigneeId: String,
        createdBy: OxygenUid
    ) {
        // Arguments are positional, so their order must match the FormSection constructor; the two
        // now() calls are made separately and may differ slightly.
        upsert(
            FormSection(
                sectionUid,
                projectUid,
                formUid,
                DbEnum.Value(FormSectionStatus.INCOMPLETE),
                assigneeId,
                DbEnum.Value(assigneeType),
                AbsoluteDateTime.now(),
                createdBy,
                AbsoluteDateTime.now(),
                createdBy,
                null,
                null,
                null,
                null
            )
        )
    }

    override fun upsert(item: FormSection) {
        formSectionQueries.upsert(item)
    }

    /**
     * Converts the model back to a row before the same upsert query.
     */
    fun upsert(item: FormSectionModel) {
        formSectionQueries.upsert(item.toFormSection())
    }

    override fun deleteAll() {
        formSectionQueries.deleteAll()
    }

    /**
     * Deletes one section by passing a one-element uid list scoped to its form.
     */
    override fun delete(key: FormSectionCompositeKey) {
        formSectionQueries.delete(listOf(key.formSectionUid), key.formUid)
    }

    /**
     * Empty input returns early. Otherwise every uid is deleted under the first key's form uid, so
     * callers must pass keys from a single form.
     */
    override fun delete(uids: Collection<FormSectionCompositeKey>) {
        if (uids.isEmpty()) return

        formSectionQueries.delete(
            uids.map(FormSectionCompositeKey::formSectionUid),
            uids.first().formUid
        )
    }

    override fun delete(key: FormSectionUid, formUid: FormUid) {
        formSectionQueries.delete(listOf(key), formUid)
    }

    /**
     * Unlike the composite-key overload, this has no empty check and hands the collection straight
     * to the query.
     */
    override fun delete(uids: Collection<FormSectionUid>, formUid: FormUid) {
        formSectionQueries.delete(uids, formUid)
    }

    /**
     * Records who completed the section and when; both may be null. It does nothing without dev
     * queries.
     */
    fun setCompletedBy(
        uid: FormSectionUid,
        formUid: FormUid,
        completedBy: OxygenUid?,
        completedAt: AbsoluteDateTime?
    ) {
        devFormSectionQueries?.setCompletedBy(
            completedBy,
            completedAt,
            uid,
            formUid
        )
    }

    /**
     * Returns null when instance queries are absent or no row matches; the row's first column is
     * ignored and the uid comes from the argument.
     */
    fun getFormInstanceStatusByFormInstanceUid(formInstanceUid: FormInstanceUid): FormInstanceStatusInfoModel? {
        return formInstanceQueries?.getFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(
            formInstanceUid
        ) { _, status, statusUpdatedBy, statusUpdatedAt, requiresReview ->
            FormInstanceStatusInfoModel(
                uid = formInstanceUid,
                status = status.enumValue(FormInstanceStatus.UNDEFINED),
                lastSubmittedBy = statusUpdatedBy,
                lastSubmittedAt = statusUpdatedAt,
                requiresReview = requiresReview
            )
        }?.let { OneQuery(it).maybe() }
    }

    /**
     * Stores the last submitter and time on the instance, or does nothing without instance
     * queries.
     */
    fun setFormInstanceSubmitter(
        formInstanceUid: FormInstanceUid,
        lastSubmittedBy: OxygenUid?,
        lastSubmittedAt: AbsoluteDateTime?
    ) {
        formInstanceQueries?.setFormInstanceSubmitterByFormInstanceUid(
            lastSubmittedBy,
            lastSubmittedAt,
            formInstanceUid
        )
    }

    /**
     * Single-section form that delegates to the set overload, so one batch operation with one key
     * is queued.
     */
    override fun pushModifyFormSectionAssignee(
        formInstanceUid: FormInstanceUid,
        formUid: FormUid,
        formSectionUid: FormSectionUid,
        formSectionAssignee: FormSectionAssignee,
        operationDescription: String
    ): OperationUid = pushModifyFormSectionAssignee(
        formInstanceUid,
        formUid,
        setOf(formSectionUid),
        formSectionAssignee,
        operationDescription
    )

    /**
     * Queues one batch operation that sets the same assignee on all given sections and returns its
     * uid; the local rows are not written here.
     */
    override fun pushModifyFormSectionAssignee(
        formInstanceUid: FormInstanceUid,
        formUid: FormUid,
        formSectionUids: Set<FormSectionUid>,
        formSectionAssignee: FormSectionAssignee,
        operationDescription: String
    ): OperationUid {
        val fieldValue = FormSectionFieldValue.Assignee(
            assigneeId = formSectionAssignee.assigneeId,
            assigneeType = formSectionAssignee.assigneeType
        )

        val keys = formSectionUids.map {
            FormSectionBatchOperationCompositeKey(
                formSectionUid = it,
                formUid = formUid,
                formInstanceUid = formInstanceUid
            )
        }

        return ModifyFormSectionBatchOperation(
            operationDescription,
            fieldValue,
            keys,
            this
        ).also {
            pushOperationConsumerProvider().add(it)
        }.uid
    }

    override fun getFormSectionAssignee(
        formUid: FormUid,
        formSectionUid: FormSectionUid
    ): OneQuery<FormSectionAssignee> =
        OneQuery(
            formSectionQueries.getAssignee(
                formUid,
                formSectionUid,
                ::getAssigneeByUidMapper
            )
        )

    override fun getAllFormSectionAssignee(formUid: FormUid): ListQuery<FormSectionAssignee> =
        ListQuery(
            formSectionQueries.getAllAssignee(
                formUid,
                ::getAssigneeByUidMapper
            )
        )

    /**
     * Queues a submit operation for one section, recording the current user and a timestamp taken
     * when the operation is built.
     */
    override fun pushCompleteSection(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formNativeFormUid: FormNativeFormUid,
        formSectionUid: FormSectionUid,
        currentUserOxygenUid: OxygenUid
    ): OperationUid = ModifySubmitFormSectionOperation(
        operationDescription,
        FormSectionBatchOperationCompositeKey(
            formSectionUid = formSectionUid,
            formUid = FormUid(formNativeFormUid.uidString),
            formInstanceUid = formInstanceUid
        ),
        currentUserOxygenUid,
        AbsoluteDateTime.now(),
        this
    ).also {
        pushOperationConsumerProvider().add(it)
    }.uid

    /**
     * Queues one operation for all listed sections of the instance; the list is mapped as given,
     * so duplicate uids stay as duplicate keys.
     */
    override fun pushSendSectionsBackToEditors(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formNativeFormUid: FormNativeFormUid,
        formSectionUids: List<FormSectionUid>
    ): OperationUid = ModifySendBackToEditorsFormSectionOperation(
        operationDescription,
        formSectionUids.map {
            FormSectionBatchOperationCompositeKey(
                formSectionUid = it,
                formUid = FormUid(formNativeFormUid.uidString),
                formInstanceUid = formInstanceUid
            )
        },
        formInstanceUid,
        this
    ).also {
        pushOperationConsumerProvider().add(it)
    }.uid

    /**
     * Parameter order follows the columns of the full section queries; unknown status or assignee
     * type values become UNDEFINED.
     */
    private fun formSectionModelMapper(
        uid: FormSectionUid,
        projectUid: ProjectUid,
        formUid: FormUid,
        status: DbEnum<FormSectionStatus>,
        assigneeId: String,
        assigneeType: DbEnum<FormAssigneeType>,
        createdAt: AbsoluteDateTime,
        createdBy: OxygenUid,
        updatedAt: AbsoluteDateTime?,
        updatedBy: OxygenUid?,
        lastCompletedBy: OxygenUid?,
        lastCompletedAt: AbsoluteDateTime?,
        lastReopenedBy: OxygenUid?,
        lastReopenedAt: AbsoluteDateTime?
    ): FormSectionModel = FormSectionModel(
        uid = uid,
        projectUid = projectUid,
        formUid = formUid,
        status = status.enumValue(FormSectionStatus.UNDEFINED),
        assigneeId = assigneeId,
        assigneeType = assigneeType.enumValue(FormAssigneeType.UNDEFINED),
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        lastCompletedBy = lastCompletedBy,
        lastCompletedAt = lastCompletedAt,
        lastReopenedBy = lastReopenedBy,
        lastReopenedAt = lastReopenedAt
    )

    /**
     * Maps rows from the assignee-joined query, keeping the assignee name, which may be null, and
     * the current-user flag used for deduplication.
     */
    private fun formSectionScopedModelMapper(
        uid: FormSectionUid,
        status: DbEnum<FormSectionStatus>,
        assigneeId: String,
        assigneeType: DbEnum<FormAssigneeType>,
        assigneeName: String?,
        isAssignedToCurrentUser: Boolean
    ): FormSectionScopedModel =
        FormSectionScopedModel(
            uid = uid,
            status = status.enumValue(FormSectionStatus.UNDEFINED),
            assigneeId = assigneeId,
            assigneeType = assigneeType.enumValue(FormAssigneeType.UNDEFINED),
            assigneeName = assigneeName,
            isAssignedToCurrentUser = isAssignedToCurrentUser
        )

    /**
     * Shared by the all-sections and other-sections status queries.
     */
    private fun getAllSectionStatusByFormUidMapper(
        uid: FormSectionUid,
        status: DbEnum<FormSectionStatus>
    ) =
        FormSectionIdStatusPair(
            uid = uid,
            status = status.enumValue(FormSectionStatus.UNDEFINED)
        )

    /**
     * Returns just the status; the uid column is accepted to match the query shape but not used.
     */
    private fun getStatusByUidMapper(
        uid: FormSectionUid,
        status: DbEnum<FormSectionStatus>
    ) = status.enumValue(FormSectionStatus.UNDEFINED)

    /**
     * Used for both single and per-form assignee reads, with unknown assignee types read as
     * UNDEFINED.
     */
    private fun getAssigneeByUidMapper(
        uid: FormSectionUid,
        assigneeId: String,
        assigneeType: DbEnum<FormAssigneeType>
    ) = FormSectionAssignee(
        uid = uid,
        assigneeId = assigneeId,
        assigneeType = assigneeType.enumValue(FormAssigneeType.UNDEFINED)
    )
}
