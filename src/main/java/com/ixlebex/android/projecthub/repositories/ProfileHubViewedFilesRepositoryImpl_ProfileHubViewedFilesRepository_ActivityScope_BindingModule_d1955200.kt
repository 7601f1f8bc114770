/*
 * Registers ProfileHubViewedFilesRepositoryImpl as the binding for ProfileHubViewedFilesRepository
 * in the graph contributed to ActivityScope. This is the scope named in the class's
 * @ContributesBinding.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = false, 
  originClass = ProfileHubViewedFilesRepositoryImpl::class, 
  rank = Integer.MIN_VALUE
)
public interface ProfileHubViewedFilesRepositoryImpl_ProfileHubViewedFilesRepository_ActivityScope_BindingModule_d1955200 {
  @Binds
  public fun bindProfileHubViewedFilesRepository(real: ProfileHubViewedFilesRepositoryImpl): ProfileHubViewedFilesRepository
}
