package com.ixlebex.android.domain.sheets
