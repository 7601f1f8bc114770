/*
 * A Dagger module contributed to ActivityScope through Anvil that adds FormsListScreenFragment to
 * the multibound map of Fragment bindings, keyed by its class with FragmentKey.
 */
package com.ixlebex.android.forms.presentation.formsListScreen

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
@InternalBindingMarker(isMultibinding = true, originClass = FormsListScreenFragment::class)
public interface FormsListScreenFragment_Fragment_ActivityScope_MultiBindingModule_68054419 {
  @Binds
  @IntoMap
  @FragmentKey(FormsListScreenFragment::class)
  public abstract fun bindFragment(real: FormsListScreenFragment): Fragment
}
