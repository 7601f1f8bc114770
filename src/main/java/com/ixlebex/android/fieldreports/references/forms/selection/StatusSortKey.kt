/*
 * Uses a reference's status wire value as a sort key; a null status sorts under Status.OTHER.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.ixlebex.android.core.forms.Status

internal object StatusSortKey : (CheckableFormReferenceViewModel) -> String {
  override fun invoke(it: CheckableFormReferenceViewModel): String {
    return it.status?.wireValue ?: Status.OTHER.wireValue
  }
}
