package com.ixlebex.pgfoundation.util_internal

/**
 * Provides file system functionality.
 */
object FileUtils
