/*
 * Anvil-contributed Dagger module for ActivityScope that adds IssuesDrawerProvider to a map of
 * Fragment bindings.
 */
package com.ixlebex.android.issues.elephant

import androidx.fragment.app.Fragment
import com.ixlebex.android.components.elephant.DrawerProviderKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Contributes [IssuesDrawerProvider] as a multibound [Fragment] to [ActivityScope].
 */
@Module
@ContributesTo(scope = ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = IssuesDrawerProvider::class)
public interface IssuesDrawerProvider_Fragment_ActivityScope_MultiBindingModule_9bcb4985 {
  @Binds
  @IntoMap
  @DrawerProviderKey(clazz = IssuesDrawerProvider::class)
  public fun bindFragment(real: IssuesDrawerProvider): Fragment
}
