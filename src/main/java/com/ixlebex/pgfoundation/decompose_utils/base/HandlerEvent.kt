/*
 * Marker type that bounds every event exchanged by producers and consumers.
 */
package com.ixlebex.pgfoundation.decompose_utils.base

interface HandlerEvent
