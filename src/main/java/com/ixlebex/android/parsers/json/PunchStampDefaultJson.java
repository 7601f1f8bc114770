/*
 * Holds a default punch stamp and turns it into JSON text and back with a shared Jackson mapper.
 * fromJson reads one value from a Gson JsonReader and writes it back out as text with Gson, then
 * passes that text to Jackson. So Gson only marks out the value, and Jackson does the field
 * mapping.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.ixlebex.android.annotations.Annotation;

import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PunchStampDefaultJson {

  /**
   * One ObjectMapper is shared by every instance, both for reading and for writing.
   */
  private static final ObjectMapper mapper = new ObjectMapper();
  
  /**
   * Starts as generateUUID() and is replaced only when the input carries "uid".
   */
  @JsonProperty("uid")
  public String uid = generateUUID();

  @JsonProperty("stamp")
  public String stamp;

  @JsonProperty("title")
  public String title;

  @JsonProperty(value = "pos")
  public int position;

  public static PunchStampDefaultJson fromJson(final JsonReader reader) throws Exception {
    // Leniency is switched on for the parse, and the finally block restores the earlier setting,
    // so the caller's reader comes back unchanged even when parsing throws.
    final boolean oldLenient = reader.isLenient();
    reader.setLenient(true);

    final String value;
    try {
        final JsonElement root = Streams.parse(reader);
        value = root.toString();
    } finally {
        reader.setLenient(oldLenient);
    }

    // Jackson replaces the default uid only when the text has a "uid" key; parse errors go back to
    // the caller.
    return mapper.readValue(value, PunchStampDefaultJson.class);
  }

  public String toJson() {
    // On a serialization error the stack trace is printed and an empty string is returned instead
    // of throwing.
    String json = "";
      try {
        json = mapper.writeValueAsString(this);
      } catch (JsonProcessingException jsonee) {
        jsonee.printStackTrace();
      }
    return json;
  }

  public static String generateUUID() {
    return String.valueOf(UUID.randomUUID());
  }
}
