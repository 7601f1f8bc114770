package com.ixlebex.android.annotations.views
