/*
 * Marks a type as belonging to one project, identified by its ProjectUid.
 */
package com.ixlebex.pgfoundation.domain.interfaces

import com.ixlebex.pgfoundation.ProjectUid

interface ProjectScoped {
    val projectUid: ProjectUid
}
