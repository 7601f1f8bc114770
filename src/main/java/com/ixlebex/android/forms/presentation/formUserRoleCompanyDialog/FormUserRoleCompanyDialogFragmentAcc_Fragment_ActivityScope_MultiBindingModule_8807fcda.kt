/*
 * Adds the dialog fragment to the activity-scope component's multibound map, keyed by its class.
 * Code that looks fragments up by class can then obtain this one through injection.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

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
    FormUserRoleCompanyDialogFragmentAcc::class)
public interface FormUserRoleCompanyDialogFragmentAcc_Fragment_ActivityScope_MultiBindingModule_8807fcda {
  @Binds
  @IntoMap
  @FragmentKey(clazz = FormUserRoleCompanyDialogFragmentAcc::class)
  public fun bindFragment(real: FormUserRoleCompanyDialogFragmentAcc): Fragment
}
