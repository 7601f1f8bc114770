/*
 * Holds a timestamp as epoch milliseconds and lets Jackson build it from a "$date" property, a
 * bare number or a date string. Strings are parsed first as ISO 8601, then with a zone-less
 * pattern read as UTC. An empty string or two failed parses gives null. The value can be read back
 * as a Calendar, as millis or as a date-only string in the default locale. Equality, hashing and
 * ordering use only the millisecond value.
 */
package com.ixlebex.android.io.json.datetime;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.util.ISO8601DateFormat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated
public class DateJson implements Comparable<DateJson> {

	@JsonProperty("$date")
	public long date;

	/**
	 * Built once per instance from the default locale's date-only style and used only by
	 * getFormattedDateString.
	 */
	private final SimpleDateFormat displayFormatter = (SimpleDateFormat) DateFormat.getDateInstance();

	public DateJson(){
		// no-arg constructor required for Jackson
	}

	@JsonCreator
	public DateJson(long time){
		this.date = time;
	}

	public DateJson(Calendar calendar){
		this.date = calendar.getTimeInMillis();
	}

	@JsonCreator
	public static DateJson fromString(String backendDateString) {
		if (!TextUtils.isEmpty(backendDateString)) {
			try {
				// If this parse throws, the same string is retried with the pattern
				// yyyy-MM-dd'T'HH:mm:ss read in UTC, and that failure is logged and gives null.
				return new DateJson(backendFormatter().parse(backendDateString).getTime());
			} catch (Exception e) {
				Timber.w("Failed parsing date from string. Trying with BACKEND_NO_TIMEZONE_FORMATTER");
				try {
					return new DateJson(backendNoTimezoneDeserializationFormatter().parse(backendDateString).getTime());
				} catch (Exception innerException) {
					Timber.e(innerException);
					return null;
				}
			}
		} else {
			return null;
		}
	}

	public Calendar getDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		return calendar;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getFormattedDateString(){
		// Zero, which the no-arg constructor also leaves, counts as unset and gives null, so
		// toString can return null too.
		if(0 == date) return null;

		return displayFormatter.format(date);
	}

	public Long getTimeInMillis(){
		return date;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DateJson && ((DateJson) o).date == this.date;
	}

	@Override
	public int hashCode() {
		// Folds the high and low 32 bits together, as Long.hashCode does, so equal dates hash
		// equally.
		return (int) (date ^ (date >>> 32));
	}

	@Override
	public int compareTo(DateJson date) {
		return Long.compare(this.date, date.date);
	}

	@Override
	public String toString() {
		return getFormattedDateString();
	}

	private static ISO8601DateFormat backendFormatter() {
		// A new formatter per call, so no parse shares formatter state with another.
		return new ISO8601DateFormat();
	}

	private static SimpleDateFormat backendNoTimezoneDeserializationFormatter() {
		final SimpleDateFormat BACKEND_NO_TIMEZONE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		BACKEND_NO_TIMEZONE_FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
		return BACKEND_NO_TIMEZONE_FORMATTER;
	}
}
