/*
 * Holds a progress-tracking object with its type name and builds a display label from the two.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid

data class PTObjectModel (
    val uid: PTObjectUid,
    val objectTypeUid: PTObjectTypeUid,
    val locationUid: GGLocationUid?,
    val number: Int,
    val objectTypeName: String) {

    /**
     * A number of 0 shows the given placeholder: type "Pile" gives "Pile - TBD" for 0 and "Pile -
     * #3" for 3.
     */
    fun nameWithNumber(placeHolder: String) = when (number) {
        0 -> "$objectTypeName - $placeHolder"
        else -> "$objectTypeName - #${number}"
    }

}
