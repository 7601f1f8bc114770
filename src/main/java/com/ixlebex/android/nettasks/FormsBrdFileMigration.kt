/*
 * Moves a project's locally stored field report PDFs and thumbnails into the form binary locations
 * and queues them with the project's binary downloader. execute reads the project's PDF rows from
 * the database, walks the field report, form and thumbnail folders, and notes when the disk count
 * and row count differ. Each field report file becomes a FORM binary whose download URL is looked
 * up by file name without extension, and each thumbnail a FORM_THUMBNAIL with no URL. All of them
 * are queued first and then moved one by one through migrateSingleFile, and the outcome is only
 * logged.
 */
package com.ixlebex.android.nettasks

import android.os.Build
import com.ixlebex.android.IxleBexApp
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.projectContext
import java.io.File
import java.io.IOException
import java.nio.file.FileAlreadyExistsException
import java.nio.file.Files
import java.nio.file.Path
import timber.log.Timber

class FormsBrdFileMigration(
    private val app: IxleBexApp,
    private val projectUid: ProjectUid
) : BaseDownloadTask() {

    @Throws(IOException::class)
    override fun execute() {
        // Collects non-fatal findings that are logged together after the migration finishes, so a
        // count mismatch never stops the move.
        val formsMigrationProblems = mutableListOf<String>()
        Timber.i("Forms BRD: File Migration STARTED")

        val projectContext = app.environmentComponent.pgFoundationContext.projectContext(projectUid)
        val binariesDownloadable = app.appComponent.pgDatabase.fieldReportPdfDao
                .fetchByProjectUid(projectUid.uidString)

        // Keys are the stored file UIDs, later matched against file names without extension; a
        // repeated fileUid keeps the last row's URL.
        val fileUidToDownloadUrl = binariesDownloadable.associate {
            it.fileUid to it.fileUrl
        }

        val baseFileSystemPath = app.applicationContext.filesDir.absolutePath
        val fieldReportPdfs = getFilePathsInSubDirectory(
            projectUid,
            baseFileSystemPath,
            BinaryType.FIELD_REPORT.folderName
        )
        val formPdfs = getFilePathsInSubDirectory(
            projectUid,
            baseFileSystemPath,
            BinaryType.FORM.folderName
        )

        val allPdfs = getFilePathsInSubDirectory(
            projectUid,
            baseFileSystemPath,
             THUMBS_PATH
        )

        // Thumbnails are left out of this count, so only field report and form files are compared
        // with the DAO rows; for example 3 field report files and 2 form files against 4 rows logs
        // "On disk: 5, in DAO: 4".
        val numPdfs = fieldReportPdfs.size + formPdfs.size

        if (numPdfs != fileUidToDownloadUrl.size) {
            formsMigrationProblems.add(wrongPDFCountMessage(numPdfs, fileUidToDownloadUrl.size))
        }

        // Field report PDFs are moved into the form location
        val localFormBinaryInfoList = fieldReportPdfs.map {
            // A field report file with no matching row gets a null download URL.
            it to createExtractedBinary(it, fileUidToDownloadUrl[it.nameWithoutExtension],
                    BinaryType.FORM)
        }

        // Thumbnails have no download URL
        val localFormThumbnails = allPdfs.map {
            it to createExtractedBinary(it, null,
                    BinaryType.FORM_THUMBNAIL)
        }.toList()

        // we want to add thumbnail to localFormBinaryInfoList, then add both to downloads queue
        val  thumbnailAndForms = localFormBinaryInfoList + localFormThumbnails
        // Queueing happens before any file is moved, and is skipped entirely when the project has
        // no downloader.
        projectContext.binaryResourceDownloader?.apply {
            queueBinariesForDownload(thumbnailAndForms.map { it.second })
        }

        val succeeded = mutableListOf<Pair<File, BinariesDownloadable.ExtractedBinary>>()
        val failed = mutableListOf<Pair<File, BinariesDownloadable.ExtractedBinary>>()
        // An IOException other than a duplicate target propagates out of migrateSingleFile and
        // stops the loop, leaving the remaining files in place.
        thumbnailAndForms.forEach { pair ->
            if (migrateSingleFile(pair)) {
                succeeded.add(pair)
            } else {
                failed.add(pair)
            }
        }

        if (failed.isEmpty()) {
            Timber.i("Forms BRD: File Migration SUCCESS")
            Timber.v("Forms BRD: File Migration migrated ${succeeded.size} files.")
        } else {
            // The %s placeholder is filled by Timber with the names of the failed source files,
            // one per line.
            Timber.w(
                """
                |Forms BRD: File Migration FAILED
                |Failed to migrate ${failed.size} files.
                |%s
                """.trimMargin(),
                failed.joinToString("\n") { it.first.name }
            )
        }


        if (formsMigrationProblems.isNotEmpty()) {
            Timber.w(
                "Forms BRD Migration:\n%s",
                formsMigrationProblems.joinToString(separator = "\n")
            )
        }
    }

    /**
     * Returns every regular file under base/projectBinaryRoot/directoryName, searching subfolders
     * recursively; API 34 and newer build the path with Path.of, older versions concatenate
     * strings with "/".
     */
    private fun getFilePathsInSubDirectory(
        projectUid: ProjectUid,
        baseFileSystemPath: String,
        directoryName: String
    ): List<File> {
        val fileTree =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Path.of(
                baseFileSystemPath,
                ProjectBinaryFilePath.projectBinaryRoot(projectUid),
                directoryName
            ).toFile()
        } else {
            File(
                baseFileSystemPath +
                        "/${ProjectBinaryFilePath.projectBinaryRoot(projectUid)}" +
                        "/${directoryName}"
            )
        }.walk()

        // Skip directories and macOS .DS_Store files
        return fileTree.filter { !it.isDirectory }
                .filter { !it.name.endsWith(".DS_Store") }
                .toList()
    }

    private fun wrongPDFCountMessage(fileCount: Int, entityCount: Int) = """
        ==Expected [PDF] files in folders to equal files in asset manager, but found==
        On disk: $fileCount
        in DAO: $entityCount
        """

    /**
     * The status is SUCCESS because the bytes already exist on disk; ownerId is the name without
     * extension and also selects the destination path, while the file path keeps the full name, so
     * "abc.pdf" gets ownerId "abc".
     */
    private fun createExtractedBinary(
        sourceFile: File,
        binaryDownloadUrl: String?,
        formsMigrationType: BinaryType
    ): BinariesDownloadable.ExtractedBinary {
        val fileUid = sourceFile.name

        return BinariesDownloadable.ExtractedBinary(
            downloadUrl = binaryDownloadUrl,
            projectBinaryFilePath = ProjectBinaryFilePath(fileUid),
            ownerId = sourceFile.nameWithoutExtension,
            type = formsMigrationType,
            userCreatedAt = null,
            status = BinaryDownloadStatus.SUCCESS
        )
    }

    /**
     * Returns true only when the file was moved; an existing target counts as a failure even
     * though the source is deleted, so the duplicate is removed rather than retried.
     */
    @Throws(IOException::class)
    fun migrateSingleFile(fileInfo: Pair<File, BinariesDownloadable.ExtractedBinary>): Boolean {
        val sourceFile = fileInfo.first
        val binaryToDownload = fileInfo.second

        val fileSystemPath = app.applicationContext.filesDir.absolutePath

        // The destination depends on the binary's type, so the same source folder can end up in a
        // form or a thumbnail location.
        val destinationPath =
                binaryToDownload.projectBinaryFilePath.build(
                    binaryToDownload.type,
                    projectUid,
                    binaryToDownload.ownerId
                )

        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Path.of(fileSystemPath, destinationPath).toFile()
        } else {
            File(fileSystemPath + File.separator + destinationPath)
        }
        val parent = file.parentFile
        return if (parent != null) {
            // Creates any missing parent folders; an existing folder is not an error.
            Files.createDirectories(parent.toPath())
            try {
                // With no copy options, Files.move refuses to overwrite and throws
                // FileAlreadyExistsException when the target exists.
                Files.move(sourceFile.toPath(), file.toPath())
                true
            } catch (ex: FileAlreadyExistsException) {
                Timber.i("Forms BRD: File Migration FOUND DUPLICATE")
                Files.delete(sourceFile.toPath())
                false
            }
        } else {
            false
        }
    }
    companion object {
        const val THUMBS_PATH = "field_reports_thumbs"
    }
}
