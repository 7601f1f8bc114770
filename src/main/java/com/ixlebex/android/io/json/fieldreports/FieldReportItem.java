/*
 * Common read view over report instances and report types: uid, PDF file, form file, urls and
 * weather flag.
 */
package com.ixlebex.android.io.json.fieldreports;

import com.ixlebex.android.domain.model.sync.UrlsJson;

public interface FieldReportItem {
  String uid();

  FieldReportFileJson pdfFileJson();

  FieldReportPgFormJson pgFormFileJson();

  UrlsJson urls();

  boolean hasWeather();
}
