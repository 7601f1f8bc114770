/*
 * Adds AttachmentsViewerFragment to the activity-scoped multibound map of Fragment, keyed by its
 * class. Code holding that map can then obtain an injected instance by class.
 */
package com.ixlebex.android.components.attachments.viewer.view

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
    originClass = AttachmentsViewerFragment::class,
    isMultibinding = true
)
public interface AttachmentsViewerFragment_Fragment_ActivityScope_MultiBindingModule_da1469cf {
  @Binds
  @IntoMap
  @FragmentKey(AttachmentsViewerFragment::class)
  public fun bindFragment(`real`: AttachmentsViewerFragment): Fragment
}
