/*
 * An empty Dagger module, contributed to ProjectScope through Anvil's ContributesTo.
 */
package com.ixlebex.android.correspondence

import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module

@Module
@ContributesTo(scope = ProjectScope::class)
class CorrModule
