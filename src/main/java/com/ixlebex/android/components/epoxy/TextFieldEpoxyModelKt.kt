package com.ixlebex.android.components.epoxy
