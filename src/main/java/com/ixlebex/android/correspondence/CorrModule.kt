package com.ixlebex.android.correspondence

import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesTo

/**
 * Anvil merges this module into the ProjectScope component.
 */
@ContributesTo(scope = ProjectScope::class)
class CorrModule
