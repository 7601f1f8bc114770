/*
 * Exposes a ProjectMode through a read-only property for implementers to supply.
 */
package com.ixlebex.android.domain.interfaces

import com.ixlebex.android.domain.projects.ProjectMode

interface ProjectModeProvider {

    val projectMode: ProjectMode
}
