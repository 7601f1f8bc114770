package com.ixlebex.android.viewmodels
