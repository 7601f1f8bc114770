/*
 * Builds a GetNamesByFormFolderUidAndTemplateStatusWithInstancesCount from four values, in the
 * order the matching cursor mapper supplies them, so it can be passed as that mapper's function.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid

internal object GetNamesByFormFolderUidAndTemplateStatusWithInstancesCountFactory : Function4<FormTemplateUid, String, Long, Boolean, GetNamesByFormFolderUidAndTemplateStatusWithInstancesCount> {
  /**
   * The count arrives as a Long, which matches cursor.getLong in the cursor mapper.
   */
  override fun invoke(
    uid: FormTemplateUid,
    name: String,
    instances_count__CAST_SUM_IFNULL_0_AS_INTEGER: Long,
    has_user_created_version: Boolean,
  ): GetNamesByFormFolderUidAndTemplateStatusWithInstancesCount =
      GetNamesByFormFolderUidAndTemplateStatusWithInstancesCount(uid, name,
      instances_count__CAST_SUM_IFNULL_0_AS_INTEGER, has_user_created_version)
}
