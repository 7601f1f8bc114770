package com.ixlebex.pgfoundation.forms.constants

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore

/**
 * Returns the maximum native Form version supported by this client.
 * The feature flag store is currently not consulted.
 */
fun maxSupportedNativeFormVersion(@Suppress("unused") featureFlagsStore: ProjectFeatureFlagsStore): Double = 11.0
