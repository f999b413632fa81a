package predicates;

import calendar.DayKey;

import java.util.Calendar;
import java.util.function.Predicate;

public final class DayPredicate implements Predicate {
    public final Calendar day;

    // Mode 2 (the only one used) matches the DayKey of this day.
    public DayPredicate(Calendar day, int mode) {
        this.day = day;
    }

    @Override
    public boolean test(Object o) {
        return ((DayKey) o).calendar.equals(day);
    }
}
