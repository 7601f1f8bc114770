/*
 * Converts a PTObject into a PTObjectCreatable by copying its uid, object type, location and
 * number.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTObject

fun PTObject.toPTObjectCreatable(): PTObjectCreatable {
    return PTObjectCreatable(this.uid, objectTypeUid, locationUid, number)
}
