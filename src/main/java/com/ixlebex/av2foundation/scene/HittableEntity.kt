/*
 * Marks a Source that a HitGroup can carry, so hit results can report it.
 */
package com.ixlebex.av2foundation.scene

public interface HittableEntity : Source
