/*
 * Dagger module that Anvil merges into the UserScope component; it adds ProjectSyncTabbedFragment
 * to a map of Fragment bindings keyed by its class.
 */
package com.ixlebex.android.syncStatus.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.UserScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(UserScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = ProjectSyncTabbedFragment::class
)
public interface ProjectSyncTabbedFragment_Fragment_UserScope_MultiBindingModule_007ae716 {
  @Binds
  @IntoMap
  @FragmentKey(ProjectSyncTabbedFragment::class)
  public fun bindFragment(real: ProjectSyncTabbedFragment): Fragment
}
