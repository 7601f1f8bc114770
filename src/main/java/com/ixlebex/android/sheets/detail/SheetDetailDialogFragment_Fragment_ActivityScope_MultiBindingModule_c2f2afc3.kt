/*
 * A Dagger module contributed to ActivityScope that puts SheetDetailDialogFragment into the map of
 * Fragment bindings under its FragmentKey.
 */
package com.ixlebex.android.sheets.detail

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@Suppress(
  "KotlinRedundantDiagnosticSuppress",
  "FunctionName",
)
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass =
    SheetDetailDialogFragment::class)
public interface SheetDetailDialogFragment_Fragment_ActivityScope_MultiBindingModule_c2f2afc3 {
  @Binds
  @IntoMap
  @FragmentKey(SheetDetailDialogFragment::class)
  public fun bindFragment(real: SheetDetailDialogFragment): Fragment
}
