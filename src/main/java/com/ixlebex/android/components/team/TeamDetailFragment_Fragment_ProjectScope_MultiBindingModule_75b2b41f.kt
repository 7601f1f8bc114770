/*
 * Dagger module contributed to ProjectScope that adds TeamDetailFragment, bound as Fragment, to
 * the map of fragments keyed by class. The entry's key is TeamDetailFragment::class and its value
 * is the injected fragment, so code that receives the map can create the fragment by class.
 */
package com.ixlebex.android.components.team

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ProjectScope::class)
@InternalBindingMarker(originClass = TeamDetailFragment::class, isMultibinding = true)
public interface TeamDetailFragment_Fragment_ProjectScope_MultiBindingModule_75b2b41f {
  @Binds
  @IntoMap
  @FragmentKey(clazz = TeamDetailFragment::class)
  public fun bindFragment(`real`: TeamDetailFragment): Fragment
}
