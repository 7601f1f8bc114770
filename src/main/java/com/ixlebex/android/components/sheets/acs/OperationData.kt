/*
 * Describes an action from the sheet picker rows: expanding or collapsing a collection, changing a
 * sheet's selection, or no operation. Every field defaults to an empty string or false.
 */
package com.ixlebex.android.components.sheets.acs

sealed class OperationData {
    data class CollectionExpandData(
        val collectionUid: String = "",
        val isExpanded: Boolean = false
    ) : OperationData()

    data class SheetSelectData(
        val selected: Boolean = false,
        val uid: String = "",
        val historySetUid: String = "",
        val collectionUid: String = ""
    ) : OperationData()

    data class NoneOperation(val operation: String = "") : OperationData()
}
