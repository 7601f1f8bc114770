/*
 * Declares read access to form templates, mostly as ListQuery or OneQuery results filtered for one
 * user. Variants differ by what the user may do with a template, creating or viewing. They also
 * differ by the shape returned: full models, names, filterable models, reference-selection models,
 * models with permissions, or bare uids.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateInFolderModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateModelWithPermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplateNameModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateReferenceSelectionModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

public interface FormTemplateRepository {
  /**
   * Leaves out the listed template uids and caps the result at limit, which is a Long.
   */
  public fun getAllCreateAbleFormTemplateNamesForUserLimited(
    userUid: OxygenUid,
    listExcludeFormTemplateUid: List<FormTemplateUid>,
    limit: Long,
  ): ListQuery<FormTemplateNameModel>

  public fun getAllCreateAbleFormTemplatesForUser(userUid: OxygenUid):
      ListQuery<FormTemplateModel>

  public fun getAllCreateableFormTemplateAsFilterable(userUid: OxygenUid):
      ListQuery<FormTemplateFilterableModel>

  /**
   * searchQuery is nullable here, while searchAllCreateableFormTemplateAsFilterable requires a
   * non-null query string.
   */
  public fun getAllCreateableFormTemplateForUserForReferenceSelection(
    userUid: OxygenUid,
    searchQuery: String?,
  ): ListQuery<FormTemplateReferenceSelectionModel>

  public fun getAllFormTemplates(): ListQuery<FormTemplateModel>

  public fun getAllFormTemplatesForUser(userUid: OxygenUid):
      ListQuery<FormTemplateModelWithPermissions>

  public fun getAllViewableFormTemplateUidForUser(userUid: OxygenUid):
      ListQuery<FormTemplateUid>

  public fun getByUid(uid: FormTemplateUid): OneQuery<FormTemplateModel>

  public fun getFormTemplateWithPermissionsByUid(formTemplateUid: FormTemplateUid, userUid: OxygenUid):
      OneQuery<FormTemplateModelWithPermissions>

  public fun getFormTemplatesByFormTemplateUids(
    formTemplateUids: List<FormTemplateUid>,
  ): ListQuery<FormTemplateModel>

  /**
   * formFolderUid defaults to null when omitted. statusesToCountFor and templateStatus are
   * separate lists, one for instance statuses and one for template statuses.
   */
  public fun getNamesByFormFolderUidAndTemplateStatusWithInstancesCount(
    userUid: OxygenUid,
    formFolderUid: FormFolderUid? = null,
    statusesToCountFor: List<FormInstanceStatus>,
    templateStatus: List<FormTemplateStatus>,
  ): ListQuery<FormTemplateInFolderModel>

  /**
   * The status type is nullable, so callers must handle a template whose status comes back as
   * null.
   */
  public fun getTemplateStatusByUid(uid: FormTemplateUid): OneQuery<FormTemplateStatus?>

  public fun searchAllCreateableFormTemplateAsFilterable(
    userUid: OxygenUid,
    searchQuery: String,
  ): ListQuery<FormTemplateFilterableModel>
}
