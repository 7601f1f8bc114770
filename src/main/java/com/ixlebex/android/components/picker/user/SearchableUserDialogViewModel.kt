package com.ixlebex.android.components.picker.user
