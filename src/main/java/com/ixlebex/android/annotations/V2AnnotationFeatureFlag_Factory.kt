/*
 * Implements Dagger's Factory for V2AnnotationFeatureFlag. Get resolves ProjectFlags and
 * ProjectMode from their providers at call time and hands them to newInstance. Create only stores
 * the providers.
 */
package com.ixlebex.android.annotations

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import dagger.internal.Factory
import javax.inject.Provider

class V2AnnotationFeatureFlag_Factory(
  private val flags: Provider<ProjectFlags>,
  private val projectMode: Provider<ProjectMode>
) : Factory<V2AnnotationFeatureFlag> {
  /**
   * Nothing is cached here, so each call builds a new instance.
   */
  override fun get(): V2AnnotationFeatureFlag = newInstance(flags.get(), projectMode.get())

  public companion object {
    @JvmStatic
    public fun create(flags: Provider<ProjectFlags>, projectMode: Provider<ProjectMode>):
        V2AnnotationFeatureFlag_Factory =
        V2AnnotationFeatureFlag_Factory(flags, projectMode)

    @JvmStatic
    public fun newInstance(flags: ProjectFlags, projectMode: ProjectMode): V2AnnotationFeatureFlag
        = V2AnnotationFeatureFlag(flags, projectMode)
  }
}
