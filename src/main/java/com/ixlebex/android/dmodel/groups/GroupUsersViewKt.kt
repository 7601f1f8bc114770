package com.ixlebex.android.dmodel.groups
