/*
 * Adds FormInstanceScreenFragment to a Dagger map of Fragment bindings, keyed by its class. The
 * module is contributed to the component for ActivityScope.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
    originClass = FormInstanceScreenFragment::class,
    isMultibinding = true
)
@ContributesTo(scope = ActivityScope::class)
public interface FormInstanceScreenFragment_Fragment_ActivityScope_MultiBindingModule_e5cd2286 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = FormInstanceScreenFragment::class)
  public fun bindFragment(real: FormInstanceScreenFragment): Fragment
}
