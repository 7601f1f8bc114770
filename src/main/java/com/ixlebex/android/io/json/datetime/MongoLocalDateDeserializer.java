/*
 * Turns a JSON date value into a LocalDate by reading it as DateJson through the shared mapper and
 * passing its millis to LocalDateUtils.fromUtcMillis. Any failure is logged and gives null,
 * including a null DateJson, whose getTimeInMillis call throws inside the try.
 */
package com.ixlebex.android.io.json.datetime;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.ixlebex.android.domain.helpers.LocalDateUtils;
import com.ixlebex.android.io.json.JsonHelper;

import java.time.LocalDate;

import timber.log.Timber;

public class MongoLocalDateDeserializer extends JsonDeserializer<LocalDate> {

  @Override
  public LocalDate deserialize(JsonParser p, DeserializationContext ctxt) {
    try {
      return LocalDateUtils.fromUtcMillis(JsonHelper.getMapper().readValue(p, DateJson.class).getTimeInMillis());
    } catch (Exception e) {
      Timber.e(e);
    }
    return null;
  }
}
