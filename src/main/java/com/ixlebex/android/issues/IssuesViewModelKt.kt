package com.ixlebex.android.issues
