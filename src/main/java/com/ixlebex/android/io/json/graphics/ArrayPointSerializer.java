/*
 * Writes a PointF as a two-element JSON array [x, y]. Each coordinate is rounded to two decimals
 * with a period separator, the same form FrameRectSerializer and RectFSerializer use.
 */
package com.ixlebex.android.io.json.graphics;

import android.graphics.PointF;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import static com.ixlebex.android.io.json.graphics.DecimalFormatterConstants.getDecimalFormatterWithUSLocale;

public class ArrayPointSerializer extends StdSerializer<PointF> {

    public ArrayPointSerializer() {
        super(PointF.class);
    }

    @Override
    public void serialize(
            PointF value, JsonGenerator jgen, SerializerProvider provider) throws IOException {

        jgen.writeStartArray(2);
        // writeNumber with a String emits the text unquoted as a number, so x = 3.14159f becomes
        // 3.14.
        jgen.writeNumber(getDecimalFormatterWithUSLocale().format(value.x));
        jgen.writeNumber(getDecimalFormatterWithUSLocale().format(value.y));
        jgen.writeEndArray();
    }
}
