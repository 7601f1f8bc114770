package com.ixlebex.android.io.json.graphics;

import android.graphics.PointF;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;

import timber.log.Timber;

/**
 * Reads a JSON array [x, y] into a PointF. It never throws; any problem logs and yields null.
 */
public class ArrayPointDeserializer extends StdDeserializer<PointF> {

    public ArrayPointDeserializer() {
        super(PointF.class);
    }

    @Override
    public PointF deserialize(JsonParser jp, DeserializationContext ctxt) {
        try {
            // A token that is not START_ARRAY returns null after its value is skipped.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                JsonToken arrayStart = jp.nextToken();
                JsonToken currentToken;
                float x, y;
                if (arrayStart == JsonToken.VALUE_NUMBER_FLOAT || arrayStart == JsonToken.VALUE_NUMBER_INT) {
                    x = jp.getFloatValue();
                } else {
                    throw new InvalidFormatException(jp, "Non-float, non-int where PointF.x expected", arrayStart, Float.class);
                }

                currentToken = jp.nextToken();
                if (currentToken == JsonToken.VALUE_NUMBER_FLOAT || currentToken == JsonToken.VALUE_NUMBER_INT) {
                    y = jp.getFloatValue();
                } else {
                    throw new InvalidFormatException(jp, "Non-float, non-int where PointF.y expected", currentToken, Float.class);
                }

                // Extra elements are logged and skipped up to END_ARRAY, so the parser is left on
                // the array's closing token.
                JsonToken expectedEndArray = jp.nextToken();
                if (expectedEndArray != JsonToken.END_ARRAY) {
                    Timber.w(new JsonParseException(jp, "ArrayPoint json deserialized with more than two fields."));
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // skip the remaining fields
                    }
                }

                return new PointF(x, y);
            }
            jp.skipChildren();
        } catch (Exception e) {
            // Format errors thrown above and parser errors both end up here and give a null point.
            Timber.e(e);
        }
        return null;
    }
}
