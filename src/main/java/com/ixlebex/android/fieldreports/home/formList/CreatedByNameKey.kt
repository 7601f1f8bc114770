/*
 * Returns an item's creator name unchanged, for use as its grouping key string.
 */
package com.ixlebex.android.fieldreports.home.formList

internal object CreatedByNameKey : (FormListItemData) -> String {
    override fun invoke(formListItemData: FormListItemData) = formListItemData.createdByName
}
