package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormInstanceResponseData
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormResponse
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.FormAssignee
import com.ixlebex.pgfoundation.forms.models.FormInstanceFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModelWithDisplayNames
import com.ixlebex.pgfoundation.forms.models.FormInstanceModelWithDisplayNamesAndSectionItem
import com.ixlebex.pgfoundation.forms.models.FormInstanceReferenceSelectionModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.RecentlyClosedFormTemplate
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionRequiredReference
import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem
import com.ixlebex.pgfoundation.forms.models.weather.FormInstanceStatusPushable
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions

import kotlin.Pair

/**
 * Reads return ListQuery or OneQuery, except the required-item lookups, which return a plain List.
 * Push methods queue an operation and return its OperationUid; the create and copy methods instead
 * return the new FormInstanceUid.
 */
interface FormInstanceRepository {

    /**
     * Takes no filter, so unlike the per-user queries below it does not drop voided or otherwise
     * hidden instances.
     */
    fun getAll(): ListQuery<FormInstanceModel>

    /**
     * Gets a list of a user's highest priority assigned forms. Filters out forms that are in States.REJECTED,
     * States.APPROVED, and States.VOID. Sorts the list by due date in descending order and status in a specified order.
     * If a form template is configured to be visible but not active, and all of the forms for that template are
     * COMPLETED, then the form should be visible, but not active, and thus, its status icon (offline forms) and its
     * submitted icon, should appear grey. If a form template is configured to be visible but not active, and
     * none of the forms for that template are COMPLETED, then the form should be visible, but not active,
     * and thus, its status icon (offline forms) should appear orange.
     *
     * @param userOxygenId: The [OxygenUid] used to associate forms to which the user is assigned
     * @param maxResults: The maximum number of form instances to return
     * @throws SQLiteException if the query returns null for any of the [FormInstanceModel] data members
     * @see FormInstance
     */
    fun getMyCurrentFormItems(
        userOxygenId: OxygenUid,
        maxResults: Long,
    ): ListQuery<FormInstanceItemModel>

    /**
     * Gets a list of a user's highest priority assigned forms. Filters out forms that are in States.REJECTED,
     * States.APPROVED, and States.VOID. Sorts the list by due date in descending order and status in a specified order.
     *
     * @param userOxygenId: The [OxygenUid] used to associate forms to which the user is assigned
     * @param maxResults: The maximum number of form instances to return
     * @throws SQLiteException if the query returns null for any of the [FormInstanceModel] data members
     * @see FormInstance
     */
    fun getMyCurrentForms(userOxygenId: OxygenUid, maxResults: Long): ListQuery<FormInstanceModel>

    /**
     * Gets all the form instances by search query within a project.
     *
     * @param userOxygenUid: The [OxygenUid] used to associate forms to which the user is assigned
     * @param searchQuery: The search query
     * @throws SQLiteException if the query returns null for any of the [FormInstanceModel] data members
     * @see FormInstance
     */
    fun getBySearchQuery(userOxygenUid: OxygenUid, searchQuery: String): ListQuery<FormInstanceModel>

    /**
     * Gets a list of filterable form instances by search query within a project. Filters out forms that are in
     * States.REJECTED, States.APPROVED, or States.VOID.
     *
     * @param viewableFormTemplateUids: The list of viewable form template uid on a device
     * @param searchQuery: String
     * @throws SQLiteException if the query returns null for any of the [FormInstanceFilterableModel] data members
     * @see FormInstanceFilterableModel
     */
    fun getFilterableBySearchQuery(
        viewableFormTemplateUids: List<FormTemplateUid>,
        searchQuery: String
    ): ListQuery<FormInstanceFilterableModel>

    /**
     * Gets a list of visible form instances. Filters out forms that are in States.VOID.
     *
     * @param userOxygenId: The [OxygenUid] used to associate forms to which the user is assigned
     * @param statuses: The list of statuses to use in filtering form instances to return
     * @throws SQLiteException if the query returns null for any of the [FormInstanceModel] data members
     * @see FormInstanceTemplatePermissionModel
     * @see FormInstance
     */
    fun getVisibleForms(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): ListQuery<FormInstanceModel>

    /**
     * Gets a list of visible form instances by [FormTemplateUid]. Filters out forms that are in States.VOID.
     *
     * @param userOxygenId: The [OxygenUid] used to associate forms to which the user is assigned
     * @param statuses: The list of statuses to use in filtering form instances
     * on the specified [formTemplateUid]
     * @param formTemplateUid: The [FormTemplateUid] used to filter all form instances by a
     * specific template [FormTemplate]
     * @throws SQLiteException if the query returns null for any of the [FormInstanceModel] data members
     * @see FormInstanceTemplatePermissionModel
     * @see FormInstance
     */
    fun getVisibleFormsByTemplateUid(
        formTemplateUid: FormTemplateUid,
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): ListQuery<FormInstanceModel>

    /**
     * Besides statuses, results are narrowed by searchQuery and come back as
     * FormInstanceReferenceSelectionModel rather than the full instance model.
     */
    fun getVisibleFormsForReferenceSelection(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>,
        searchQuery: String?,
    ): ListQuery<FormInstanceReferenceSelectionModel>

    /**
     * Yields one total across all matching statuses, not a count per status;
     * getProjectFormCountsByUserAndStatus has the same shape.
     */
    fun getAssignedFormCountsByUserAndStatus(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): OneQuery<Long>

    /**
     * Yields one pair per counted template, holding its uid and its count; formTemplateUids limits
     * which templates are looked at and statuses what is counted.
     */
    fun getVisibleFormCountsByTemplateUids(
        userOxygenId: OxygenUid,
        formTemplateUids: List<FormTemplateUid>,
        statuses: List<FormInstanceStatus>,
    ): ListQuery<Pair<FormTemplateUid, Long>>

    fun getProjectFormCountsByUserAndStatus(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): OneQuery<Long>

    /**
     * The result is non-null, unlike getByUid; use getByUid when the instance may be missing from
     * the local cache.
     */
    fun getFormInstanceByFormInstanceUid(uid: FormInstanceUid): OneQuery<FormInstanceModel>

    /**
     * Returns FormInstanceItemModel, the same shape as getMyCurrentFormItems, for an explicit list
     * of uids.
     */
    fun getFormInstancesByFormInstanceUids(formInstanceUids: List<FormInstanceUid>): ListQuery<FormInstanceItemModel>

    fun getFormInstancesWithDisplayNamesByFormInstanceUids(formInstanceUids: List<FormInstanceUid>): ListQuery<FormInstanceModelWithDisplayNames>

    /**
     * Takes a single instance but a list of field uids, so several rows can come back for the one
     * instance.
     */
    fun getFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid(
        formInstanceUid: FormInstanceUid,
        formFieldUids: List<FormFieldUid?>,
    ): ListQuery<FormInstanceModelWithDisplayNamesAndSectionItem>

    fun getStatusByUid(uid: FormInstanceUid): OneQuery<FormInstanceStatus>

    /**
     * Nullable counterpart of getFormInstanceByFormInstanceUid; null means no instance with this
     * uid is stored.
     */
    fun getByUid(uid: FormInstanceUid): OneQuery<FormInstanceModel?>

    fun getByTemplateUid(uid: FormTemplateUid): ListQuery<FormInstanceModel>

    /**
     * Overload of getByTemplateUid that also keeps only instances whose status is in statuses.
     */
    fun getByTemplateUid(uid: FormTemplateUid, statuses: List<FormInstanceStatus>): ListQuery<FormInstanceModel>

    /**
     * Covers every question of the instance; getQuestionAttachmentsByFormFieldUids narrows this to
     * a set of fields.
     */
    fun getQuestionAttachmentsByFormInstanceUid(formInstanceUid: FormInstanceUid): ListQuery<FormQuestionAttachment>

    /**
     * formFieldUids is a Set, so a repeated uid is looked up only once.
     */
    fun getQuestionAttachmentsByFormFieldUids(formInstanceUid: FormInstanceUid, formFieldUids: Set<FormFieldUid>): ListQuery<FormQuestionAttachment>

    /**
     * Covers every question of the instance; getQuestionReferencesByFormFieldUids narrows this to
     * a set of fields.
     */
    fun getQuestionReferencesByFormInstanceUid(formInstanceUid: FormInstanceUid): ListQuery<FormQuestionReference>

    fun getQuestionReferencesByFormFieldUids(formInstanceUid: FormInstanceUid, formFieldUids: Set<FormFieldUid>): ListQuery<FormQuestionReference>

    /**
     * Instance-wide check; FormFieldValueRepository.getFormQuestionHasAnyPhotoReference answers it
     * for a single field.
     */
    fun getFormInstanceHasAnyPhotoReference(formInstanceUid: FormInstanceUid): OneQuery<Boolean>

    /**
     * The pair holds whether the layout has section assignees first and the native form uid
     * second, in the order of the name. Either member can be null.
     */
    fun getHasSectionAssigneesAndNativeFormUidByFormInstanceUid(uid: FormInstanceUid): OneQuery<Pair<Boolean?, FormNativeFormUid?>>

    @Throws(InterruptedException::class)
    fun iosFetchFormInstanceFromWire(uid: FormInstanceUid, lastFetchedAt: AbsoluteDateTime?, completion: (FormResponse<FormInstanceUid, FormInstanceResponseData>) -> Unit)

    /**
     * Attempts to fetch the form instance and its sections (if any) from the wire and update its counterpart in the local cache.
     * Returns true if the fetch succeeds (assuming no local unpushed changes for that form), and false otherwise.
     *
     * @param formInstanceUid whose related form instance and sections will be fetched and updated
     * @param lastFetchedAt to ask for new data from the wire
     * @param hasSections or quick filtering in flows where they're already known to be in the local cache.
     * @param pushQueue that always works based on the form instance version present in the local cache. This is needed, so we know if there
     * changes unsent to the wire
     *
     * @return true if it fetched successfully, false otherwise
     */
    suspend fun tryFetchAndUpdateFormInstanceAndSections(
        formInstanceUid: FormInstanceUid,
        lastFetchedAt: AbsoluteDateTime?,
        hasSections: Boolean,
        pushQueue: PushQueueProjectSyncActions,
    ): Boolean

    /**
     * Creates a task to copy the form from the [FormInstanceUid] provided.
     * @param copyInstanceOperationDescription: Description for the new operation
     * @param copyValuesOperationDescription: Description for the new push instance field values
     * @param formInstanceUid: The [FormInstanceUid] of the form to be copied
     * @param pdfFileName: The PDF file name of the copied form (can be null)
     */
    fun pushCopyFormInstance(
        copyInstanceOperationDescription: String,
        copyValuesOperationDescription: String,
        copiedFromDescription: String,
        formInstanceUid: FormInstanceUid,
        currentUserOxygenUid: OxygenUid,
        pdfFileName: String? = null,
    ): FormInstanceUid

    /**
     * A call without a locationUid argument always resolves to this overload, even when
     * pdfFileName is passed.
     */
    fun pushCreateFormInstance(
        operationDescription: String,
        formTemplateUid: FormTemplateUid,
        currentUserOxygenUid: OxygenUid,
        pdfFileName: String? = null,
    ): FormInstanceUid

    /**
     * locationUid has no default and follows the defaulted pdfFileName, so it must be passed by
     * name or after an explicit pdfFileName. Passing null still selects this overload.
     */
    fun pushCreateFormInstance(
        operationDescription: String,
        formTemplateUid: FormTemplateUid,
        currentUserOxygenUid: OxygenUid,
        pdfFileName: String? = null,
        locationUid: GGLocationUid?,
    ): FormInstanceUid

    /**
     * Push task to update the status of a form instance.
     * @param operationDescription, the description of the operation being carried out
     * @param formInstanceUid the uid of the form instance to be updated
     * @param formTemplateUid the uid of the form instance's template
     * @param status the target [FormInstanceStatusPushable] after the status change
     * @return The unique identifier of the created operation.
     */
    fun pushFormStatus(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        status: FormInstanceStatusPushable
    ): OperationUid

    fun getRecentlyClosedTemplateNames(userOxygenUid: OxygenUid, limit: Long): ListQuery<RecentlyClosedFormTemplate>

    fun getCountWithLocationUids(locationUids: List<GGLocationUid>): OneQuery<Long>

    /**
     * Takes no list of locations, unlike getCountWithLocationUids, so it counts across every
     * location.
     */
    fun getCountWithAnyLocationUid(): OneQuery<Long>

    /**
     * Create a task to update the assignee of a form instance. After a task gets pushed successfully, all
     * assignees of the form instance will be removed and replaced by the newly added assignee without validation.
     * This will cause the case where a form instance will have no assignee at all. So please do not use this task to
     * create a brand new form instance and add the assignee later. If you really need to, please make sure you always
     * add the assignee to the form instance for synchronization right after it gets created.
     *
     * @param operationDescription Description for the new operation
     * @param formInstanceUid The [FormInstanceUid] to which the assignee belongs
     */
    fun pushFormAssignee(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formAssignee: FormAssignee?,
    ): OperationUid

    /**
     * Create a task to update the PdfFile (gg_form_instance.pdf_file_uid) with new PdfFileUid value.
     *
     * @param operationDescription Description for the new operation
     * @param formInstanceUid The [FormInstanceUid] to which PDF file is generated
     * @param formTemplateUid The [FormTemplateUid] where the generated PDF file belongs to
     * @param formFileUid The PDF file uid
     * @param fileLength The PDF file length
     */
    fun pushPdfFile(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFileUid: FormFileUid,
        fileLength: Long
    ): OperationUid

    /**
     * Create a task to push form description.
     *
     * @param operationDescription Description for the new operation
     * @param formInstanceUid The [FormInstanceUid] to which form description belongs
     * @param formTemplateUid The [FormTemplateUid] where the form instance belongs to
     * @param description The description of the form instance
     */
    fun pushFormDescription(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        description: String?
    ): OperationUid

    /**
     * Create a task to push form notes.
     *
     * @param operationDescription Description for the new operation
     * @param formInstanceUid The [FormInstanceUid] to which form notes belongs
     * @param formTemplateUid The [FormTemplateUid] where the form instance belongs to
     * @param notes Form instance notes
     */
    fun pushFormNotes(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        notes: String?
    ): OperationUid

    /**
     * Create a task to push form name.
     *
     * @param operationDescription Description for the new operation
     * @param formInstanceUid The [FormInstanceUid] to which name belongs
     * @param formTemplateUid The [FormTemplateUid] where the form instance belongs to
     * @param name The name of the form instance
     */
    fun pushFormName(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        name: String?
    ): OperationUid

    /**
     * Create a task to push form date.
     *
     * @param operationDescription Description for the new operation
     * @param formInstanceUid The [FormInstanceUid] to which date belongs
     * @param formTemplateUid The [FormTemplateUid] where the form instance belongs to
     * @param formDate The [RelativeDate] of date to update
     */
    fun pushFormDate(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formDate: RelativeDate?
    ): OperationUid

    /**
     * Create a task to push form due date.
     *
     * @param operationDescription Description for the new operation
     * @param formInstanceUid The [FormInstanceUid] to which date belongs
     * @param formTemplateUid The [FormTemplateUid] where the form instance belongs to
     * @param formDueDate The [RelativeDate] of due date to update
     */
    fun pushFormDueDate(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formDueDate: RelativeDate?
    ): OperationUid

    /**
     * Create a task to update the LocationUid (gg_form_instance.location_uid) with new GGLocationUid value.
     *
     * @param operationDescription The description of the operation being carried out
     * @param formInstanceUid the uid of the form instance to be updated
     * @param formTemplateUid the uid of the form instance's template
     * @param locationUid The uid of the location that corresponds to this form instance
     */
    fun pushFormLocation(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        locationUid: GGLocationUid?
    ): OperationUid

    /**
     * Retrieve a [FormQuestionReference] of the form instance specified by [formInstanceUid] and within
     * the given layout, can be used to find missing required photos
     *
     * @param formInstanceUid The unique identifier of the [FormInstance]
     * @param formLayoutUid The unique identifier of the [FormInstanceLayout]
     * @return A ListQuery of [FormQuestionRequiredReference]
     */
    fun getQuestionsThatRequireReferences(formInstanceUid: FormInstanceUid, formLayoutUid: FormLayoutUid): ListQuery<FormQuestionRequiredReference>

    /**
     * Returns a plain List rather than a ListQuery, so the result is fixed at call time and must
     * be fetched again to see later changes. isFormsAttachmentComponentEnabled is passed per call,
     * so the same section can give different items depending on that flag.
     */
    fun getSectionRequiredItems(formInstanceUid: FormInstanceUid, formLayoutUid: FormLayoutUid, formSectionUid: FormSectionUid, isFormsAttachmentComponentEnabled: Boolean): List<FormRequiredItem>

    /**
     * Also a plain List; whole-layout counterpart of
     * getQuestionsMissingRequiredReferencesBySection.
     */
    fun getQuestionsMissingRequiredReferences(formInstanceUid: FormInstanceUid, formLayoutUid: FormLayoutUid, isFormsAttachmentComponentEnabled: Boolean): List<FormRequiredItem>

    /**
     * Retrieve a [FormQuestionReference] of the form instance specified by [formInstanceUid] and within
     * the given layout, can be used to find missing required photos
     *
     * @param formInstanceUid The unique identifier of the [FormInstance]
     * @param formLayoutUid The unique identifier of the [FormInstanceLayout]
     * @param formSectionUid The unique identifier of the [FormSection]
     * @return A ListQuery of [FormQuestionRequiredReference]
     */
    fun getQuestionsThatRequireReferencesBySection(formInstanceUid: FormInstanceUid, formLayoutUid: FormLayoutUid, formSectionUid: FormSectionUid): ListQuery<FormQuestionRequiredReference>

    /**
     * Retrieve a list of missing [FormRequiredItem] of the form instance specified by [formInstanceUid] and within
     * the given layout, can be used to render the attachment waiting room
     *
     * @param formInstanceUid The unique identifier of the [FormInstance]
     * @param formLayoutUid The unique identifier of the [FormInstanceLayout]
     * @param isFormsAttachmentComponentEnabled A flag indicating whether the forms attachment component is enabled.
     * @return A list of [FormRequiredItem]
     */
    fun getFormRequiredItems(formInstanceUid: FormInstanceUid, formLayoutUid: FormLayoutUid, isFormsAttachmentComponentEnabled: Boolean): List<FormRequiredItem>

    /**
     * Section-scoped counterpart of getQuestionsMissingRequiredReferences; like the other
     * List-returning lookups, it does not follow later changes.
     */
    fun getQuestionsMissingRequiredReferencesBySection(formInstanceUid: FormInstanceUid, formLayoutUid: FormLayoutUid, formSectionUid: FormSectionUid, isFormsAttachmentComponentEnabled: Boolean): List<FormRequiredItem>

    /**
     * Retrieve the required and not answered [FormRequiredItem] of the form instance specified by [formInstanceUid]
     * and within the given layout
     *
     * @param formInstanceUid The unique identifier of the [FormInstance]
     * @param formLayoutUid The unique identifier of the [FormInstanceLayout]
     * @return A ListQuery of [FormRequiredItem]
     */
    fun getQuestionsThatAreRequiredAndNotAnswered(formInstanceUid: FormInstanceUid, formLayoutUid: FormLayoutUid): ListQuery<FormRequiredItem>

    /**
     * Section-scoped form of getQuestionsThatAreRequiredAndNotAnswered; unlike the List-returning
     * required-item lookups it returns a ListQuery and takes no attachment-component flag.
     */
    fun getQuestionsThatAreRequiredAndNotAnsweredBySection(formInstanceUid: FormInstanceUid, formLayoutUid: FormLayoutUid, formSectionUid: FormSectionUid): ListQuery<FormRequiredItem>
}
