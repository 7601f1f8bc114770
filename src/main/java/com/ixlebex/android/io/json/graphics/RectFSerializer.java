/*
 * Writes a RectF as its four edges [left, top, right, bottom], the layout RectFDeserializer reads,
 * each rounded to two decimals with a period separator. Example: RectF(10, 20, 40, 60) becomes
 * [10.00, 20.00, 40.00, 60.00], where FrameRectSerializer would write [10.00, 20.00, 30.00,
 * 40.00].
 */
package com.ixlebex.android.io.json.graphics;

import android.graphics.RectF;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import static com.ixlebex.android.io.json.graphics.DecimalFormatterConstants.getDecimalFormatterWithUSLocale;

public class RectFSerializer extends StdSerializer<RectF> {

    public RectFSerializer() {
        super(RectF.class);
    }

    @Override
    public void serialize(
            RectF value, JsonGenerator jgen, SerializerProvider provider) throws IOException {

        jgen.writeStartArray(4);
        jgen.writeNumber(getDecimalFormatterWithUSLocale().format(value.left));
        jgen.writeNumber(getDecimalFormatterWithUSLocale().format(value.top));
        jgen.writeNumber(getDecimalFormatterWithUSLocale().format(value.right));
        jgen.writeNumber(getDecimalFormatterWithUSLocale().format(value.bottom));
        jgen.writeEndArray();
    }
}
