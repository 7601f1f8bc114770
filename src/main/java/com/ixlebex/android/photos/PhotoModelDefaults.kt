/*
 * Holds the project, its mode and optional title, sheet, annotation and task links used to seed a
 * new photo, and derives a creation source from a privately kept referencer type.
 */
package com.ixlebex.android.photos

import com.ixlebex.android.domain.extensions.toPhotoCreationSource
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.photos.extensions.legacyStringPhotoTypeToPGFoundationPhotoTypeEnum
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.TaskUid
import com.ixlebex.pgfoundation.domain.models.photo.PhotoCreationSource
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType

data class PhotoModelDefaults(
        val projectUid: ProjectUid,
        val projectMode: ProjectMode,
        val title: String? = null,
        val sheetUid: SheetUid? = null,
        val annotationUid: AnnotationUid? = null,
        val taskUid: TaskUid? = null,
        private val referencerType: PhotoReferencerType? = null
) {
    /**
     * Recomputed on each read: the referencer type's backend string goes through the legacy
     * string-to-enum mapping, then to a creation source. A null referencer type passes null into
     * that mapping, and a null mapping result gives a null source.
     */
    val creationSource: PhotoCreationSource?
        get() = referencerType?.backendString
                .legacyStringPhotoTypeToPGFoundationPhotoTypeEnum()
                ?.toPhotoCreationSource()
}
