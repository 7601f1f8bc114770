/*
 * Declares a Dagger module contributed to the activity scope. It adds AttachmentDetailsFragment to
 * the Fragment map under its own class, so a lookup by that class returns the injected fragment.
 */
package com.ixlebex.android.components.attachments.details.view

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
@InternalBindingMarker(isMultibinding = true, originClass = AttachmentDetailsFragment::class)
interface AttachmentDetailsFragment_Fragment_ActivityScope_MultiBindingModule_df4878df {
    /**
     * Binds supplies no instance of its own. The map entry is whatever the graph builds for
     * AttachmentDetailsFragment through its injected constructor.
     */
    @Binds
    @IntoMap
    @FragmentKey(AttachmentDetailsFragment::class)
    fun bindFragment(real: AttachmentDetailsFragment): Fragment

}
