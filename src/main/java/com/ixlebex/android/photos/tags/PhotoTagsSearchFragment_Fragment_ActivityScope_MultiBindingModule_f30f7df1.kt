/*
 * Dagger module contributed to ActivityScope. It binds PhotoTagsSearchFragment into the map of
 * Fragment bindings, keyed by its class, so the activity's graph can provide the fragment with its
 * injected constructor dependencies.
 */
package com.ixlebex.android.photos.tags

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@InternalBindingMarker(
    originClass = PhotoTagsSearchFragment::class, 
    isMultibinding = true
)
@ContributesTo(ActivityScope::class)
public interface PhotoTagsSearchFragment_Fragment_ActivityScope_MultiBindingModule_f30f7df1 {
    @Binds
    @IntoMap
    @FragmentKey(PhotoTagsSearchFragment::class)
    fun bindFragment(real: PhotoTagsSearchFragment): Fragment
}
