/*
 * Pairs a progress count with its total, both as Long.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

public data class ProgressAndTotal(val progress: Long, val total: Long)
