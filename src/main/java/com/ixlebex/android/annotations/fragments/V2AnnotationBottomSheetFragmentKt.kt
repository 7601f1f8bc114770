package com.ixlebex.android.annotations.fragments
