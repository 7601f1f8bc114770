/*
 * Dagger module contributed to ActivityScope that makes ProfileHubFieldReportsHelperImpl the
 * object injected wherever ProfileHubFieldReportsHelper is requested in that scope.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.interfaces.ProfileHubFieldReportsHelper
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(
  scope = ActivityScope::class,
)
@InternalBindingMarker(
  isMultibinding = false,
  originClass = ProfileHubFieldReportsHelperImpl::class,
  rank = -2147483648,
)
public interface ProfileHubFieldReportsHelperImpl_ProfileHubFieldReportsHelper_ActivityScope_BindingModule_1be1b1f5
    {
  // The implementation is built by its @Inject constructor, so the activity graph must also
  // provide ProjectUid, UserUid, FieldReportsRepository and FormRepository.
  @Binds
  public
      fun bindProfileHubFieldReportsHelper(real: ProfileHubFieldReportsHelperImpl): ProfileHubFieldReportsHelper
}
