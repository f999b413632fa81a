/*
 * Wraps a Calendar so day lists can be searched by equality on the wrapped value, matching either
 * another DayKey or a bare Calendar.
 */
package calendar;

import java.util.Calendar;

public final class DayKey {
    public final Calendar calendar;

    public DayKey(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DayKey) {
            return this.calendar.equals(((DayKey) obj).calendar);
        }
        if (obj instanceof Calendar) {
            return this.calendar.equals(obj);
        }
        return super.equals(obj);
    }
}
