/*
 * Describes a partial change to one annotation, where a null field means that field is left as it
 * is.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.AnnotationUid

class AnnotationUpdateModel(
    val uid: AnnotationUid,
    val type: PgbsType?,
    val meta: Meta?,
    val z: Double?,
    val isPublished: Boolean?,
    val transform: Matrix?,
    val lock: String?
) {
    /**
     * True when all six optional fields are null, so the update would change nothing; uid is not
     * checked.
     */
    val isEmpty: Boolean
        get() = type == null && meta == null && z == null && isPublished == null && transform == null && lock == null

    companion object {
        /**
         * Sets only meta and transform, so if both are null the result is empty.
         */
        fun create(uid: AnnotationUid, meta: Meta?, transform: Matrix?): AnnotationUpdateModel =
            AnnotationUpdateModel(
                uid,
                null,
                meta,
                null,
                null,
                transform,
                null
            )
    }
}
