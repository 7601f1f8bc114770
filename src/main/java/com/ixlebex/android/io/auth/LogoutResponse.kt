package com.ixlebex.android.io.auth
