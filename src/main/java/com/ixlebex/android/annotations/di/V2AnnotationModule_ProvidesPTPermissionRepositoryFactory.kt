/*
 * Dagger factory that hands out the project's progress-tracking permission repository. It reads
 * that repository from the ProjectObjectRepository on each get and rejects a null result.
 */
package com.ixlebex.android.annotations.di

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class V2AnnotationModule_ProvidesPTPermissionRepositoryFactory(
  private val projectObjectRepository: Provider<ProjectObjectRepository>,
) : Factory<PTPermissionRepository> {
  /**
   * Resolves the ProjectObjectRepository anew on each call, because the module method is unscoped.
   */
  override fun get(): PTPermissionRepository =
      providesPTPermissionRepository(projectObjectRepository.get())

  companion object {
    @JvmStatic
    fun create(projectObjectRepository: Provider<ProjectObjectRepository>):
        V2AnnotationModule_ProvidesPTPermissionRepositoryFactory =
        V2AnnotationModule_ProvidesPTPermissionRepositoryFactory(projectObjectRepository)

    // Throws a NullPointerException with this message if the property read returns null; otherwise
    // it returns the value as is.
    @JvmStatic
    fun providesPTPermissionRepository(projectObjectRepository: ProjectObjectRepository):
        PTPermissionRepository = Preconditions.checkNotNull(V2AnnotationModule.providesPTPermissionRepository(projectObjectRepository),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
