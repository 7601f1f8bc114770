package com.ixlebex.android.pdf
