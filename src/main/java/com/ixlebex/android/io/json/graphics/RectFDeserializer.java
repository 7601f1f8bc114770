/*
 * Reads a JSON array [left, top, right, bottom] straight into a RectF's edges, unlike
 * FrameRectDeserializer, which takes width and height. Bad input is logged as an error and yields
 * null. Any JsonParseException raised while reading is caught and logged too, so only other
 * IOExceptions propagate.
 */
package com.ixlebex.android.io.json.graphics;

import android.graphics.RectF;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RectFDeserializer extends JsonDeserializer<RectF> {

    @Override
    public RectF deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        try {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Float> floats = new ArrayList<>();
                JsonToken currentToken;
                // Reads through END_ARRAY so the parser is left on the array's closing token.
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

                if (floats.size() >= 4) {
                    // Only the first four values count: [10, 20, 40, 60] gives RectF(10, 20, 40,
                    // 60).
                    return new RectF(floats.get(0), floats.get(1), floats.get(2), floats.get(3));
                } else {
                    Timber.e(new ParseException("Cannot Deserialize frame RectF with fewer than four points", jp.getTextOffset()));
                }
            } else{
                // The ParseException carries the parser's current text offset so the log points at
                // the offending field.
                Timber.e(new ParseException("Cannot Deserialize non-array field to frame RectF", jp.getTextOffset()));
                jp.skipChildren();
            }
        } catch (JsonParseException e) {
            Timber.e(e);
        }

        return null;
    }
}
