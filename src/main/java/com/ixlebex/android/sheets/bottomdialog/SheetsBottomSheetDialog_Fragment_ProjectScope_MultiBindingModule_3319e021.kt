/*
 * Declares a Dagger module, contributed to ProjectScope, that places SheetsBottomSheetDialog into
 * the map of Fragment bindings under its FragmentKey. Any code that builds fragments from that map
 * can then create this dialog through its injected constructor.
 */
package com.ixlebex.android.sheets.bottomdialog

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ProjectScope::class)
@InternalBindingMarker(
    isMultibinding = true,
    originClass = SheetsBottomSheetDialog::class
)
public interface SheetsBottomSheetDialog_Fragment_ProjectScope_MultiBindingModule_3319e021 {
    @Binds
    @IntoMap
    @FragmentKey(SheetsBottomSheetDialog::class)
    public fun bindFragment(real: SheetsBottomSheetDialog): Fragment
}
