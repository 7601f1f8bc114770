/*
 * Writes a values segment as its bare alias-or-uid map, with no wrapping field name, and each row
 * is written by ValuesRowJson's own serializer. A null map is written as JSON null.
 */
package com.ixlebex.android.io.json.fieldreports.pgf;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public class ValuesSegmentJsonSerializer extends StdSerializer<ValuesSegmentJson> {

    public ValuesSegmentJsonSerializer() {
        super(ValuesSegmentJson.class);
    }

    @Override
    public void serialize(ValuesSegmentJson value,
                          JsonGenerator gen,
                          SerializerProvider provider) throws IOException {
        gen.writeObject(value.getSchemaAliasOrUidToValueRows());
    }
}
