/*
 * Project-scoped event channel for AcsSimpleUsersFragment.AcsSimpleUsersEvent, shared through
 * injection within that scope.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ProjectScope
class AcsSimpleUsersEvents @Inject constructor() : Events<AcsSimpleUsersFragment.AcsSimpleUsersEvent>()
