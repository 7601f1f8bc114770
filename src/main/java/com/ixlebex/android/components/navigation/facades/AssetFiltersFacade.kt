package com.ixlebex.android.components.navigation.facades

interface AssetFiltersFacade : FragmentFacade
