/*
 * Binds ProjectFlagEvaluatorImpl as the ProjectFlags implementation for ProjectScope, so any
 * injection of ProjectFlags there receives that class. The marker annotation records the source
 * class, marks the binding as single rather than a set entry, and gives its rank.
 */
package com.ixlebex.android.io.flags

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(
    scope = ProjectScope::class
)
@InternalBindingMarker(
    originClass = ProjectFlagEvaluatorImpl::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE
)
interface ProjectFlagEvaluatorImpl_ProjectFlags_ProjectScope_BindingModule_669d4995 {
    @Binds
    fun bindProjectFlags(real: ProjectFlagEvaluatorImpl): ProjectFlags
}
