/*
 * Holds four counts together: non-voided RFIs, voided RFIs, hidden files and hidden-file errors.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

data class RfiCount(
    val countNonVoid: Long,
    val countVoided: Long,
    val countHiddenFiles: Long,
    val countHiddenFilesErrors: Long
)
