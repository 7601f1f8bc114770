/*
 * Adds FormQuestionScreenFragment to the ActivityScope component's map of Fragment bindings, keyed
 * by its class through Anvil's contribution, so a lookup by class can build it with its injected
 * dependencies.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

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
    originClass = FormQuestionScreenFragment::class,
    isMultibinding = true,
)
public interface FormQuestionScreenFragment_Fragment_ActivityScope_MultiBindingModule_a82a4744 {
    /**
     * Needs no body, because Dagger binds the parameter as the map value. A second binding under
     * the same key would fail the Dagger build.
     */
    @Binds
    @IntoMap
    @FragmentKey(clazz = FormQuestionScreenFragment::class)
    public fun bindFragment(real: FormQuestionScreenFragment): Fragment
}
