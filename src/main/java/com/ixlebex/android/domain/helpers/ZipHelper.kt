package com.ixlebex.android.domain.helpers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Zip archive helpers of the domain layer.
 */
object ZipHelper {

    /**
     * Extracts every entry of [zipFile] under [destinationFolder], keeping the entries' folders,
     * and returns the files written. An entry whose path leads outside the folder fails the
     * extraction with an IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun unzip(zipFile: File, destinationFolder: File): List<File> {
        val unzipped = mutableListOf<File>()
        val root = destinationFolder.canonicalFile
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(root, entry.name).canonicalFile
                if (!target.path.startsWith(root.path + File.separator)) {
                    throw IOException("Zip entry outside of the destination: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { out -> zip.copyTo(out) }
                    unzipped.add(target)
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
        return unzipped
    }
}
