/*
 * Returns an item's status wire value as its grouping key, which StateMapper parses back into a
 * Status for the header.
 */
package com.ixlebex.android.fieldreports.home.formList

internal object StatusKey : (FormListItemData) -> String {
    override fun invoke(formListItemData: FormListItemData) = formListItemData.status.wireValue
}
