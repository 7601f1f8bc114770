/*
 * Adds AssetSystemsReferencePickerFragment to the ActivityScope fragment multibinding, keyed by
 * its class through FragmentKey. Anvil contributes the interface to that scope's component. The
 * InternalBindingMarker records that the entry is a multibinding originating from the fragment
 * class.
 */
package com.ixlebex.assets.references.systems

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(
  scope = ActivityScope::class,
)
@InternalBindingMarker(
  isMultibinding = true,
  originClass = AssetSystemsReferencePickerFragment::class,
)
public interface AssetSystemsReferencePickerFragment_Fragment_ActivityScope_MultiBindingModule_8c68bb89 {
  /**
   * The entry has no binding of its own. It delegates to whatever binding supplies
   * AssetSystemsReferencePickerFragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(AssetSystemsReferencePickerFragment::class)
  public fun bindFragment(real: AssetSystemsReferencePickerFragment): Fragment
}
