/*
 * Adds TextDialogFragment to the UserScope component's map of Fragment bindings, keyed by its
 * class through FragmentKey. Anvil contributes the module, and Binds exposes the injected dialog
 * as a plain Fragment.
 */
package com.ixlebex.android.components.dialogs

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.UserScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(scope = UserScope::class)
@InternalBindingMarker(isMultibinding=true, originClass=TextDialogFragment::class)
public interface TextDialogFragment_Fragment_UserScope_MultiBindingModule_55d05480 {
  @Binds
  @IntoMap
  @FragmentKey(clazz=TextDialogFragment::class)
  public fun bindFragment(real: TextDialogFragment): Fragment
}
