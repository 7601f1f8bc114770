package com.ixlebex.systems.utils

import androidx.navigation.NavBackStackEntry
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.RestrictivePermissions
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType

/**
 * Superset of all dependencies necessary to create all Reference Sections essentials
 *
 * @property backStackEntry represents the current navigation state backStackEntry
 * @property backClickListener optionally processes back clicks, null if not provided
 * @property permissions reference Sections allowed operations based on permissions, restrictive by default.
 * For further details please check ReferenceSectionsPermissions.
 * @property navigation `ReferenceSectionsNavigation` provides Reference Sections with the ability to forward
 * navigation to the Referencing navigation stack.
 * @property projectFlags defines flagged features for the current project
 * @property onReferencesModified this is called if a reference is deleted or added.
 * @property userFlags features flagged per individual users
 * @property projectMode mode of the current project
 * @property dependencies Reference Sections dependencies
 *
 * @property arguments configuration
 */
data class ReferenceSectionDependencies(
    val backStackEntry: NavBackStackEntry,
    val backClickListener: (() -> Unit)?,
    val dependencies: ReferenceSectionsDependencies,
    val arguments: ReferenceSectionsArguments,
    val navigation: ReferenceSectionsNavigation,
    val permissions: ReferenceSectionsPermissions = RestrictivePermissions,
    val projectMode: ProjectMode,
    val projectFlags: ProjectFlags,
    val userFlags: UserFlags,
    val onReferencesModified: (ReferenceType) -> Unit,
)
