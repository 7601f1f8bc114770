package com.ixlebex.pgfoundation.feature.rfis.models

/**
 * Counts of void and non-void RFIs and of hidden files and hidden file errors.
 */
public data class RfiCountModel(
    val nonVoidCount: Int,
    val voidCount: Int,
    val hiddenFilesCount: Int,
    val hiddenFilesErrorsCount: Int
)
