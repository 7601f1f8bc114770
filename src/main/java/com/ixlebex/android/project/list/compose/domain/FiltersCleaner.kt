/*
 * Contract for a single action that clears saved filters.
 */
package com.ixlebex.android.project.list.compose.domain

interface FiltersCleaner {
    operator fun invoke()
}
