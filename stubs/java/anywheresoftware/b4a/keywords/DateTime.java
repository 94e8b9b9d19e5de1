// Stand-in for B4A's DateTime keyword (Core library): formats and reads times in the default time zone.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	public long getNow() {
		return System.currentTimeMillis();
	}

	public void setTimeFormat(String pattern) {
		timeFormat = new SimpleDateFormat(pattern);
	}

	public void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public String Time(long ticks) {
		return timeFormat.format(ticks);
	}

	public String Date(long ticks) {
		return dateFormat.format(ticks);
	}

	private static int get(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	public int GetHour(long ticks) {
		return get(ticks, Calendar.HOUR_OF_DAY);
	}

	public int GetMinute(long ticks) {
		return get(ticks, Calendar.MINUTE);
	}

	public int GetSecond(long ticks) {
		return get(ticks, Calendar.SECOND);
	}
}
