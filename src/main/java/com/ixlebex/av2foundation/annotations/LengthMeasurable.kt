/*
 * Marker interface that extends Measurable without adding members.
 */
package com.ixlebex.av2foundation.annotations

interface LengthMeasurable : Measurable
