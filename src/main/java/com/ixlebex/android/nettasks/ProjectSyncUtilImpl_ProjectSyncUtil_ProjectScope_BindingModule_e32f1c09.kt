/*
 * Binds ProjectSyncUtilImpl as the ProjectSyncUtil implementation within ProjectScope, so
 * injecting ProjectSyncUtil there yields ProjectSyncUtilImpl.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.sync.ProjectSyncUtil
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@InternalBindingMarker(
  rank = Int.MIN_VALUE,
  originClass = ProjectSyncUtilImpl::class,
  isMultibinding = false,
)
@Module
@ContributesTo(scope = ProjectScope::class)
public interface
    ProjectSyncUtilImpl_ProjectSyncUtil_ProjectScope_BindingModule_e32f1c09 {

  // Binds rather than provides, reusing the @Inject constructor.
  @Binds
  public fun bindProjectSyncUtil(real: ProjectSyncUtilImpl): ProjectSyncUtil
}
