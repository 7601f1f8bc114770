package com.ixlebex.pgfoundation.network

/**
 * Exception to be raised if the combination of environment and region being used is invalid.
 */
class InvalidEnvironmentRegionException :
  IllegalArgumentException("Could not find resource for given environment and region")
