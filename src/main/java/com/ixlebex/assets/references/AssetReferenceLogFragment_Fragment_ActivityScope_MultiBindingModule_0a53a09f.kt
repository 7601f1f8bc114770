/*
 * Adds the log fragment to the activity-scoped map of Fragment bindings under its own class key,
 * so code that looks fragments up in that map by class can obtain this one.
 */
package com.ixlebex.assets.references

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = AssetReferenceLogFragment::class
)
interface AssetReferenceLogFragment_Fragment_ActivityScope_MultiBindingModule_0a53a09f {
  @Binds
  @IntoMap
  @FragmentKey(AssetReferenceLogFragment::class)
  fun bindFragment(real: AssetReferenceLogFragment): Fragment
}
