/*
 * Composite key of an object uid and an annotation uid that round-trips through a single string.
 */
package com.ixlebex.pgfoundation.models.progressTracking

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
data class PTObjectBoundAnnotationUid(
    val ptObjectUid: PTObjectUid,
    val annotationUid: AnnotationUid
) {
    // Renders the uid as a JSON string; fromString reverses it.
    override fun toString(): String {
        // Encoding and decoding both go through PG_JSON, so its configuration defines the string
        // format.
        return PG_JSON.encodeToString(this)
    }

    companion object {
        /**
         * Decoding throws instead of returning null when the text is not a matching JSON object.
         */
        internal fun fromString(uidString: String): PTObjectBoundAnnotationUid {
            return PG_JSON.decodeFromString(uidString)
        }
    }
}
