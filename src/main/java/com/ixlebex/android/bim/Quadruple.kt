package com.ixlebex.android.bim

/**
 * Four values travelling together through a stream (BIMModelViewModel combines the project, its
 * BIM files, the model and the binding into one); a data class, so it destructures and compares
 * by its values.
 */
data class Quadruple<out A, out B, out C, out D>(val a: A, val b: B, val c: C, val d: D)
