package com.ixlebex.android.components.comments
