/*
 * Resolves where a BIM project's model files live on disk. FileItem entries keyed by projectUid
 * and modelUid give each model's archive and extracted folder, and FileSystem maps them to local
 * files. The other methods look inside that extracted folder, either at fixed names under output
 * or at the first file matching one of the pattern constants. The web path methods strip the
 * bimWebRoot prefix so that the result is relative to that root.
 */
package com.ixlebex.android.bim

import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.extensions.join
import com.ixlebex.android.io.filesystem.FileSystem

import java.io.File

internal const val PDB_REGEX = "objects_attrs.json.gz"
internal const val BIM_MODEL_REGEX = ".*\\.svf"
internal const val F2D_FILE_REGEX = ".*\\.f2d"

class BIMProjectFiles(val projectUid: String, val fileSystem: FileSystem) {

    val bimWebRoot: File get() = fileSystem.baseProjectDirectory!! // < FIXME? can this be null?

    fun modelArchiveFileItem(modelUid: String) =
        FileItem.newBIMModelZipItem(projectUid, modelUid)

    fun modelFileItem(modelUid: String) =
        FileItem.newBIMModelItem(projectUid, modelUid)

    fun modelExtractionDir(modelUid: String) =
        fileSystem.getLocalFile(modelFileItem(modelUid))

    fun zipFileExtracted(modelUid: String): Boolean = modelExtractionDir(modelUid).exists()

    fun bubbleManifest(modelUid: String) = modelExtractionDir(modelUid).join("bubble.json")

    private fun projectSvfFile(modelUid: String) = fileSystem.findFirst(modelExtractionDir(modelUid), BIM_MODEL_REGEX)

    /**
     * Returns the folder that holds the first PDB_REGEX match, not the file itself, and throws
     * when there is no match.
     */
    fun projectPDBPath(modelUid: String) : File = fileSystem.findFirst( modelExtractionDir(modelUid), PDB_REGEX)!!.parentFile

    fun projectSvfWebPath(modelUid: String) =
        bimWebRoot.absolutePath
            ?.let { projectSvfFile(modelUid)?.absolutePath?.replace(it + File.separator, "") }

    private fun sheetF2dFile(modelUid: String, f2dUid: String) =
        modelExtractionDir(modelUid).join("output", f2dUid + "_f2d")

    fun f2dFilePath(modelUid: String, f2dUid: String): String =
        modelExtractionDir(modelUid).join("output", f2dUid + "_f2d", "primaryGraphics.f2d").absolutePath

    private fun defaultF2dFile(modelUid: String) = fileSystem.findFirst(modelExtractionDir(modelUid), F2D_FILE_REGEX)

    fun defaultF2dWebPath(modelUid: String) =
        bimWebRoot.absolutePath
            ?.let { defaultF2dFile(modelUid)?.absolutePath?.replace(it + File.separator, "") }

    override fun equals(other: Any?): Boolean = when (other) {
        is BIMProjectFiles -> fileSystem == other.fileSystem && projectUid == other.projectUid
        else -> super.equals(other)
    }
}
