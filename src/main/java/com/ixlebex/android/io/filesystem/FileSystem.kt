/*
 * Resolves app file locations against a base directory chosen from storage preferences: the
 * internal files dir, the first external files dir, or the second external files dir treated as an
 * SD card. Most path methods build on getLocalFile, which joins a relative path onto
 * getBasePath(). The base is re-read from preferences on every call, so changing the storage
 * location moves every later result. Creation helpers make parent directories first and then
 * create the file, mostly logging failures rather than throwing. The class also copies files
 * through channels, reports free space and searches trees by regex through FindRecursive.
 */
package com.ixlebex.android.io.filesystem

import android.content.Context
import android.os.Environment
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.domain.helpers.StorageLocation
import com.ixlebex.android.io.preferences.PreferenceHelper
import com.ixlebex.android.io.preferences.Preferences
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

@ApplicationScope
class FileSystem @Inject constructor(
    @param:AppContext private val context: Context,
    private val preferences: Preferences
) {
    /**
     * Requires the application context to implement PreferenceHelper; any other context fails this
     * cast with ClassCastException.
     */
    constructor(context: Context) : this(
            context,
            (context.applicationContext as PreferenceHelper).preferences
    )

    fun getLocalFile(fileItem: FileItem): File {
        return getLocalFile(fileItem.relativeFilePath)
    }

    fun getLocalFile(relativePath: String): File {
        // getBasePath() may be null, and java.io.File with a null parent treats relativePath as a
        // standalone path, relative to the process working directory.
        return File(getBasePath(), relativePath)
    }

    /**
     * Sums file lengths recursively, giving 0 for a missing path or when listFiles returns null; a
     * dir holding a 100-byte file plus a subdir with a 50-byte file yields 150.
     */
    fun dirSize(dir: File): Long {
        if (dir.exists()) {
            return dir.listFiles()
                    ?.map { if (it.isDirectory) dirSize(it) else it.length() }
                    ?.sum() ?: 0L
        }
        return 0L
    }

    @Throws(IOException::class)
    fun createLocalFile(fileItem: FileItem): File {
        return createLocalFile(getLocalFile(fileItem))
    }

    @Throws(IOException::class)
    fun createLocalFile(file: File): File {
        createParentDirectoriesIfNeeded(file)

        try {
            val createdNewFile = file.createNewFile()
            if (!createdNewFile) {
                Timber.i("File already exists or failed to create local file: ${file.absolutePath}")
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to create local file ${file.absolutePath}")
        }
        return file
    }

    fun getTempFile(fileItem: FileItem): File {
        // Places temp copies under the storage-dependent base, so relativeFilePath "a/b.pdf"
        // becomes <base>/temp/a/b.pdf; the String overload below always uses context.filesDir
        // instead.
        return getLocalFile("temp/${fileItem.relativeFilePath}")
    }

    fun getTempFile(
        fileName: String
    ): File {
        return File(context.filesDir.toString() + "/temp" + "/$fileName")
    }

    /**
     * Swallows creation exceptions but logs the storage preference and base path to help diagnose
     * where the file should have gone.
     */
    fun createTempFile(fileItem: FileItem): File {
        val tempFile = getTempFile(fileItem)
        createParentDirectoriesIfNeeded(tempFile)

        try {
            val createdNewFile = tempFile.createNewFile()
            if (!createdNewFile) {
                Timber.i("File already exists or failed to create temp file: ${tempFile.absolutePath}")
            }
        } catch (e: Exception) {
            Timber.i(
                    e,
                    "Failed to create temp file ${tempFile.absolutePath},\n                storage preference: ${preferences.storageLocation},\n                 base path: ${getBasePath()}"
            )
        }

        return tempFile
    }

    /**
     * Same steps as createTempFile except that an IOException from createNewFile propagates to the
     * caller.
     */
    @Throws(IOException::class)
    fun createTempFileUnsafe(fileItem: FileItem): File {
        val tempFile = getTempFile(fileItem)
        createParentDirectoriesIfNeeded(tempFile)
        val createdNewFile = tempFile.createNewFile()
        if (!createdNewFile) {
            Timber.i("File already exists or failed to unsafely create temp file: ${tempFile.absolutePath}")
        }
        return tempFile
    }

    @Throws(IOException::class)
    fun createShareableTempFile(fileName: String): File {
        // Lives in cacheDir regardless of the storage preference; any existing file is deleted
        // first so the caller gets a new empty file.
        val tempFile = File(context.cacheDir, fileName)
        createParentDirectoriesIfNeeded(tempFile)

        if (tempFile.exists()) {
            // Delete it silently, if there is an issue we'll see it below
            tempFile.delete()
        }

        try {
            val createdNewFile = tempFile.createNewFile()
            if (!createdNewFile) {
                Timber.i("File already exists: ${tempFile.absolutePath}")
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to create shareable temp file ${tempFile.absolutePath}")
        }

        return tempFile
    }

    @Throws(IOException::class)
    fun copyFile(source: FileItem, dest: FileItem) {
        // createLocalFile runs on both items, so a missing source is created and copied as an
        // empty file, and FileOutputStream truncates the destination before the transfer.
        val inputStream = FileInputStream(createLocalFile(source))
        val outputStream = try {
            // If opening the output fails, the already-open input stream is closed before
            // rethrowing so it does not leak.
            FileOutputStream(createLocalFile(dest))
        } catch (e: Exception) {
            inputStream.close()
            throw e
        }
        val inputChannel = inputStream.channel
        val outputChannel = outputStream.channel
        try {
            inputChannel.transferTo(0, inputChannel.size(), outputChannel)
        } finally {
            inputStream.close()
            outputStream.close()
        }
    }

    @Throws(IOException::class)
    fun copyFile(source: File, dest: File) {
        // Unlike the FileItem overload, nothing is created here; a missing source makes
        // FileInputStream throw FileNotFoundException.
        val inputStream = FileInputStream(source)
        val outputStream = try {
            FileOutputStream(dest)
        } catch (e: Exception) {
            inputStream.close()
            throw e
        }
        val inputChannel = inputStream.channel
        val outputChannel = outputStream.channel
        try {
            inputChannel.transferTo(0, inputChannel.size(), outputChannel)
        } finally {
            inputStream.close()
            outputStream.close()
        }
    }

    val baseProjectDirectory: File
        get() = getLocalFile(getProjectPathComponent(""))

    fun getProjectDirectory(projectUid: String): File {
        return getLocalFile(getProjectPathComponent(projectUid))
    }

    fun getUserPhoto(userUid: String): File =
            getLocalFile("user_photos/$userUid.jpeg")

    fun getCopyPastePath(): String =
            getLocalFile("copypaste").absolutePath

    /**
     * A failed mkdirs is only logged, so the caller's later createNewFile is where the failure
     * surfaces.
     */
    fun createParentDirectoriesIfNeeded(file: File) {
        val parentFile = file.parentFile
        if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            Timber.i("Unable to create path for file: %s", file.absolutePath)
        }
    }

    private fun getProjectPathComponent(projectUid: String?): String {
        // String concatenation turns a null uid into "projects/null".
        return "projects" + File.separator + projectUid
    }

    fun getBasePath(
        suppressErrorLogging: Boolean = false
    ): File? {
        // INTERNAL uses filesDir or the first external dir depending on the preference flag;
        // SD_CARD uses the second external dir. Both external choices can yield null.
        return when (preferences.storageLocation) {
            StorageLocation.INTERNAL -> {
                if (preferences.isInternalOnDeviceStorageUsedForInternal) {
                    getInternalBasePath()
                } else {
                    getExternalBasePath(suppressErrorLogging)
                }
            }
            StorageLocation.SD_CARD -> getSdBasePath()
        }
    }

    private fun getInternalBasePath(): File {
        return context.filesDir
    }

    private fun getExternalBasePath(
        suppressErrorLogging: Boolean = false
    ): File? {
        // Entries of getExternalFilesDirs can themselves be null, so firstOrNull may return null
        // even when the array is non-empty.
        val basePath = context.getExternalFilesDirs(null).firstOrNull()

        if (basePath == null && !suppressErrorLogging) {
            Timber.e(NullStorageException("No external storage found"))
        }

        return basePath
    }

    private fun getSdBasePath(): File? {
        var sdBasePath: File? = null

        val externalFilesDirs = context.getExternalFilesDirs(null)
        // Index 1 is treated as the SD card; that entry may still be null when the volume is
        // unavailable.
        if (externalFilesDirs.size >= 2) {
            // If there isn't at least two, then there's no SD card.
            sdBasePath = externalFilesDirs[1]
        }

        return sdBasePath
    }

    fun getExternalFilesLogMessage(): String {
        val builder = StringBuilder()

        val externalFilesDirs = context.getExternalFilesDirs(null)
        builder.append("Total external dirs: ${externalFilesDirs.size}")
        builder.append('\n')

        // Null entries print with empty state and path, for example "2: state = , path = ".
        externalFilesDirs.forEachIndexed { index, file ->
            val (state, path) = file?.let {
                Environment.getExternalStorageState(it) to it.absolutePath
            } ?: "" to ""
            builder.append("${index + 1}: state = $state, path = $path")
            builder.append('\n')
        }

        return builder.toString()
    }

    @JvmOverloads
    fun getBasePathForStorageType(
        internalStorage: Boolean,
        logError: Boolean = true
    ): File? {
        return if (internalStorage) {
            if (preferences.isInternalOnDeviceStorageUsedForInternal) {
                getInternalBasePath()
            } else {
                getExternalBasePath()
            }
        } else {
            getSdBasePath().apply {
                if (this == null && logError) {
                    Timber.e(NullStorageException("No SD card found."), "Unable to find SD Card.")
                }
            }
        }
    }

    fun getFreeGb(internalStorage: Boolean): Double {
        val basePath = getBasePathForStorageType(internalStorage)
        // The !! throws NullPointerException when no base directory exists; 2147483648 usable
        // bytes gives 2.0.
        return basePath!!.usableSpace / bytesInOneGb.toDouble()
    }

    fun getAvailableBytes(
        suppressErrorLogging: Boolean = false
    ): Double =
            getBasePath(suppressErrorLogging)?.usableSpace?.toDouble() ?: 0.0

    /**
     * True only when a second external dir exists and is writable.
     */
    fun isSdAvailableAndWritable(): Boolean {
        val sdBasePath = getSdBasePath()
        return sdBasePath != null && sdBasePath.canWrite()
    }

    /**
     * The regex is matched against file names alone, not paths, across all subdirectories.
     */
    fun findFiles(baseDir: File, regex: String): List<File> {
        val findRecursive = FindRecursive(baseDir, regex)
        return findRecursive.find()
    }

    fun findFirst(
        baseDir: File,
        regex: String
    ): File? {
        // "First" follows the traversal order of File.list, which the platform does not sort.
        return findFiles(baseDir, regex).firstOrNull()
    }

    fun delete(fileItem: FileItem) {
        // The Boolean result of delete is ignored, so a non-empty directory or a failed delete
        // goes unnoticed.
        getLocalFile(fileItem).delete()
    }

    fun deleteRecursive(fileItem: FileItem) {
        FileHelper.deleteRecursive(getLocalFile(fileItem))
    }

    fun createImageFile(file: File): File {
        // Always starts from an empty file by deleting any existing one; the file is returned even
        // when creation fails, so callers must check exists() to detect that.
        if (file.exists()) {
            file.delete()
        }

        val parent = file.parentFile
        var createdParentPath = true
        if (parent != null && !parent.exists()) {
            createdParentPath = parent.mkdirs()
        }
        try {
            if (createdParentPath && file.createNewFile()) {
                return file
            }
        } catch (e: IOException) {
            Timber.i(e.toString())
        }

        Timber.i("Failed to create temp image file at %s", file.absolutePath)
        return file
    }

    companion object {
        /**
         * Binary units: one GB here is 1073741824 bytes, and getFreeGb divides by it.
         */
        const val bytesInOneMb = (1024 * 1024).toDouble()
        const val bytesInOneGb = (1024 * 1024 * 1024).toDouble()
    }
}
