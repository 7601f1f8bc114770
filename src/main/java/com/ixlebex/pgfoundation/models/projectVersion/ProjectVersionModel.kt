/*
 * Pairs a project uid with a user version number as an immutable value.
 */
package com.ixlebex.pgfoundation.models.projectVersion

import com.ixlebex.pgfoundation.ProjectUid

data class ProjectVersionModel(
    val projectUid: ProjectUid,
    val userVersion: Long
)
