package com.ixlebex.android.login
