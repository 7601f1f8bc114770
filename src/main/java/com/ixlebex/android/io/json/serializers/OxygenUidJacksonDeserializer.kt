/*
 * Reads a JSON value into an OxygenUid by passing the parser's string form to its constructor.
 */
package com.ixlebex.android.io.json.serializers

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.ixlebex.pgfoundation.OxygenUid

class OxygenUidJacksonDeserializer : StdDeserializer<OxygenUid>(OxygenUid::class.java) {
    /**
     * The inferred return type is nullable, so a null or object token yields null.
     */
    override fun deserialize(parser: JsonParser, ctxt: DeserializationContext) =
        parser.valueAsString?.let(::OxygenUid)
}
