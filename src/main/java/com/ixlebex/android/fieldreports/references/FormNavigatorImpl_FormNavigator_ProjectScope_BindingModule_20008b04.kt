/*
 * Dagger module, contributed to ProjectScope, that binds FormNavigatorImpl as the FormNavigator
 * implementation.
 */
package com.ixlebex.android.fieldreports.references

import com.ixlebex.android.components.forms.FormNavigator
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@InternalBindingMarker(isMultibinding = false, originClass = FormNavigatorImpl::class, rank =
    Int.MIN_VALUE)
@ContributesTo(scope = ProjectScope::class)
public interface FormNavigatorImpl_FormNavigator_ProjectScope_BindingModule_20008b04 {
    @Binds
    public fun bindFormNavigator(real: FormNavigatorImpl): FormNavigator
}
