package com.ixlebex.android.dmodel.dao
