/*
 * Declares a Dagger module that Anvil contributes to the ActivityScope component. It binds
 * FormCreateFormDialogFragment into a multibound map of Fragment, keyed through FragmentKey by
 * that class, so code reading the map can look the fragment up by class.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog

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
@InternalBindingMarker(isMultibinding = true, originClass =
    FormCreateFormDialogFragment::class)
public interface FormCreateFormDialogFragment_Fragment_ActivityScope_MultiBindingModule_e7ca2d14 {
  /**
   * Binds only exposes the existing FormCreateFormDialogFragment binding as a Fragment and adds no
   * construction logic of its own.
   */
  @Binds
  @IntoMap
  @FragmentKey(clazz = FormCreateFormDialogFragment::class)
  public fun bindFragment(real: FormCreateFormDialogFragment): Fragment
}
