/*
 * The generic freeze returns its receiver as is, nullable values included, and freeze(obj) calls
 * it and discards that result.
 */
package com.evrinex.analyticslib

fun <T> T.freeze(): T = this;

fun freeze(obj: Any) {
    obj.freeze()
}
