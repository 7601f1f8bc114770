/*
 * Events subclass fixed to AssetFilterEvent, created by Dagger through its empty @Inject
 * constructor under ActivityScope.
 */
package com.ixlebex.android.components.assets.tracking

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class AssetFilterEvents @Inject constructor() : Events<AssetFilterEvent>()
