package com.ixlebex.android.components.references
