package com.ixlebex.android.sqlitesynonyms;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Read in a JSON dictionary file (synonym maps), sending each parsed term and its synonyms to a
 * consumer.
 */
public class DictionaryJsonReader {

  private final InputStream is;

  /**
   * Consume parsed term-and-synonym pairs from a dictionary file.
   */
  @FunctionalInterface
  public interface ParsedTermConsumer {
    void consumeTerm(String term, List<String> synonyms);
  }

  public DictionaryJsonReader(InputStream is) {
    this.is = is;
  }

  /**
   * Read through dictionary input stream, sending parsed term-and-synonyms pairs to a consumer.
   */
  public void loadSynonymsJson(ParsedTermConsumer consumer) throws IOException {
    // Closing the parser also closes the input stream under Jackson's default settings, so the
    // stream can only be read once.
    try (JsonParser parser = new JsonFactory().createParser(is)) {
      // fast-forward to the first term and start processing each term at a time
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        // Skips the opening brace of the top-level map; the outer loop stops at the first closing
        // brace.
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
          continue;
        }

        // The field name is the term; it is lowercased to match the lowercased synonyms.
        String term = parser.getCurrentName().toLowerCase(Locale.ROOT);

        // parse synonyms for the current term
        List<String> synonyms = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
            continue;
          }

          String currToken = parser.getText().toLowerCase(Locale.ROOT);
          // Empty strings are dropped, so an array of only empty strings yields no synonyms.
          if (!TextUtils.isEmpty(currToken)) {
            synonyms.add(currToken.toLowerCase());
          }
        }

        // consume the term and synonyms
        if (!TextUtils.isEmpty(term) && !synonyms.isEmpty()) {
          consumer.consumeTerm(term, synonyms);
        }
      }
    }
  }
}
