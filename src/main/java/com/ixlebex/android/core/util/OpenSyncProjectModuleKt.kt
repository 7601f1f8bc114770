package com.ixlebex.android.core.util
