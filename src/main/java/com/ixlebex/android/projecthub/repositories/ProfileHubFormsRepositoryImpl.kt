/*
 * Implements ProfileHubFormsRepository in ActivityScope. It forwards getCreatableTypes straight to
 * ProfileHubFieldReportsHelper and returns the helper's Observable unchanged.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.forms.model.ProfileHubForm
import com.ixlebex.android.domain.interfaces.ProfileHubFieldReportsHelper
import com.squareup.anvil.annotations.ContributesBinding

import io.reactivex.Observable

import javax.inject.Inject

@ContributesBinding(ActivityScope::class)
public class ProfileHubFormsRepositoryImpl @Inject public constructor(
  private val profileHubFieldReportsHelper: ProfileHubFieldReportsHelper,
) : ProfileHubFormsRepository {
  /**
   * The default of 5 comes from the interface, because Kotlin overrides cannot redeclare defaults.
   * Whatever limit the caller passes goes to the helper as is.
   */
  public override fun getCreatableTypes(limit: Int): Observable<List<ProfileHubForm>> =
      profileHubFieldReportsHelper.getCreatableTypes(limit)
}
