package com.ixlebex.android.fieldreports.types
