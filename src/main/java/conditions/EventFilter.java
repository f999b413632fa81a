package conditions;

import splash.SplashHandler;

import java.util.function.Predicate;

public final class EventFilter implements SplashHandler.KeepOnScreenCondition, Predicate {
    // Mode 6: the splash keep-on-screen condition. Mode 12: the calendar's event-day filter.
    public EventFilter(int mode) {
    }

    // Mode 6: the splash screen is never held.
    @Override
    public boolean shouldKeepOnScreen() {
        return false;
    }

    // Mode 12 captures no day, so no event day matches.
    @Override
    public boolean test(Object eventDay) {
        return false;
    }
}
