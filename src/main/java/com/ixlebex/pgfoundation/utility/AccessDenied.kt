/*
 * Error for a path whose access was refused, carrying a fixed message.
 */
package com.ixlebex.pgfoundation.utility

class AccessDenied(path: String) : GenericIOException(path, "Access to the resource denied.")
