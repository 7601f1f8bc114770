/*
 * Prefixes each % and _ with a backslash, so a_b% becomes a\_b\%.
 */
@file:JvmName("GGLocationRepositoryKt")

package com.ixlebex.pgfoundation.repositories

internal fun String.escapePercentAndUnderscore(): String =
    replace("%", "\\%").replace("_", "\\_")
