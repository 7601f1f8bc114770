/*
 * Binds the CommentsFacade interface to CommentFragment in project components, so requests for
 * CommentsFacade are met by whatever binding the graph has for CommentFragment.
 */
package com.ixlebex.android.di.project

import com.ixlebex.android.comments.CommentFragment
import com.ixlebex.android.components.navigation.facades.CommentsFacade
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ProjectScope::class)
interface ProjectScopedJavaClassBindings {

    @Binds
    fun bindCommentsFragment(commentsFragment: CommentFragment): CommentsFacade

}
