package com.ixlebex.android.components.elephant
