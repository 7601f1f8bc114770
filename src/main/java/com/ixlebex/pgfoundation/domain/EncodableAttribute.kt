/*
 * Holds a named attribute value of one of five primitive types, with one subclass per type.
 */
package com.ixlebex.pgfoundation.domain

sealed class EncodableAttribute(val name: String) {
    /**
     * The when is exhaustive over the sealed subclasses, so a new subclass must add a branch here.
     * The value comes back boxed as Any.
     */
    fun anyValue(): Any = when (this) {
        is StringAttribute -> value
        is DoubleAttribute -> value
        is LongAttribute -> value
        is IntAttribute -> value
        is BoolAttribute -> value
    }
    class StringAttribute(name: String, val value: String) : EncodableAttribute(name)
    class DoubleAttribute(name: String, val value: Double) : EncodableAttribute(name)
    class LongAttribute(name: String, val value: Long) : EncodableAttribute(name)
    class IntAttribute(name: String, val value: Int) : EncodableAttribute(name)
    class BoolAttribute(name: String, val value: Boolean) : EncodableAttribute(name)
}
