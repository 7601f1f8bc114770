/*
 * Project-scoped event channel for TeamDetailFragment.TeamDetailsEvent values, injectable with no
 * constructor arguments.
 */
package com.ixlebex.android.components.team

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ProjectScope
class TeamDetailsEvents @Inject constructor() : Events<TeamDetailFragment.TeamDetailsEvent>()
