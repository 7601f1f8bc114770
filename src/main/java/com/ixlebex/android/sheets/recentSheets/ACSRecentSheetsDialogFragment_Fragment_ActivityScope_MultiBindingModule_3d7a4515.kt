/*
 * Dagger module, contributed to ActivityScope through Anvil, that adds
 * ACSRecentSheetsDialogFragment to the multibound Fragment map under its own class as the key.
 */
package com.ixlebex.android.sheets.recentSheets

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
    originClass = ACSRecentSheetsDialogFragment::class
)
public interface ACSRecentSheetsDialogFragment_Fragment_ActivityScope_MultiBindingModule_3d7a4515 {
  @Binds
  @IntoMap
  @FragmentKey(ACSRecentSheetsDialogFragment::class)
  public
      fun bindFragment(real: ACSRecentSheetsDialogFragment): Fragment
}
