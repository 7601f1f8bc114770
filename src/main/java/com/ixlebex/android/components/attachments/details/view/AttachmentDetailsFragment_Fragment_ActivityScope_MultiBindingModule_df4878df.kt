package com.ixlebex.android.components.attachments.details.view

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * Adds the fragment to the ActivityScope Fragment multibinding. It is keyed by its class, so a
 * lookup by AttachmentDetailsFragment::class yields this injected instance.
 */
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(isMultibinding = true, originClass = AttachmentDetailsFragment::class)
interface AttachmentDetailsFragment_Fragment_ActivityScope_MultiBindingModule_df4878df {
    @FragmentKey(AttachmentDetailsFragment::class)
    fun bindFragment(real: AttachmentDetailsFragment): Fragment

}
