package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

/**
 * Escape % and _ characters in SQL LIKE patterns.
 */
internal fun String.escapePercentAndUnderscore() = replace("%", "\\%").replace("_", "\\_")
