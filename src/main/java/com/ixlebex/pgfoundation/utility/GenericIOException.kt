package com.ixlebex.pgfoundation.utility

/**
 * Exception type for errors which may occur when reading or writing a file.
 */
open class GenericIOException(
    path: String,
    message: String,
) : Exception("Error while reading $path. Message: $message")
