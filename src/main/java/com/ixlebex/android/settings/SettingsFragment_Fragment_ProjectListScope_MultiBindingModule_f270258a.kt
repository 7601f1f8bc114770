/*
 * A Dagger module contributed to ProjectListScope that binds SettingsFragment into a map of
 * Fragment instances keyed by its class. The map entry for SettingsFragment::class therefore
 * yields an instance built by its @Inject constructor.
 */
package com.ixlebex.android.settings

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectListScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ProjectListScope::class)
@InternalBindingMarker(originClass = SettingsFragment::class, isMultibinding = true)
interface SettingsFragment_Fragment_ProjectListScope_MultiBindingModule_f270258a {
  @Binds
  @IntoMap
  @FragmentKey(SettingsFragment::class)
  fun bindFragment(real: SettingsFragment): Fragment
}
