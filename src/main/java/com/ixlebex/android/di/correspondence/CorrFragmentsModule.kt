/*
 * Adds CorrLogFragment to the activity-scoped multibound map of Fragment bindings, keyed through
 * FragmentKey by its class, so code that injects that map can create it by class.
 */
package com.ixlebex.android.di.correspondence

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.correspondence.CorrLogFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The outer class carries no annotations. Only the nested interface is a Dagger module that Anvil
 * contributes.
 */
class CorrFragmentsModule {

    @Module
    @ContributesTo(ActivityScope::class)
    interface FragmentFactoryBindings {

        @Binds
        @IntoMap
        @FragmentKey(
            clazz = CorrLogFragment::class
        )
        fun bindCorrLogFragment(
            fragment: CorrLogFragment
        ): Fragment
    }

}
