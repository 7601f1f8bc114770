package com.evrinex.signaturepad.utils

/**
 * A point of a signature stroke; Bezier and ControlTimedPoints are made of these.
 */
internal class TimedPoint(val x: Float, val y: Float)
