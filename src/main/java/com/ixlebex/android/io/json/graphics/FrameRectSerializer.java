/*
 * Writes a RectF as [left, top, width, height], the layout FrameRectDeserializer reads back, with
 * each value rounded to two decimals. Example: RectF(10, 20, 40, 60) becomes [10.00, 20.00, 30.00,
 * 40.00]. Because of the rounding, a round trip can shift values by up to 0.005.
 */
package com.ixlebex.android.io.json.graphics;

import android.graphics.RectF;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import static com.ixlebex.android.io.json.graphics.DecimalFormatterConstants.getDecimalFormatterWithUSLocale;

public class FrameRectSerializer extends StdSerializer<RectF> {

    public FrameRectSerializer() {
        super(RectF.class);
    }

    @Override
    public void serialize(
            RectF value, JsonGenerator jgen, SerializerProvider provider) throws IOException {

        jgen.writeStartArray(4);
        jgen.writeNumber(getDecimalFormatterWithUSLocale().format(value.left));
        jgen.writeNumber(getDecimalFormatterWithUSLocale().format(value.top));
        jgen.writeNumber(getDecimalFormatterWithUSLocale().format(value.width()));
        jgen.writeNumber(getDecimalFormatterWithUSLocale().format(value.height()));
        jgen.writeEndArray();
    }
}
