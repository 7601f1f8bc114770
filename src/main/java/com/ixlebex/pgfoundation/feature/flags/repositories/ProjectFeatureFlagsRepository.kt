/*
 * Declares an empty interface, so implementers need provide no members.
 */
package com.ixlebex.pgfoundation.feature.flags.repositories

interface ProjectFeatureFlagsRepository
