/*
 * Dagger module, contributed by Anvil to the ActivityScope component, that binds
 * FormsHomeScreenFragment into a multibound map of Fragment keyed by its class through
 * FragmentKey. Code that injects that map can then get the fragment by its class.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(
  isMultibinding = true, 
  originClass = FormsHomeScreenFragment::class,
)
public interface FormsHomeScreenFragment_Fragment_ActivityScope_MultiBindingModule_5b5638c1 {
  @Binds
  @IntoMap
  @FragmentKey(FormsHomeScreenFragment::class)
  public fun bindFragment(real: FormsHomeScreenFragment): Fragment
}
