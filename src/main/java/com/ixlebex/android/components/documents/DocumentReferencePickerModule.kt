/*
 * Supplies the picker's events object within the activity scope and registers the picker fragment
 * in a map of fragments keyed by class. A fragment factory can then create the fragment with its
 * injected constructor.
 */
package com.ixlebex.android.components.documents

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class DocumentReferencePickerModule {

    @Provides
    @ActivityScope
    fun provideDocumentEvents() = DocumentReferencePickerEvents()

    @Module
    @ContributesTo(ActivityScope::class)
    interface FragmentFactoryBindings {
        // Maps the injectable fragment type to Fragment under its class key. The enclosing
        // interface is contributed to ActivityScope.
        @Binds
        @IntoMap
        @FragmentKey(clazz = DocumentReferencePickerFragment::class)
        fun bindDocumentReferencePickerFragment(fragment: DocumentReferencePickerFragment): Fragment
    }
}
