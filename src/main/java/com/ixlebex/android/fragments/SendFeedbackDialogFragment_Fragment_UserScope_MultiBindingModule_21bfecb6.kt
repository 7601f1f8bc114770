/*
 * Registers SendFeedbackDialogFragment in the UserScope Dagger multibound map of Fragment types,
 * keyed by its class, so that map holds an entry for it.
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
@ContributesTo(UserScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = SendFeedbackDialogFragment::class)
public interface SendFeedbackDialogFragment_Fragment_UserScope_MultiBindingModule_21bfecb6 {
  /**
   * Binds rather than provides: Dagger builds the real fragment itself and exposes it as a
   * Fragment under that key.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = SendFeedbackDialogFragment::class)
  public fun bindFragment(real: SendFeedbackDialogFragment): Fragment
}
