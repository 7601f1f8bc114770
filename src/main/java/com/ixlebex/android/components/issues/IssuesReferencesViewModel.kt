package com.ixlebex.android.components.issues
