/*
 * Orders form list items alphabetically by creator name. compareValues ranks null first, so a null
 * item sorts before any real item.
 */
package com.ixlebex.android.fieldreports.home.formList

class CreatedByNameComparator : Comparator<FormListItemData> {
    override fun compare(o1: FormListItemData?, o2: FormListItemData?): Int =
        compareValues(o1?.createdByName, o2?.createdByName)
}
