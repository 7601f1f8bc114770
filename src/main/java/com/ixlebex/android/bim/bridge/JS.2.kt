package com.ixlebex.android.bim.bridge
