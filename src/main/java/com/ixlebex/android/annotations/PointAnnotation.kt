/*
 * Groups annotation kinds such as PhotoGroup under an abstract Annotation subtype that adds no
 * members.
 */
package com.ixlebex.android.annotations

abstract class PointAnnotation : Annotation() {
}
