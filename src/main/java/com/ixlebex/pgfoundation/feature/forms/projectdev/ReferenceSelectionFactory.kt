/*
 * Builds a GetAllCreateableFormTemplateForUserForReferenceSelection from a decoded uid and name,
 * matching ReferenceSelectionCursorMapper's two-argument mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid

internal object ReferenceSelectionFactory : Function2<FormTemplateUid,String,GetAllCreateableFormTemplateForUserForReferenceSelection> {
  override fun invoke(uid: FormTemplateUid, name: String) = GetAllCreateableFormTemplateForUserForReferenceSelection(
      uid,
      name
  )
}
