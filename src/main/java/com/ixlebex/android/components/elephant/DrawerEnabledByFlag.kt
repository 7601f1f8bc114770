package com.ixlebex.android.components.elephant

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

/**
 * Annotations for features that should be only enabled when a certain flag is on.
 * This should be applied on a Provider class of a feature fragment.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class DrawerEnabledByFlag(val flag: IxleBexProjectFeatureFlag)
