package com.ixlebex.android.files
