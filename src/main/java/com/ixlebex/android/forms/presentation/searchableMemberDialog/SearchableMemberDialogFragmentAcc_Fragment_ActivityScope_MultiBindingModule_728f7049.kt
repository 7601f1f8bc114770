/*
 * Registers SearchableMemberDialogFragmentAcc in the activity-scoped multibound map of Fragment,
 * keyed by its class through FragmentKey, so a lookup by that class yields the injected fragment.
 * Binds adds no factory code of its own; the fragment's injected constructor supplies the
 * instance.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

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
@InternalBindingMarker(isMultibinding = true, originClass = SearchableMemberDialogFragmentAcc::class)
public interface
    SearchableMemberDialogFragmentAcc_Fragment_ActivityScope_MultiBindingModule_728f7049 {
  @Binds
  @IntoMap
  @FragmentKey(SearchableMemberDialogFragmentAcc::class)
  public fun bindFragment(real: SearchableMemberDialogFragmentAcc): Fragment
}
