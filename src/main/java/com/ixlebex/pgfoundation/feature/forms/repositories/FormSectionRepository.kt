/*
 * Declares access to the sections of a form: reads of sections, their assignees and statuses,
 * local writes, and push methods that queue changes. Single-section reads and deletes take the
 * form uid together with the section uid. The push methods return an OperationUid identifying the
 * queued change, except updateStatus, which returns a PushOperation. delete, setStatusLocal and
 * upsert return nothing.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionAssignee
import com.ixlebex.pgfoundation.forms.models.FormSectionIdStatusPair
import com.ixlebex.pgfoundation.forms.models.FormSectionModel
import com.ixlebex.pgfoundation.forms.models.FormSectionScopedModel
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.forms.models.FormSectionStatusLayoutModel
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import kotlinx.coroutines.flow.Flow

public interface FormSectionRepository {
  /**
   * There are three delete overloads: one section, every section of a form, or a collection of
   * sections. Each is scoped to the given form uid.
   */
  public fun delete(key: FormSectionUid, formUid: FormUid)

  public fun delete(formUid: FormUid)

  public fun delete(uids: Collection<FormSectionUid>, formUid: FormUid)

  public fun getAllFormSections(): ListQuery<FormSectionModel>

  public fun getAllFormSectionAssignee(formUid: FormUid): ListQuery<FormSectionAssignee>

  public fun getAllSectionStatusByFormUid(formUid: FormUid): ListQuery<FormSectionIdStatusPair>

  public fun getByFormUid(formUid: FormUid): ListQuery<FormSectionModel>

  public fun getFormSectionAssignee(formUid: FormUid, formSectionUid: FormSectionUid):
      OneQuery<FormSectionAssignee?>

  public fun getOtherSectionStatusByFormUid(formUid: FormUid, formSectionUid: FormSectionUid):
      ListQuery<FormSectionIdStatusPair>

  public fun getByUid(uid: FormSectionUid, formUid: FormUid): OneQuery<FormSectionModel>

  /**
   * Returns the list once. The Flow variant below takes the same arguments and emits lists over
   * time. Both need the current user's uid.
   */
  public fun getScopedModelByFormNativeFormUid(
    nativeFormUid: FormNativeFormUid,
    currentUserUid: UserUid,
  ): List<FormSectionScopedModel>

  public fun getScopedModelByFormNativeFormUidFlow(
    nativeFormUid: FormNativeFormUid,
    currentUserUid: UserUid,
  ): Flow<List<FormSectionScopedModel>>

  /**
   * Both the query and its absence are possible results. A null return means no query is offered,
   * so callers must check for null before running it.
   */
  public fun getSectionStatusWithLayoutByFormNativeFormUid(
    formNativeFormUid: FormNativeFormUid,
    formLayoutUid: FormLayoutUid,
  ): ListQuery<FormSectionStatusLayoutModel>?

  public fun getStatusByUid(uid: FormSectionUid, formUid: FormUid): OneQuery<FormSectionStatus>

  /**
   * userUid is required, while companyMemberGroupId and roleMemberGroupIds are nullable, so
   * callers without group membership can pass null.
   */
  public fun getFormUidsWhereSectionsAssignedByStatus(
    status: FormSectionStatus,
    userUid: OxygenUid,
    companyMemberGroupId: OxygenUid?,
    roleMemberGroupIds: Set<OxygenUid>?,
  ): ListQuery<FormUid>

  /**
   * Takes the acting user's OxygenUid and returns the uid of the queued operation.
   */
  public fun pushCompleteSection(
    operationDescription: String,
    formInstanceUid: FormInstanceUid,
    formNativeFormUid: FormNativeFormUid,
    formSectionUid: FormSectionUid,
    currentUserOxygenUid: OxygenUid,
  ): OperationUid

  /**
   * This overload targets one section, and each call returns its own OperationUid.
   */
  public fun pushModifyFormSectionAssignee(
    formInstanceUid: FormInstanceUid,
    formUid: FormUid,
    formSectionUid: FormSectionUid,
    formSectionAssignee: FormSectionAssignee,
    operationDescription: String,
  ): OperationUid

  /**
   * This set overload applies one assignee to several sections and returns a single OperationUid
   * for the whole set.
   */
  public fun pushModifyFormSectionAssignee(
    formInstanceUid: FormInstanceUid,
    formUid: FormUid,
    formSectionUids: Set<FormSectionUid>,
    formSectionAssignee: FormSectionAssignee,
    operationDescription: String,
  ): OperationUid

  /**
   * Sections are passed as a List here, whereas the assignee and status pushes take a Set.
   */
  public fun pushSendSectionsBackToEditors(
    operationDescription: String,
    formInstanceUid: FormInstanceUid,
    formNativeFormUid: FormNativeFormUid,
    formSectionUids: List<FormSectionUid>,
  ): OperationUid

  /**
   * Takes a form uid but no section uid and returns nothing, so this write produces no operation
   * uid.
   */
  public fun setStatusLocal(status: FormSectionStatus, formUid: FormUid)

  /**
   * Returns a PushOperation rather than the OperationUid that the other push methods return.
   */
  public fun updateStatus(
    operationDescription: String,
    formUid: FormUid,
    formInstanceUid: FormInstanceUid,
    status: FormSectionStatus,
    formSectionUids: Set<FormSectionUid>,
  ): PushOperation

  /**
   * assigneeId is a plain String interpreted alongside assigneeType, and createdBy is passed as an
   * OxygenUid.
   */
  public fun upsert(
    formUid: FormUid,
    sectionUid: FormSectionUid,
    assigneeType: FormAssigneeType,
    assigneeId: String,
    createdBy: OxygenUid,
  )
}
