/*
 * Exposes a FileSystem instance from whatever object implements it.
 */
package com.ixlebex.android.io.filesystem

interface FileSystemProvider {
    val fileSystem: FileSystem
}
