/*
 * Error for a path that names no existing file or directory.
 */
package com.ixlebex.pgfoundation.utility

class FileNotFound(path: String) : GenericIOException(path, "File or directory not found.")
