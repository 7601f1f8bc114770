/*
 * Anvil module contributed to ActivityScope. It binds IssueExportDialogFragment into a map of
 * Fragment instances keyed by its FragmentKey class, so the activity-scoped graph can supply this
 * fragment when asked for that key.
 */
package com.ixlebex.android.issues.export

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
    isMultibinding = true,
    originClass = IssueExportDialogFragment::class
)
interface IssueExportDialogFragment_Fragment_ActivityScope_MultiBindingModule_4b245087 {
    @Binds
    @IntoMap
    @FragmentKey(IssueExportDialogFragment::class)
    fun bindFragment(real: IssueExportDialogFragment): Fragment
}
