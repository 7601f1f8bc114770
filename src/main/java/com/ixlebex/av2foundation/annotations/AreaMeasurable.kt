/*
 * Extends Measurable but adds no members of its own.
 */
package com.ixlebex.av2foundation.annotations

interface AreaMeasurable : Measurable
