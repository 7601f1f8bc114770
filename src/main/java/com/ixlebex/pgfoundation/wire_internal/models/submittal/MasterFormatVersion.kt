/*
 * Enumerates MasterFormat editions by year, with NONE as a separate choice beside them.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

enum class MasterFormatVersion {
    YEAR1995,
    YEAR2016,
    NONE
}
