/*
 * Trims a nullable string and backslash-escapes its percent and underscore characters.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.util

internal fun String?.escapePercentAndUnderscore(): String? {
    if (this == null) return null
    return trim().replace("%", "\\%").replace("_", "\\_")
}
