/*
 * Splits a rectangle into four equal quarters around its center, treating top as the upper edge,
 * and adds an overlap test that takes another RectF.
 */
@file:JvmName("QuadTreeKt")

package com.ixlebex.android.domain.utils

import android.graphics.RectF

fun RectF.upperRight(): RectF = RectF(centerX(), top, right, centerY())
fun RectF.upperLeft(): RectF = RectF(left, top, centerX(), centerY())
fun RectF.lowerRight(): RectF = RectF(centerX(), centerY(), right, bottom)
fun RectF.lowerLeft(): RectF = RectF(left, centerY(), centerX(), bottom)
fun RectF.intersects(other: RectF): Boolean = intersects(other.left, other.top, other.right, other.bottom)
