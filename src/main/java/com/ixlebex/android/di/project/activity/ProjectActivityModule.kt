/*
 * Adds activity-scope bindings that Anvil merges into ProjectActivityComponent. TabManager
 * requests are served by ProjectNavigationMenuItemsProvider. Six fragment classes are placed into
 * a Fragment map multibinding, each keyed by its own class through FragmentKey.
 */
package com.ixlebex.android.di.project.activity

import androidx.fragment.app.Fragment

import com.ixlebex.android.comments.CommentFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.features.issues.log.TaskLogMasterDetailFragment
import com.ixlebex.android.features.more.MoreFragment
import com.ixlebex.android.features.whatsnew.WhatsNewListFragment
import com.ixlebex.android.fieldreports.fragments.FieldReportsBrowserFragment
import com.ixlebex.android.fieldreports.home.FormsHomeFragment
import com.ixlebex.android.project.home.ProjectNavigationMenuItemsProvider
import com.ixlebex.android.project.home.TabManager
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.multibindings.IntoMap
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
interface ProjectActivityModule {
    @Binds
    fun bindTabManager(projectNavigationMenuItemsProvider: ProjectNavigationMenuItemsProvider): TabManager

    @Binds
    @IntoMap
    @FragmentKey(FieldReportsBrowserFragment::class)
    fun bindFieldReportsFragment(fragment: FieldReportsBrowserFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(MoreFragment::class)
    fun bindMoreFragment(fragment: MoreFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(WhatsNewListFragment::class)
    fun bindWhatsNewListFragment(fragment: WhatsNewListFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(FormsHomeFragment::class)
    fun bindFormsHomeFragment(fragment: FormsHomeFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(CommentFragment::class)
    fun bindCommentFragment(fragment: CommentFragment): Fragment

    @Binds
    @IntoMap
    @FragmentKey(TaskLogMasterDetailFragment::class)
    fun bindTaskLogMasterDetailFragment(fragment: TaskLogMasterDetailFragment): Fragment
}
