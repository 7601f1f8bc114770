/*
 * Receives reports of pin selection and deletion with the annotation, entity uid and nullable file
 * extension.
 */
package com.ixlebex.pgfoundation.viewables

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

interface PGFPinAnalytics {
    fun pinWasSelected(annotation: PgbsAnnotation, entityUid: String, fileExtension: String?)
    fun pinWasDeleted(annotation: PgbsAnnotation, entityUid: String, fileExtension: String?)
}
