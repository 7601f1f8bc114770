/*
 * Registers MarketingFormFragment in the UserScope Dagger graph by binding it into a map of
 * Fragment values keyed by its class, so the injected fragment is obtainable by looking up that
 * key.
 */
package com.ixlebex.android.marketing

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
  originClass = MarketingFormFragment::class
)
interface MarketingFormFragment_Fragment_UserScope_MultiBindingModule_4190b7f6 {
  @Binds
  @IntoMap
  @FragmentKey(MarketingFormFragment::class)
  fun bindFragment(real: MarketingFormFragment): Fragment
}
