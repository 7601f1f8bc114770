/*
 * Error for a file that exceeds the platform's size limit.
 */
package com.ixlebex.pgfoundation.utility

class FileTooLarge(path: String) : GenericIOException(path, "File is larger than platform-specific limit.")
