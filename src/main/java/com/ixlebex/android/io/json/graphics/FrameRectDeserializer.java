/*
 * Reads a JSON array [left, top, width, height] into a RectF, turning width and height into right
 * and bottom edges. Malformed input is logged as a warning and yields null instead of throwing.
 */
package com.ixlebex.android.io.json.graphics;

import android.graphics.RectF;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FrameRectDeserializer extends StdDeserializer<RectF> {

    public FrameRectDeserializer() {
        super(RectF.class);
    }

    @Override
    public RectF deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            List<Float> floats = new ArrayList<>();
            JsonToken currentToken;
            // Consumes every element through END_ARRAY so the parser ends on the array's closing
            // token, as Jackson expects when a deserializer returns.
            while (true) {
                currentToken = jp.nextToken();
                if (currentToken == JsonToken.END_ARRAY) {
                    break;
                }
                floats.add(jp.getFloatValue());
            }

            if (floats.size() > 4) {
                Timber.w(new JsonParseException(jp, "FrameRect json deserialized with more than four points."));
            }

            // Values beyond the fourth are ignored. Example: [10, 20, 30, 40] gives RectF(10, 20,
            // 40, 60).
            if (floats.size() >= 4) {
                float left = floats.get(0);
                float top = floats.get(1);
                float width = floats.get(2);
                float height = floats.get(3);
                return new RectF(left, top, left + width, top + height);
            } else {
                Timber.w(new JsonParseException(jp, "Cannot Deserialize frame RectF with fewer than four points"));
            }
        } else{
            Timber.w(new JsonParseException(jp, "Cannot Deserialize non-array field to frame RectF"));
            // Skips any object or array under the current token so parsing resumes after this
            // field, which then reads as null.
            jp.skipChildren();
        }

        return null;
    }
}
