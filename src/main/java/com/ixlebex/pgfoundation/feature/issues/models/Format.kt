/*
 * Enum of two constants, PDF and EXCEL, each carrying a lowercase string.
 */
package com.ixlebex.pgfoundation.feature.issues.models

enum class Format(val format: String) {
    PDF("pdf"),
    EXCEL("excel")
}
