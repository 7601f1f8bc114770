/*
 * Declares storage of form template permissions and the lookups built on it. These cover
 * per-template listings of companies, roles and users, per-user permission maps, and counts or uid
 * collections of users matching a given permission value. Several lookups come as a plain variant
 * and a WithSections variant that also takes a FormNativeFormUid. Writes are an upsert of one
 * model and deletes by template and granted-by uid, by a collection of templates, or of
 * everything.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.forms.models.FormTemplateCompanyModel
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionGrantedByType
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionModel
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionsStats
import com.ixlebex.pgfoundation.forms.models.FormTemplateRoleModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateUserModel

public interface FormTemplatePermissionRepository {
  /**
   * grantedByUid is a plain String rather than a typed uid, and together with the template uid it
   * selects what is deleted.
   */
  public fun delete(formTemplateUid: FormTemplateUid, grantedByUid: String)

  public fun deleteByTemplateUids(templateUids: Collection<FormTemplateUid>)

  public fun deleteAll()

  public fun getAll(): ListQuery<FormTemplatePermissionModel>

  public fun getByTemplateUid(templateUid: FormTemplateUid): ListQuery<FormTemplatePermissionModel>

  public fun getFormCompaniesByTemplateUid(templateUid: FormTemplateUid):
      ListQuery<FormTemplateCompanyModel>

  public fun getFormRolesByTemplateUid(templateUid: FormTemplateUid):
      ListQuery<FormTemplateRoleModel>

  /**
   * Returns the stats object directly, not a query.
   */
  public fun getFormTemplatePermissionStatsByTemplateUid(templateUid: FormTemplateUid):
      FormTemplatePermissionsStats

  /**
   * The WithSections variant also takes the form's native uid.
   */
  public fun getFormTemplatePermissionStatsByTemplateUidWIthSections(
    templateUid: FormTemplateUid,
    formNativeFormUid: FormNativeFormUid,
  ): FormTemplatePermissionsStats

  /**
   * Returns a plain list rather than a ListQuery like the company and role lookups above.
   */
  public fun getFormUsersByTemplateUid(templateUid: FormTemplateUid): List<FormTemplateUserModel>

  public fun getFormUsersByTemplateUidWithSections(
    templateUid: FormTemplateUid,
    formNativeFormUid: FormNativeFormUid,
  ): List<FormTemplateUserModel>

  /**
   * Returns null when no permissions resolve for this user and template. The map-returning lookup
   * that follows combines the masks per granted-by type.
   */
  public fun getPermissionByTemplateUidGrantedByAll(templateUid: FormTemplateUid, userUid: OxygenUid):
      FormTemplatePermissions?

  public fun getPermissionsByTemplateUid(templateUid: FormTemplateUid, userUid: OxygenUid):
      Map<FormTemplatePermissionGrantedByType, FormTemplatePermissions>

  /**
   * Values in this map are non-null and keyed by template uid, not by granted-by type as in the
   * lookup above.
   */
  public fun getPermissionsByUserGrantedByAll(userUid: OxygenUid): Map<FormTemplateUid,
      FormTemplatePermissions>

  /**
   * Matches users of the template against the supplied FormTemplatePermissions value and returns
   * only their count as an Int.
   */
  public fun getUserCountWithPermissionsByTemplateUid(
    templateUid: FormTemplateUid,
    permissions: FormTemplatePermissions,
  ): Int

  /**
   * Same matching as the count lookup above, but returns the user uids themselves.
   */
  public fun getUserUidsWithPermissionsByTemplateUid(
    templateUid: FormTemplateUid,
    permissions: FormTemplatePermissions,
  ): Collection<UserUid>

  /**
   * Adds a FormNativeFormUid to the plain uid lookup, like the other WithSections variants.
   */
  public fun getUserUidsWithPermissionsByTemplateUidWithSections(
    templateUid: FormTemplateUid,
    formNativeFormUid: FormNativeFormUid,
    permissions: FormTemplatePermissions,
  ): Collection<UserUid>

  /**
   * Takes a whole FormTemplatePermissionModel, unlike delete, which works from uids.
   */
  public fun upsert(item: FormTemplatePermissionModel)
}
