/*
 * Holds a private log tag, and JvmName fixes this file's JVM class name.
 */
@file:JvmName("BinaryDownloadStatsKt")

package com.ixlebex.pgfoundation.models.binaryData

private const val TAG = "MutableDownloadBinaryStats"
