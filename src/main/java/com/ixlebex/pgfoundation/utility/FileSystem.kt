/*
 * Abstracts writing, reading and deleting text at the locations FileInfo describes.
 */
package com.ixlebex.pgfoundation.utility

import java.io.IOException

interface FileSystem {
    fun write(fileInfo: FileInfo, content: String)
    @Throws(IOException::class)
    fun delete(fileInfo: FileInfo)
    fun read(fileInfo: FileInfo): String
}
