/*
 * Adds AnnotationFilterFragment to the Dagger map of Fragment bindings under its FragmentKey. The
 * object module binds nothing itself and only pulls in the nested binding interface through
 * includes.
 */
package com.ixlebex.android.di.annotations

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.features.annotations.AnnotationFilterFragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Suppress(
    "DaggerReferenceInModuleOrComponent",
    "DaggerKotlinIncompatible",
    "DaggerComponentDependency",
)
@Module(includes = [AnnotationFilterFragmentModule.FragmentFactoryBindings::class])
object AnnotationFilterFragmentModule {

    @Module
    interface FragmentFactoryBindings {
        /**
         * Binds the injected fragment into the map as its Fragment supertype.
         */
        @Binds
        @IntoMap
        @Suppress("UNUSED")
        @FragmentKey(AnnotationFilterFragment::class)
        fun bindLocationsFilterFragment(fragment: AnnotationFilterFragment): Fragment
    }
}
