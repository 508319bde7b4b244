package org.calsaza.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import org.calsaza.idl.Timestamp;

/**
 * A calendar date that can also be null, the form a date has when it crosses the wire as a
 * Timestamp. Its text form is "yyyy-MM-dd HH:mm:ss", or "NULL" for a null date; the String
 * constructor reads both back.
 */
public class CalendarDate extends GregorianCalendar {

	/**
	 * Day names indexed by DAY_OF_WEEK, 1 (Sunday) to 7; index 0 is unused.
	 */
	public static final String[] dayNames = {
		"", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"
	};

	/**
	 * Month names indexed by MONTH + 1, 1 (January) to 12; index 0 is unused.
	 */
	public static final String[] monthNames = {
		"", "January", "February", "March", "April", "May", "June",
		"July", "August", "September", "October", "November", "December"
	};

	public static final String[] DAY_NAMES = dayNames;

	public static final String[] MONTH_NAMES = monthNames;

	private static final String TEXT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private static final String NULL_TEXT = "NULL";

	/**
	 * True for a null date. Its calendar fields are cleared and carry no meaning.
	 */
	protected boolean isNull = false;

	/**
	 * Set by the pattern constructor when the text does not parse.
	 */
	private boolean invalid = false;

	/**
	 * The current date and time.
	 */
	public CalendarDate() {
		super();
	}

	public CalendarDate(Timestamp timestamp) {
		super();
		if (timestamp.isNull) {
			setNull();
		} else {
			setFields(timestamp.year, timestamp.month, timestamp.day, timestamp.hour,
					timestamp.minute, timestamp.second, timestamp.millisecond);
		}
	}

	public CalendarDate(CalendarDate date) {
		super();
		setTimeInMillis(date.getTimeInMillis());
		this.isNull = date.isNull;
	}

	/**
	 * Reads the form toString writes: "NULL" gives a null date, other text must be
	 * "yyyy-MM-dd HH:mm:ss".
	 * @throws IllegalArgumentException when the text does not parse
	 */
	public CalendarDate(String text) {
		super();
		if (text.equals(NULL_TEXT)) {
			setNull();
			return;
		}
		try {
			setTime(new SimpleDateFormat(TEXT_PATTERN).parse(text));
		} catch (ParseException e) {
			throw new IllegalArgumentException("Not a date of the form " + TEXT_PATTERN + ": " + text, e);
		}
	}

	/**
	 * Reads the text with the given SimpleDateFormat pattern. Text that does not parse leaves the
	 * current date and time and makes isInvalid() true.
	 */
	public CalendarDate(String pattern, String text, boolean lenient) {
		super();
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		dateFormat.setLenient(lenient);
		try {
			setTime(dateFormat.parse(text));
		} catch (ParseException e) {
			this.invalid = true;
		}
	}

	/**
	 * Month runs from 1 to 12.
	 */
	public CalendarDate(short year, short month, short day, short hour, short minute, short second,
			short millisecond) {
		super();
		setFields(year, month, day, hour, minute, second, millisecond);
	}

	public static CalendarDate getInstance() {
		return new CalendarDate();
	}

	public final boolean isInvalid() {
		return this.invalid;
	}

	/**
	 * A null date gives a Timestamp with isNull set and all fields zero.
	 */
	public final Timestamp toTimestamp() {
		if (this.isNull) {
			return new Timestamp();
		}
		return new Timestamp(false,
				(short) get(YEAR),
				(short) (get(MONTH) + 1),
				(short) get(DAY_OF_MONTH),
				(short) get(HOUR_OF_DAY),
				(short) get(MINUTE),
				(short) get(SECOND),
				(short) get(MILLISECOND));
	}

	public final Timestamp getTimestamp() {
		return toTimestamp();
	}

	public final Timestamp toIdl() {
		return toTimestamp();
	}

	public final Timestamp toQueryValue() {
		return toTimestamp();
	}

	/**
	 * The date as "yyyy-MM-dd HH:mm:ss".
	 */
	public final String format() {
		return format(TEXT_PATTERN);
	}

	public final String format(String pattern) {
		return new SimpleDateFormat(pattern).format(getTime());
	}

	/**
	 * The text form: "NULL" for a null date, otherwise "yyyy-MM-dd HH:mm:ss".
	 */
	public final String toDateString() {
		if (this.isNull) {
			return NULL_TEXT;
		}
		return format();
	}

	@Override
	public String toString() {
		return toDateString();
	}

	/**
	 * A new date at 00:00:00.000 of this date's day.
	 */
	public final CalendarDate startOfDay() {
		CalendarDate start = new CalendarDate(this);
		start.set(HOUR_OF_DAY, 0);
		start.set(MINUTE, 0);
		start.set(SECOND, 0);
		start.set(MILLISECOND, 0);
		return start;
	}

	/**
	 * A new date at 23:59:59.999 of this date's day.
	 */
	public final CalendarDate endOfDay() {
		CalendarDate end = new CalendarDate(this);
		end.set(HOUR_OF_DAY, 23);
		end.set(MINUTE, 59);
		end.set(SECOND, 59);
		end.set(MILLISECOND, 999);
		return end;
	}

	/**
	 * Milliseconds from the given date to this one; negative when this one is earlier.
	 */
	public final long millisSince(CalendarDate date) {
		return getTimeInMillis() - date.getTimeInMillis();
	}

	public final long difference(CalendarDate date) {
		return millisSince(date);
	}

	private void setNull() {
		this.isNull = true;
		clear();
	}

	private void setFields(short year, short month, short day, short hour, short minute,
			short second, short millisecond) {
		set(year, month - 1, day, hour, minute, second);
		set(MILLISECOND, millisecond);
	}
}
