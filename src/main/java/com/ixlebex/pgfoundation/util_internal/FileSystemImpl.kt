/*
 * Implements the FileSystem interface on top of an okio file system, resolving each FileInfo's
 * filePath against a base directory string. Writes first create any missing parent directories and
 * then overwrite the file with UTF-8 text, while reads return the whole file decoded as UTF-8.
 */
package com.ixlebex.pgfoundation.util_internal

import com.ixlebex.pgfoundation.utility.FileInfo
import com.ixlebex.pgfoundation.utility.FileSystem
import java.io.IOException
import okio.BufferedSink
import okio.BufferedSource
import okio.Path.Companion.toPath
import okio.buffer

class FileSystemImpl (
    private val okioFs: okio.FileSystem,
    private val baseFilesDirPath: String
) : FileSystem {

    override fun write(fileInfo: FileInfo, content: String) {
        val path = "$baseFilesDirPath/${fileInfo.filePath}".toPath()
        // Without this step, opening the sink would fail when the file's folder does not exist
        // yet.
        path.parent?.let { parent ->
            okioFs.createDirectories(parent)
        }
        okioFs.sink(path).buffer().use { okio: BufferedSink ->
            okio.writeUtf8(content)
        }
    }

    override fun read(fileInfo: FileInfo): String {
        val path = "$baseFilesDirPath/${fileInfo.filePath}".toPath()
        return okioFs.source(path).buffer().use { source: BufferedSource ->
            source.readUtf8()
        }
    }

    @Throws(IOException::class)
    override fun delete(fileInfo: FileInfo) {
        okioFs.delete("$baseFilesDirPath/${fileInfo.filePath}".toPath())
    }
}
