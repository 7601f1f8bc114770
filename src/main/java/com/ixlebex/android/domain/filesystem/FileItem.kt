/*
 * Names one stored file of a project and works out where it sits on disk. Each item pairs a
 * FileItemType with a project uid, an item uid and a raw file name. The type fixes the folder, the
 * default extension, the download code and the priority. The companion factories build the name,
 * mostly as item uid plus the type's extension, and relativeFilePath joins these into a nested
 * path. Items travel as Parcelables as four strings, written and read back in one fixed order.
 * Equality compares the type's folder, extension and download code rather than the enum constant
 * itself.
 */
package com.ixlebex.android.domain.filesystem

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.domain.interfaces.HasUid
import com.ixlebex.pgfoundation.ProjectUid
import java.util.Objects
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so items come only from the companion factories or a Parcel.
 * rawFileName stays hidden and is exposed only in sanitized form through fileName.
 */
class FileItem private constructor(
    val fileItemType: FileItemType,
    val projectUid: String,
    val itemUid: String,
    private val rawFileName: String
) : Parcelable, HasUid {
    /**
     * folderName is the folder segment of relativeFilePath, and extension is what buildFilename
     * appends when the caller gives no extension. resourceDownloadCode takes a TYPE_ constant and
     * defaultPriority a PRIORITY_ constant. Some types share a folder: PHOTO, GG_PHOTO and
     * GG_VIDEO all use "photos".
     */
    enum class FileItemType(
        val folderName: String,
        val extension: String,
        val resourceDownloadCode: Int,
        val defaultPriority: Int
    ) {
        /**
         * The empty extension means attachment names come from the caller: newAttachmentItem
         * appends the extension it is given, or nothing.
         */
        ATTACHMENT("attachment", "", TYPE_DOCUMENT, PRIORITY_OTHER),
        ATTACHMENT_THUMBNAIL(
            "attachment_thumbnails",
            ".png",
            TYPE_DOCUMENT,
            PRIORITY_OTHER
        ),
        DOCUMENT("attachments", "", TYPE_DOCUMENT, PRIORITY_OTHER),
        PHOTO("photos", ".jpeg", TYPE_PHOTO, PRIORITY_OTHER),
        /**
         * Shares the "photos" folder with PHOTO but has an empty extension. For uid "ab1" the name
         * is "ab1" here and "ab1.jpeg" for PHOTO, so both files can sit in one directory.
         */
        GG_PHOTO("photos", "", TYPE_PHOTO, PRIORITY_OTHER),
        VIDEO("videos", ".mp4", TYPE_VIDEO, PRIORITY_OTHER),
        GG_VIDEO("photos", "", TYPE_VIDEO, PRIORITY_OTHER),
        PHOTO_THUMB("photo_thumbs", ".jpeg", TYPE_PHOTO_THUMB, PRIORITY_OTHER),
        GG_PHOTO_THUMB("photo_thumbnails", "", TYPE_PHOTO_THUMB, PRIORITY_OTHER),
        /**
         * SHEET and SHEET_THUMB share the TYPE_SHEET download code and PRIORITY_SHEET and differ
         * only in folder and extension.
         */
        SHEET("sheets", ".pug", TYPE_SHEET, PRIORITY_SHEET),
        SHEET_THUMB("sheet_thumbs", ".png", TYPE_SHEET, PRIORITY_SHEET),
        SNAPSHOT("snapshots", ".png", TYPE_SNAPSHOT, PRIORITY_OTHER),
        SNAPSHOT_THUMB(
            "snapshot_thumbs",
            ".png",
            TYPE_SNAPSHOT_THUMB,
            PRIORITY_OTHER
        ),
        FIELD_REPORT_PDF(
            "field_reports",
            ".pdf",
            TYPE_FIELD_REPORT_FILE,
            PRIORITY_OTHER
        ),
        FIELD_REPORT_THUMBNAIL(
            "field_reports_thumbs",
            ".jpeg",
            TYPE_FIELD_REPORT_THUMB,
            PRIORITY_OTHER
        ),
        USER_INITIATED_FEEDBACK_LOG(
            "uif_log",
            "",
            TYPE_UIF_LOG,
            PRIORITY_OTHER
        ),
        /**
         * BIM_MODEL_ZIP and BIM_MODEL share the "bim_model" folder and background priority. A uid
         * "m7" gives "m7.zip" for the zip and a bare "m7" for the model.
         */
        BIM_MODEL_ZIP("bim_model", ".zip", TYPE_BIM_MODEL_ZIP, PRIORITY_BACKGROUND),
        BIM_MODEL("bim_model", "", TYPE_BIM_MODEL, PRIORITY_BACKGROUND),
        PHOTO_REPORT_PDF(
            "photo_report",
            ".pdf",
            TYPE_PHOTO_REPORT,
            PRIORITY_BACKGROUND
        ),
        FILE(
            "files",
            "",
            TYPE_FILE,
            PRIORITY_OTHER
        ),
        BACKGROUND_SYNC_LOG(
            "bg_sync_log",
            "",
            TYPE_BG_SYNC_LOG,
            PRIORITY_OTHER
        )
    }

    /**
     * Sanitizes on every read, and toString, writeToParcel, equals and hashCode all use this value
     * rather than rawFileName.
     */
    val fileName: String
        get() = FileHelper.sanitizeFileName(rawFileName)
    /**
     * Builds projects/<projectUid>/<folder>/<first two uid chars>/<itemUid>/<fileName>. Example:
     * PHOTO in project "p1" with uid "ab12" gives "projects/p1/photos/ab/ab12/ab12.jpeg", as long
     * as sanitizing leaves the name unchanged.
     */
    val relativeFilePath: String
        get() {
            val boldFolderName = fileItemType.folderName
            // Groups items into subfolders by their first two uid characters. A uid shorter than
            // two characters makes substring throw StringIndexOutOfBoundsException.
            val purposePrefix = itemUid.substring(0, 2)
            return ("projects" + "/" + projectUid + "/" +
                    boldFolderName + "/" + purposePrefix + "/"
                    + itemUid + "/" + fileName)
        }

    override val uid: String
        get() = itemUid

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return (("FileItem{" +
                "fileItemType=" + fileItemType +
                ", projectUid='" + projectUid + '\'' +
                ", itemUid='" + itemUid + '\'' +
                ", fileName='" + fileName + '\'' +
                '}'))
    }

    /**
     * The order here must match the Parcel constructor. The sanitized fileName is written, so the
     * rebuilt item holds the sanitized name as its raw name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileItemType.name)
        dest.writeString(projectUid)
        dest.writeString(itemUid)
        dest.writeString(fileName)
    }

    /**
     * Two items of different enum constants are equal if their folder, extension and download code
     * match. defaultPriority is never compared, and names are compared after sanitizing.
     */
    override fun equals(o: Any?): Boolean {
        if (o !is FileItem) {
            return false
        }
        val that = o
        val isValid = that.itemUid == itemUid && that.fileName == fileName && that.projectUid == projectUid
        return isValid
                && that.fileItemType.extension == fileItemType.extension
                && that.fileItemType.folderName == fileItemType.folderName
                && that.fileItemType.resourceDownloadCode == fileItemType.resourceDownloadCode
    }

    /**
     * Hashes exactly the fields that equals compares, so equal items give equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            fileItemType.extension,
            fileItemType.folderName,
            fileItemType.resourceDownloadCode,
            projectUid,
            itemUid,
            fileName
        )
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR to rebuild Parcelables, which is why it is
         * marked JvmField.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FileItem> = object : Parcelable.Creator<FileItem> {
            override fun createFromParcel(`in`: Parcel): FileItem {
                return FileItem(`in`)
            }

            override fun newArray(size: Int): Array<FileItem?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Download codes stored in FileItemType.resourceDownloadCode and compared in equals.
         */
        const val TYPE_SHEET = 0
        const val TYPE_PHOTO = 1
        const val TYPE_DOCUMENT = 2
        const val TYPE_PHOTO_THUMB = 3
        const val TYPE_SNAPSHOT = 4
        const val TYPE_SNAPSHOT_THUMB = 5
        const val TYPE_USER_PHOTO = 6
        const val TYPE_DIGEST = 7
        const val TYPE_FIELD_REPORT_FILE = 8
        const val TYPE_FIELD_REPORT_THUMB = 9
        const val TYPE_UIF_LOG = 10
        const val TYPE_BIM_MODEL = 11
        const val TYPE_BIM_MODEL_ZIP = 12
        const val TYPE_VIDEO = 13
        const val TYPE_PHOTO_REPORT = 14
        const val TYPE_FILE = 15
        const val TYPE_BG_SYNC_LOG = 16

        /**
         * Values stored as FileItemType.defaultPriority.
         */
        const val PRIORITY_CURRENT_SET = 1
        const val PRIORITY_SHEET = 2
        const val PRIORITY_OTHER = 3
        const val PRIORITY_RETRY = 4
        const val PRIORITY_BACKGROUND = 5
        /**
         * Stores the caller's fileName as the raw name with no extension added; newFileItem does
         * the same under the "files" folder.
         */
        @JvmStatic
        fun newDocumentItem(projectUid: String, documentUid: String, fileName: String): FileItem {
            return FileItem(FileItemType.DOCUMENT, projectUid, documentUid, fileName)
        }

        @JvmStatic
        fun newFileItem(projectUid: String, documentUid: String, fileName: String): FileItem {
            return FileItem(FileItemType.FILE, projectUid, documentUid, fileName)
        }

        /**
         * The name is the uid plus ".jpeg", so "x9" becomes "x9.jpeg"; the factories below follow
         * the same pattern with their own type.
         */
        @JvmStatic
        fun newPhotoItem(projectUid: String, photoUid: String): FileItem {
            val type = FileItemType.PHOTO
            return FileItem(type, projectUid, photoUid, buildFilename(type, photoUid))
        }

        @JvmStatic
        fun newGGPhotoItem(projectUid: String, photoUid: String): FileItem {
            val type = FileItemType.GG_PHOTO
            return FileItem(type, projectUid, photoUid, buildFilename(type, photoUid))
        }

        @JvmStatic
        fun newVideoItem(projectUid: String, photoUid: String): FileItem {
            val type = FileItemType.VIDEO
            return FileItem(type, projectUid, photoUid, buildFilename(type, photoUid))
        }

        @JvmStatic
        fun newGGVideoItem(projectUid: String, photoUid: String): FileItem {
            val type = FileItemType.GG_VIDEO
            return FileItem(type, projectUid, photoUid, buildFilename(type, photoUid))
        }

        @JvmStatic
        fun newPhotoThumbItem(projectUid: String, photoUid: String): FileItem {
            val type = FileItemType.PHOTO_THUMB
            return FileItem(type, projectUid, photoUid, buildFilename(type, photoUid))
        }

        @JvmStatic
        fun newGGPhotoThumbItem(projectUid: String, photoUid: String): FileItem {
            val type = FileItemType.GG_PHOTO_THUMB
            return FileItem(type, projectUid, photoUid, buildFilename(type, photoUid))
        }

        @JvmStatic
        fun newSheetItem(projectUid: String, sheetUid: String): FileItem {
            val type = FileItemType.SHEET
            return FileItem(type, projectUid, sheetUid, buildFilename(type, sheetUid))
        }

        @JvmStatic
        fun newSheetThumbItem(projectUid: String, sheetUid: String): FileItem {
            val type = FileItemType.SHEET_THUMB
            return FileItem(type, projectUid, sheetUid, buildFilename(type, sheetUid))
        }

        @JvmStatic
        fun newSnapshotItem(projectUid: String, snapshotUid: String): FileItem {
            val type = FileItemType.SNAPSHOT
            return FileItem(type, projectUid, snapshotUid, buildFilename(type, snapshotUid))
        }

        @JvmStatic
        fun newSnapshotThumbItem(projectUid: String, snapshotUid: String): FileItem {
            val type = FileItemType.SNAPSHOT_THUMB
            return FileItem(type, projectUid, snapshotUid, buildFilename(type, snapshotUid))
        }

        @JvmStatic
        fun newFieldReportFileItem(projectUid: String, fileUid: String): FileItem {
            val type = FileItemType.FIELD_REPORT_PDF
            return FileItem(type, projectUid, fileUid, buildFilename(type, fileUid))
        }

        @JvmStatic
        fun newFieldReportThumbnailItem(projectUid: String, fileUid: String): FileItem {
            val type = FileItemType.FIELD_REPORT_THUMBNAIL
            return FileItem(type, projectUid, fileUid, buildFilename(type, fileUid))
        }

        fun newLogFile(projectUid: String, fileUid: String): FileItem {
            val type = FileItemType.USER_INITIATED_FEEDBACK_LOG
            return FileItem(type, projectUid, fileUid, buildFilename(type, fileUid))
        }

        fun newBackgroundSyncLogFile(fileUid: String): FileItem {
            val type = FileItemType.BACKGROUND_SYNC_LOG
            return FileItem(type, "", fileUid, buildFilename(type, fileUid))
        }

        @JvmStatic
        fun newBIMModelZipItem(projectUid: String, modelUid: String): FileItem {
            val fileItemType = FileItemType.BIM_MODEL_ZIP
            return FileItem(fileItemType, projectUid, modelUid, buildFilename(fileItemType, modelUid))
        }

        @JvmStatic
        fun newBIMModelItem(projectUid: String, modelUid: String): FileItem {
            val fileItemType = FileItemType.BIM_MODEL
            return FileItem(fileItemType, projectUid, modelUid, buildFilename(fileItemType, modelUid))
        }

        /**
         * Takes a ProjectUid and stores its uidString, as do the attachment factories below.
         */
        @JvmStatic
        fun newPhotoReportItem(projectUid: ProjectUid, reportUid: String): FileItem {
            val fileItemType = FileItemType.PHOTO_REPORT_PDF
            return FileItem(
                fileItemType,
                projectUid.uidString,
                reportUid,
                buildFilename(fileItemType, reportUid)
            )
        }

        /**
         * The name is fileName plus "." plus extension when an extension is given, otherwise
         * fileName unchanged. Example: "report" with "pdf" gives "report.pdf", and "report" with
         * null gives "report". The extension is expected without a dot, since ".pdf" would give
         * "report..pdf".
         */
        fun newAttachmentItem(
            projectUid: ProjectUid,
            itemUid: String,
            fileName: String,
            extension: String? = null
        ): FileItem {
            val fileItemType = FileItemType.ATTACHMENT
            return FileItem(
                fileItemType,
                projectUid.uidString,
                itemUid,
                buildFilename(fileItemType, fileName, extension)
            )
        }

        fun newAttachmentThumbnailItem(projectUid: ProjectUid, uid: String): FileItem {
            val fileItemType = FileItemType.ATTACHMENT_THUMBNAIL
            return FileItem(
                fileItemType,
                projectUid.uidString,
                uid,
                buildFilename(fileItemType, uid)
            )
        }

        /**
         * The second parameter is called itemUid, but newAttachmentItem passes a file name in it.
         */
        private fun buildFilename(
            fileItemType: FileItemType,
            itemUid: String,
            extension: String? = null
        ): String {
            // A non-empty explicit extension wins over the type's default. For example, SHEET with
            // uid "s1" and no extension gives "s1.pug".
            return itemUid + if (extension.isNullOrEmpty()) fileItemType.extension else ".$extension"
        }
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. A null string throws
     * NullPointerException through !!, and an unknown type name makes valueOf throw
     * IllegalArgumentException.
     */
    private constructor(`in`: Parcel) : this(
        FileItemType.valueOf(`in`.readString()!!),
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readString()!!
    )
}
