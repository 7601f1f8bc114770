/*
 * Carries what the markup contract needs to launch markup for one photo: project identity and
 * mode, file access, photo helpers and the photo itself.
 */
package com.ixlebex.android.photos

import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Inject

class ImageMarkupBundle private constructor(
    val projectUid: ProjectUid,
    val projectMode: ProjectMode,
    val fileSystem: FileSystem,
    val photoUtils: PhotoModelUtils,
    val photo: PhotoModel
) {
    /**
     * Receives the project-level values once, so callers supply only the photo; the private
     * constructor leaves this factory as the only builder.
     */
    class Factory @Inject constructor(
        private val projectUid: ProjectUid,
        private val projectMode: ProjectMode,
        private val fileSystem: FileSystem,
        private val photoUtils: PhotoModelUtils
    ) {
        fun createBundle(photo: PhotoModel): ImageMarkupBundle {
            return ImageMarkupBundle(
                projectUid,
                projectMode,
                fileSystem,
                photoUtils,
                photo
            )
        }
    }
}
