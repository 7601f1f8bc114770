/*
 * Bundles what a reference sections screen needs into one value: its back stack entry,
 * dependencies, arguments, navigation, user flags and project mode, plus optional callbacks for
 * added, removed and modified references, each given a ReferenceType. Permissions default to
 * RestrictivePermissions, scrolling is off unless the caller turns it on, and all three callbacks
 * default to null.
 */
package com.ixlebex.android.components.references.compose

import androidx.navigation.NavBackStackEntry

import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.RestrictivePermissions
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType

data class ReferenceSectionsState(
  val backStackEntry: NavBackStackEntry,
  val dependencies: ReferenceSectionsDependencies,
  val arguments: ReferenceSectionsArguments,
  val permissions: ReferenceSectionsPermissions = RestrictivePermissions,
  val navigation: ReferenceSectionsNavigation,
  val enableScrolling: Boolean = false,
  val userFlags: UserFlags,
  val projectMode: ProjectMode,
  val notifyReferencesAdded: ((ReferenceType) -> Unit)? = null,
  val notifyReferencesRemoved: ((ReferenceType) -> Unit)? = null,
  val notifyReferenceEntityModified: ((ReferenceType) -> Unit)? = null
)
