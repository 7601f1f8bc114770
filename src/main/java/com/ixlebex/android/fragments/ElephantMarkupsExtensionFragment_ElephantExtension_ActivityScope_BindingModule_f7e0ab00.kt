/*
 * Binds ElephantMarkupsExtensionFragment as the one ElephantExtension in the ActivityScope graph,
 * so anything asking for ElephantExtension gets that fragment.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.elephant.extensions.ElephantExtension
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

/**
 * Generated binding for [ElephantMarkupsExtensionFragment]
 */
@Module
@InternalBindingMarker(
  originClass = ElephantMarkupsExtensionFragment::class,
  isMultibinding = false,
  rank = Int.MIN_VALUE,
)
/**
 * Anvil merges this module into the component built for ActivityScope.
 */
@ContributesTo(ActivityScope::class)
public interface ElephantMarkupsExtensionFragment_ElephantExtension_ActivityScope_BindingModule_f7e0ab00 {
  /**
   * Dagger aliases the fragment's own binding here, so the fragment must itself be injectable in
   * that scope.
   */
  @Binds
  public fun bindElephantExtension(real: ElephantMarkupsExtensionFragment): ElephantExtension
}
