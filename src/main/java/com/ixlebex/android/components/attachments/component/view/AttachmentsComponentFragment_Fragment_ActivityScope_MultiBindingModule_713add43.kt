/*
 * Adds to ActivityScope a Dagger module that binds AttachmentsComponentFragment into the Fragment
 * map keyed by FragmentKey class, so holders of that map can build it by class. The bodiless
 * binding gets its instance from the injectable constructor.
 */
package com.ixlebex.android.components.attachments.component.view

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
@InternalBindingMarker(
  isMultibinding = true,
  originClass = AttachmentsComponentFragment::class)
public interface AttachmentsComponentFragment_Fragment_ActivityScope_MultiBindingModule_713add43 {
  @Binds
  @IntoMap
  @FragmentKey(clazz= AttachmentsComponentFragment::class)
  public fun bindFragment(real: AttachmentsComponentFragment): Fragment
}
