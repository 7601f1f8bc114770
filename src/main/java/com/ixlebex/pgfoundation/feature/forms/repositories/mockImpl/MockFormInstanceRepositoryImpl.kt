/*
 * Stands in for FormInstanceRepository by overriding each of its listed query, count, push and
 * fetch members with a body that throws NotImplementedError before reading any argument. It holds
 * no state and no member calls another, so there is no call order to respect: any call fails on
 * entry. The class is open and its overrides are not final, so a test can subclass it and override
 * only the members it actually reaches. Every other member then fails loudly if it is touched
 * unexpectedly.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories.mockImpl

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormInstanceResponseData
import com.ixlebex.pgfoundation.feature.forms_internal.models.response.FormResponse
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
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

import kotlin.NotImplementedError
import kotlin.Pair

/**
 * Mock implementation of [FormInstanceRepository].
 *
 * This impl is not meant to be functioning or complete; every method
 * throws [NotImplementedError].
 */
public open class MockFormInstanceRepositoryImpl : FormInstanceRepository {
    /**
     * Arguments are never inspected, so a blank or empty searchQuery fails the same way as any
     * other. NotImplementedError extends Error, not Exception, so a caller's catch (e: Exception)
     * does not intercept it, while runCatching, which catches Throwable, does.
     */
    override fun getBySearchQuery(
        userOxygenUid: OxygenUid,
        searchQuery: String
    ): ListQuery<FormInstanceModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * viewableFormTemplateUids is not checked for emptiness, and no ListQuery is built, so a
     * caller gets nothing to observe and only receives the thrown error.
     */
    override fun getFilterableBySearchQuery(
        viewableFormTemplateUids: List<FormTemplateUid>,
        searchQuery: String
    ): ListQuery<FormInstanceFilterableModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * maxResults is ignored entirely, so a zero or negative limit raises the same error as a
     * positive one.
     */
    override fun getMyCurrentForms(
        userOxygenId: OxygenUid,
        maxResults: Long
    ): ListQuery<FormInstanceModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * Overriding getMyCurrentForms in a subclass does not cover this item-model variant; each is a
     * separate override and must be replaced on its own.
     */
    override fun getMyCurrentFormItems(
        userOxygenId: OxygenUid,
        maxResults: Long
    ): ListQuery<FormInstanceItemModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * getAll takes no input, so the error is unconditional on every call.
     */
    override fun getAll(): ListQuery<FormInstanceModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getByTemplateUid(uid: FormTemplateUid): ListQuery<FormInstanceModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * This overload and the single-argument getByTemplateUid above are independent overrides, so a
     * subclass must replace both if a test may reach either. An empty statuses list is not treated
     * specially.
     */
    override fun getByTemplateUid(
        uid: FormTemplateUid,
        statuses: List<FormInstanceStatus>
    ): ListQuery<FormInstanceModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * No OneQuery<Long> is produced, so a caller expecting a count of zero receives the thrown
     * error instead.
     */
    override fun getAssignedFormCountsByUserAndStatus(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): OneQuery<Long> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getProjectFormCountsByUserAndStatus(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): OneQuery<Long> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * The expression body compiles because throw has type Nothing, which Kotlin accepts for any
     * declared return type, here ListQuery<Pair<FormTemplateUid, Long>>.
     */
    override fun getVisibleFormCountsByTemplateUids(
        userOxygenId: OxygenUid,
        formTemplateUids: List<FormTemplateUid>,
        statuses: List<FormInstanceStatus>
    ): ListQuery<Pair<FormTemplateUid, Long>> = throw NotImplementedError("Current tests do not call this method")

    override fun getVisibleFormsByTemplateUid(
        formTemplateUid: FormTemplateUid,
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): ListQuery<FormInstanceModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * statuses is not used to filter anything; the throw comes before any use of it.
     */
    override fun getVisibleForms(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>
    ): ListQuery<FormInstanceModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * searchQuery is nullable, but null and non-null values reach the same throw.
     */
    override fun getVisibleFormsForReferenceSelection(
        userOxygenId: OxygenUid,
        statuses: List<FormInstanceStatus>,
        searchQuery: String?
    ): ListQuery<FormInstanceReferenceSelectionModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * A lookup for an unknown uid does not yield an empty or missing result here; every uid, known
     * or not, ends in the error.
     */
    override fun getByUid(uid: FormInstanceUid): OneQuery<FormInstanceModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getStatusByUid(uid: FormInstanceUid): OneQuery<FormInstanceStatus> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * An empty formInstanceUids list is not answered with an empty list; the call still throws.
     */
    override fun getFormInstancesByFormInstanceUids(
        formInstanceUids: List<FormInstanceUid>
    ): ListQuery<FormInstanceItemModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getFormInstancesWithDisplayNamesByFormInstanceUids(
        formInstanceUids: List<FormInstanceUid>
    ): ListQuery<FormInstanceModelWithDisplayNames> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * formFieldUids allows null elements, but neither nulls nor duplicates are examined before the
     * throw.
     */
    override fun getFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid(
        formInstanceUid: FormInstanceUid,
        formFieldUids: List<FormFieldUid?>
    ): ListQuery<FormInstanceModelWithDisplayNamesAndSectionItem> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * This has the same parameter and result shape as getByUid but is a separate override, so
     * overriding one in a subclass leaves the other throwing.
     */
    override fun getFormInstanceByFormInstanceUid(uid: FormInstanceUid): OneQuery<FormInstanceModel> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * The Pair with a nullable FormNativeFormUid is never built, so neither the null nor the
     * non-null layout case can be reached through this mock.
     */
    override fun getHasSectionAssigneesAndNativeFormUidByFormInstanceUid(
        uid: FormInstanceUid
    ): OneQuery<Pair<Boolean?, FormNativeFormUid?>> {
        // The throw happens before any OneQuery is created, so there is no query whose observers
        // could ever be notified.
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * formLayoutUid is passed along with the instance uid but, like every argument in this class,
     * it is not read.
     */
    override fun getQuestionsThatAreRequiredAndNotAnswered(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid
    ): ListQuery<FormRequiredItem> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * The BySection variants take an extra FormSectionUid yet fail the same way, so both the
     * whole-form and the per-section required-item paths stop here.
     */
    override fun getQuestionsThatAreRequiredAndNotAnsweredBySection(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid
    ): ListQuery<FormRequiredItem> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getQuestionsThatRequireReferences(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid
    ): ListQuery<FormQuestionRequiredReference> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getQuestionsThatRequireReferencesBySection(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid
    ): ListQuery<FormQuestionRequiredReference> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * No Boolean comes back at all, so a caller branching on whether a photo reference exists
     * takes neither branch.
     */
    override fun getFormInstanceHasAnyPhotoReference(
        formInstanceUid: FormInstanceUid
    ): OneQuery<Boolean> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getQuestionReferencesByFormInstanceUid(
        formInstanceUid: FormInstanceUid
    ): ListQuery<FormQuestionReference> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getQuestionAttachmentsByFormInstanceUid(
        formInstanceUid: FormInstanceUid
    ): ListQuery<FormQuestionAttachment> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * formFieldUids is a Set, so the caller's type already collapses duplicates; an empty set
     * still throws.
     */
    override fun getQuestionReferencesByFormFieldUids(
        formInstanceUid: FormInstanceUid,
        formFieldUids: Set<FormFieldUid>
    ): ListQuery<FormQuestionReference> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getQuestionAttachmentsByFormFieldUids(
        formInstanceUid: FormInstanceUid,
        formFieldUids: Set<FormFieldUid>
    ): ListQuery<FormQuestionAttachment> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * This member returns a plain List and the query members return ListQuery or OneQuery, but
     * both kinds throw at the call itself; none defers failure until a query would be executed.
     * isFormsAttachmentComponentEnabled does not change the outcome, since true and false both
     * throw.
     */
    override fun getQuestionsMissingRequiredReferences(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        isFormsAttachmentComponentEnabled: Boolean
    ): List<FormRequiredItem> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getQuestionsMissingRequiredReferencesBySection(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid,
        isFormsAttachmentComponentEnabled: Boolean
    ): List<FormRequiredItem> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * As with the missing-reference members, the attachment flag and layout uid have no effect;
     * the result list is never built, not even as an empty one.
     */
    override fun getFormRequiredItems(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        isFormsAttachmentComponentEnabled: Boolean
    ): List<FormRequiredItem> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getSectionRequiredItems(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid,
        isFormsAttachmentComponentEnabled: Boolean
    ): List<FormRequiredItem> {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun getCountWithAnyLocationUid(): OneQuery<Long> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * An empty locationUids list is not short-circuited to a zero count; it throws like any other
     * input.
     */
    override fun getCountWithLocationUids(locationUids: List<GGLocationUid>): OneQuery<Long> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * The completion callback is never invoked, because the throw happens before any FormResponse
     * could be built. A test waiting on that callback sees the error raised from this call
     * instead.
     */
    public override fun iosFetchFormInstanceFromWire(
        uid: FormInstanceUid,
        lastFetchedAt: AbsoluteDateTime?,
        completion: (FormResponse<FormInstanceUid, FormInstanceResponseData>) -> Unit
    ) {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * This overload without locationUid and the block-bodied one below are independent overrides,
     * so covering one in a subclass leaves the other throwing.
     */
    override fun pushCreateFormInstance(
        operationDescription: String,
        formTemplateUid: FormTemplateUid,
        currentUserOxygenUid: OxygenUid,
        pdfFileName: String?
    ): FormInstanceUid = throw NotImplementedError("Current tests do not call this method")

    override fun pushCreateFormInstance(
        operationDescription: String,
        formTemplateUid: FormTemplateUid,
        currentUserOxygenUid: OxygenUid,
        pdfFileName: String?,
        locationUid: GGLocationUid?
    ): FormInstanceUid {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * No FormInstanceUid is returned, so a caller's handling of a copied instance is never
     * exercised by this mock.
     */
    override fun pushCopyFormInstance(
        copyInstanceOperationDescription: String,
        copyValuesOperationDescription: String,
        copiedFromDescription: String,
        formInstanceUid: FormInstanceUid,
        currentUserOxygenUid: OxygenUid,
        pdfFileName: String?
    ): FormInstanceUid {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * Push methods never return a value; a test that reaches one needs an override.
     */
    override fun pushPdfFile(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFileUid: FormFileUid,
        fileLength: Long
    ): OperationUid = throw NotImplementedError("Current tests do not call this method")

    /**
     * No OperationUid is created and this body enqueues nothing, so a test cannot match a returned
     * id against any pushed operation.
     */
    override fun pushFormName(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        name: String?
    ): OperationUid = throw NotImplementedError("Current tests do not call this method")

    /**
     * A null formDate reaches the same throw as a non-null one.
     */
    override fun pushFormDate(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formDate: RelativeDate?
    ): OperationUid = throw NotImplementedError("Current tests do not call this method")

    /**
     * This member uses a block body where its neighbours use the expression form; the behaviour is
     * identical.
     */
    override fun pushFormLocation(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        locationUid: GGLocationUid?
    ): OperationUid {
        throw NotImplementedError("Current tests do not call this method")
    }

    override fun pushFormDescription(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        description: String?
    ): OperationUid = throw NotImplementedError("Current tests do not call this method")

    override fun pushFormNotes(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        notes: String?
    ): OperationUid = throw NotImplementedError("Current tests do not call this method")

    override fun pushFormDueDate(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formDueDate: RelativeDate?
    ): OperationUid = throw NotImplementedError("Current tests do not call this method")

    override fun pushFormAssignee(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formAssignee: FormAssignee?
    ): OperationUid = throw NotImplementedError("Current tests do not call this method")

    /**
     * status is non-null here, unlike the other pushed values, but it is likewise never read.
     */
    override fun pushFormStatus(
        operationDescription: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        status: FormInstanceStatusPushable
    ): OperationUid = throw NotImplementedError("Current tests do not call this method")

    /**
     * limit is not applied, so zero or negative values reach the same throw.
     */
    override fun getRecentlyClosedTemplateNames(
        userOxygenUid: OxygenUid,
        limit: Long
    ): ListQuery<RecentlyClosedFormTemplate> {
        throw NotImplementedError("Current tests do not call this method")
    }

    /**
     * As a suspend function it throws on the first call without ever suspending, so the error
     * propagates into the calling coroutine and no true or false fetch outcome is returned.
     * pushQueue and hasSections are never referenced.
     */
    override suspend fun tryFetchAndUpdateFormInstanceAndSections(
        formInstanceUid: FormInstanceUid,
        lastFetchedAt: AbsoluteDateTime?,
        hasSections: Boolean,
        pushQueue: PushQueueProjectSyncActions
    ): Boolean {
        throw NotImplementedError("Current tests do not call this method")
    }
}
