package com.ixlebex.android.domain.projects.interactors
