/*
 * Describes the input for making a thumbnail as a sealed type with an image case and a video case;
 * both carry project uid, uid, source file and project mode.
 */
package com.ixlebex.android.photos

import android.os.CancellationSignal
import com.ixlebex.android.domain.projects.ProjectMode
import java.io.File

sealed class PhotoThumbnailCreatorArgs {

    abstract val projectUid: String
    abstract val uid: String
    abstract val sourceFile: File
    abstract val projectMode: ProjectMode

    data class ImageThumbnailCreatorArgs(
            override val projectUid: String,
            override val uid: String,
            override val sourceFile: File,
            override val projectMode: ProjectMode
    ) : PhotoThumbnailCreatorArgs()

    /**
     * Only the video case carries a cancellation signal, through which its holder can ask for the
     * work to stop.
     */
    data class VideoThumbnailCreatorArgs(
            override val projectUid: String,
            override val uid: String,
            override val sourceFile: File,
            val cancellationSignal: CancellationSignal,
            override val projectMode: ProjectMode
    ) : PhotoThumbnailCreatorArgs()
}
