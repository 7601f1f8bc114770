/*
 * Dagger module added to ProjectScope that binds ACSCollectionListFragment into the multibound map
 * of Fragment under the key of its own class, so the fragment can be looked up there by its class.
 */
package com.ixlebex.android.sheets.collection

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(originClass = ACSCollectionListFragment::class, isMultibinding = true)
public interface ACSCollectionListFragment_Fragment_ProjectScope_MultiBindingModule_26346f20 {
  @Binds
  @IntoMap
  @FragmentKey(ACSCollectionListFragment::class)
  public fun bindFragment(real: ACSCollectionListFragment): Fragment
}
