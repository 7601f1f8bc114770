/*
 * Events for the project hub; the single one reports whether files are empty.
 */
package com.ixlebex.android.projecthub.viewmodel

sealed class ProjectHubEvent {
    data class CheckEmptyStateFiles(val emptyFiles:Boolean) : ProjectHubEvent()
}
