/*
 * A Dagger module contributed to UserScope that puts AccountDetailsFragment into the scope's map
 * multibinding of Fragment, keyed by its class through FragmentKey.
 */
package com.ixlebex.android.fragments

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.UserScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(
    scope = UserScope::class
)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = AccountDetailsFragment::class
)
public abstract interface AccountDetailsFragment_Fragment_UserScope_MultiBindingModule_0ded2628 {
  @Binds
  @IntoMap
  @FragmentKey(AccountDetailsFragment::class)
  public abstract
   fun bindFragment(real: AccountDetailsFragment): Fragment
}
