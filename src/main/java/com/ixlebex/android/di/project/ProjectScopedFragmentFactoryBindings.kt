/*
 * Registers InviteUserDialogFragment in a multibound Fragment map keyed by its class, contributed
 * to project components. Code that looks fragments up by class in that map gets an instance built
 * by this graph.
 */
package com.ixlebex.android.di.project

import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.fragments.InviteUserDialogFragment
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
@ContributesTo(ProjectScope::class)
interface ProjectScopedFragmentFactoryBindings {

    @Binds
    @IntoMap
    @FragmentKey(InviteUserDialogFragment::class)
    fun bindInviteUserDialogFragment(inviteUserDialogFragment: InviteUserDialogFragment): Fragment

}
