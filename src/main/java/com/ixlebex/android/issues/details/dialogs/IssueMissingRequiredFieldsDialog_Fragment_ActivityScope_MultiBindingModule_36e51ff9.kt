/*
 * Dagger module contributed to the activity component that binds the missing-fields dialog into
 * the map of fragments. The key is the dialog's class, matching the FragmentKey on the dialog
 * itself.
 */
package com.ixlebex.android.issues.details.dialogs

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
  originClass = IssueMissingRequiredFieldsDialog::class
)
public interface IssueMissingRequiredFieldsDialog_Fragment_ActivityScope_MultiBindingModule_36e51ff9
    {
  @Binds
  @IntoMap
  @FragmentKey(IssueMissingRequiredFieldsDialog::class)
  public fun bindFragment(real: IssueMissingRequiredFieldsDialog): Fragment
}
