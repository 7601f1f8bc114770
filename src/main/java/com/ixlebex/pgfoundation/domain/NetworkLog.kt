/*
 * Defines a base for network log entries that carry a name and a list of typed attributes. The
 * instance attribute helpers forward to the companion's matching overload and pass the subclass's
 * name, so every key built through them gets that name as a prefix. The companion builds the
 * matching EncodableAttribute subtype, and its key always comes from attributeKey.
 */
package com.ixlebex.pgfoundation.domain

abstract class NetworkLog {
    /**
     * The helpers read this on each call and use it as the prefix of every key they build.
     */
    abstract val name: String

    /**
     * The compiler picks the overload from the value's static type, which decides the attribute
     * subtype: an Int argument yields an IntAttribute, not a LongAttribute.
     */
    fun attribute(key: String, value: Boolean): EncodableAttribute = attribute(
        name = name,
        key = key,
        value = value
    )

    fun attribute(key: String, value: Double): EncodableAttribute = attribute(
        name = name,
        key = key,
        value = value
    )

    fun attribute(key: String, value: Int): EncodableAttribute = attribute(
        name = name,
        key = key,
        value = value
    )

    fun attribute(key: String, value: Long): EncodableAttribute = attribute(
        name = name,
        key = key,
        value = value
    )

    fun attribute(key: String, value: String): EncodableAttribute = attribute(
        name = name,
        key = key,
        value = value
    )

    /**
     * Gives the same prefixed key that the helpers above would use, without building an attribute.
     */
    fun attributeKey(key: String) = attributeKey(
        name = name,
        key = key
    )

    /**
     * The attributes that get sent with the network log
     */
    abstract val attributes: List<EncodableAttribute>

    companion object {
        fun attribute(
            name: String,
            key: String,
            value: Boolean
        ) = EncodableAttribute.BoolAttribute(name = attributeKey(name, key), value = value)

        fun attribute(
            name: String,
            key: String,
            value: Double
        ) = EncodableAttribute.DoubleAttribute(name = attributeKey(name, key), value = value)

        fun attribute(
            name: String,
            key: String,
            value: Int
        ) = EncodableAttribute.IntAttribute(name = attributeKey(name, key), value = value)

        fun attribute(
            name: String,
            key: String,
            value: Long
        ) = EncodableAttribute.LongAttribute(name = attributeKey(name, key), value = value)

        fun attribute(
            name: String,
            key: String,
            value: String
        ) = EncodableAttribute.StringAttribute(name = attributeKey(name, key), value = value)

        // Joins the two parts with a single dot and no escaping, so name "request" and key
        // "status" give "request.status". Dots inside the parts are kept as they are, so "a" with
        // "b.c" and "a.b" with "c" both give "a.b.c".
        fun attributeKey(
            name: String,
            key: String
        ) = "$name.$key"
    }
}
