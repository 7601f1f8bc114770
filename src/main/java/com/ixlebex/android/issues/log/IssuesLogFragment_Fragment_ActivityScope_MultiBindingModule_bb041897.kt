/*
 * Puts IssuesLogFragment into a Dagger map of Fragment bindings, keyed by its class and
 * contributed to ActivityScope through Anvil, so code holding that map can obtain this fragment by
 * its class.
 */
package com.ixlebex.android.issues.log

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
@InternalBindingMarker(isMultibinding = true, originClass = IssuesLogFragment::class)
internal interface IssuesLogFragment_Fragment_ActivityScope_MultiBindingModule_bb041897 {
  @Binds
  @IntoMap
  @FragmentKey(clazz = IssuesLogFragment::class)
  public fun bindFragment(real: IssuesLogFragment): Fragment
}
