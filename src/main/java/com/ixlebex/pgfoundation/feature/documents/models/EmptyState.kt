/*
 * Carries one flag, forSearch, that distinguishes a search-related empty state from others.
 */
package com.ixlebex.pgfoundation.feature.documents.models

data class EmptyState(
    val forSearch: Boolean
)
