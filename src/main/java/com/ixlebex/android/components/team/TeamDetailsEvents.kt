package com.ixlebex.android.components.team

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.helpers.Events

@ProjectScope
class TeamDetailsEvents : Events<TeamDetailFragment.TeamDetailsEvent>()
