/*
 * Holds an object with its type name and its activity progress list, and labels it the same way as
 * PTObjectModel.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid

data class PTObjectProgressModel (
    val uid: PTObjectUid,
    val objectTypeUid: PTObjectTypeUid,
    val objectTypeName: String,
    val activities: List<PTActivityProgressModel>,
    val locationUid: GGLocationUid?,
    val number: Int) {

    /**
     * Only 0 falls back to the placeholder; any other number, negative included, is shown as "#n".
     */
    fun nameWithNumber(placeHolder: String) = when (number) {
        0 -> "$objectTypeName - $placeHolder"
        else -> "$objectTypeName - #${number}"
    }
}
