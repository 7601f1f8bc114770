package com.ixlebex.android.dmodel.repository
