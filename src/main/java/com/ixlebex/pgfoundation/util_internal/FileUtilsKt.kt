/*
 * Extension functions on FileUtils that wrap java.io.File to delete, read, write, move and create
 * files and directories. The delete, move and createDirectory functions report failure as false
 * rather than throwing, while readFile turns failures into the library's own exception types
 * through returnAppropriateError.
 */
package com.ixlebex.pgfoundation.util_internal

import com.ixlebex.pgfoundation.utility.AccessDenied
import com.ixlebex.pgfoundation.utility.FileNotFound
import com.ixlebex.pgfoundation.utility.FileTooLarge
import com.ixlebex.pgfoundation.utility.GenericIOException
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

internal fun FileUtils.deleteFile(filePath: String): Boolean {
    val file = File(filePath)
    return file.delete()
}

internal fun FileUtils.readFile(absolutePath: String): ByteArray {
    try {
        val file = File(absolutePath)
        if (file.length() > Int.MAX_VALUE) {
            throw FileTooLarge(absolutePath)
        }
        return file.readBytes()
    } catch (e : FileTooLarge) {
        throw e
    } catch (e : Exception) {
        throw returnAppropriateError(e, absolutePath)
    }
}

@Throws(IOException::class)
internal fun FileUtils.writeFile(textData: String, absolutePath: String): Boolean {
    val file = File(absolutePath)
    file.writeText(textData)
    return true
}

/**
 * For example, an IOException with message "x" becomes a GenericIOException carrying
 * "java.io.IOException: x".
 */
private fun returnAppropriateError(exception: Exception, path: String) : Exception {
    return when (exception) {
        is FileNotFoundException -> {
            FileNotFound(path)
        }
        is SecurityException -> {
            AccessDenied(path)
        }
        else -> {
            GenericIOException(path, "${exception.javaClass.name}: ${exception.message}")
        }
    }
}

fun FileUtils.moveItem(sourcePath: String, destinationPath: String) : Boolean {
    return File(sourcePath).renameTo(File(destinationPath))
}

fun FileUtils.directoryExist( atPath: String) : Boolean  {
    return File(atPath).exists()
}

fun FileUtils.createDirectory( atPath: String) : Boolean {
    val dir = File(atPath)
    // An existing path counts as success, and mkdirs also creates any missing parent directories.
    return if (dir.exists())
        true
    else
        dir.mkdirs()
}
