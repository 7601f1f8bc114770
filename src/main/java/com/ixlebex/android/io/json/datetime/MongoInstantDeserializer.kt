/*
 * Reads an Instant from an object of the form {"$date": millis}, the shape MongoInstantSerializer
 * writes.
 */
package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.time.Instant

class MongoInstantDeserializer : StdDeserializer<Instant>(Instant::class.java) {
    override fun deserialize(jp: JsonParser, jc: DeserializationContext?): Instant {
        val node = jp.codec.readTree<TreeNode>(jp) as JsonNode
        // asLong also accepts a numeric string here, so "1500" and 1500 both give 1.5 seconds past
        // the epoch.
        val millis = node["\$date"].asLong()
        return Instant.ofEpochMilli(millis)
    }
}
