/*
 * Turns a JSON value into a GGLocationUid by passing the parser's string form to its constructor.
 */
package com.ixlebex.android.io.json.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.ixlebex.pgfoundation.GGLocationUid

class GGLocationUidJacksonDeserializer : StdDeserializer<GGLocationUid>(GGLocationUid::class.java) {
    /**
     * A JSON null or a non-scalar token such as an object gives null instead of a GGLocationUid.
     */
    override fun deserialize(parser: JsonParser, ctxt: DeserializationContext): GGLocationUid? =
        parser.valueAsString?.let(::GGLocationUid)
}
