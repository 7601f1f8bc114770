/*
 * Wraps a loaded Project in a present Optional, as a function object usable wherever a (Project)
 * -> Optional<Project> mapper is expected.
 */
package com.ixlebex.android.features.rfi

import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.helpers.Optional

@Suppress("RemoveExplicitTypeArguments")
internal object RfiDetailActivityOnCreate3 : (Project) -> Optional<Project> {
  override fun invoke(project: Project): Optional<Project> {
    return Optional.of<Project>(project)
  }
}
