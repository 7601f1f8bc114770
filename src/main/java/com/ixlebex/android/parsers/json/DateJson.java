/*
 * Wraps a date sent as an object whose "$date" key holds a millisecond timestamp. It keeps the raw
 * number beside a Calendar built from it and can give the date as locale-formatted text.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DateJson {

  private static final SimpleDateFormat mFormatter =(SimpleDateFormat) SimpleDateFormat.getDateInstance();

	public DateJson() {
	}

  @JsonProperty("$date")
	public long date;

  /**
   * Only setDate fills this; if date is written directly, getDate still returns null or an older
   * Calendar.
   */
  private Calendar calendar;

  public Calendar getDate() {
    return calendar;
  }

  public void setDate(long date) {
    Calendar cal = GregorianCalendar.getInstance();
    cal.setTimeInMillis(date);

    this.date = date;
    this.calendar = cal;
  }

  public String getFormattedDateString() {

    // A date of 0 counts as absent and gives null; any other value is formatted as milliseconds,
    // date only, in the default locale's style.
    return 0L == date ? null:mFormatter.format(date);
  }
}
