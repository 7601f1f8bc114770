package com.ixlebex.android.components.team
