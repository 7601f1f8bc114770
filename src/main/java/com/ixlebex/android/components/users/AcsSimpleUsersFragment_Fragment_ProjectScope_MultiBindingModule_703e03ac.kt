/*
 * Contributes a module to ProjectScope whose @Binds method puts AcsSimpleUsersFragment into the
 * Fragment map under its own class key. Looking that class up in the map yields the instance built
 * through its injected constructor.
 */
package com.ixlebex.android.components.users

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
    isMultibinding = true,
    originClass = AcsSimpleUsersFragment::class)
@ContributesTo(scope = ProjectScope::class)
interface AcsSimpleUsersFragment_Fragment_ProjectScope_MultiBindingModule_703e03ac {
  @Binds
  @IntoMap
  @FragmentKey(clazz = AcsSimpleUsersFragment::class)
  fun bindFragment(real: AcsSimpleUsersFragment): Fragment
}
