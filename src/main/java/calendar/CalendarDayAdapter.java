/*
 * Renders each cell of a one-month calendar grid from a list of Dates supplied by
 * CalendarPagerAdapter. getView picks one style per day in a fixed precedence: days outside the
 * page's month, then selected days, disabled days, today, and ordinary days. Each style takes a
 * color from CalendarSettings, where zero means unset. Selection is read from the owning pager
 * adapter's settings, so every page shares one selected-day list.
 */
package calendar;

import conditions.EventFilter;

import app.ui.events.DayClickListener;

import predicates.DayPredicate;

import graphics.BlendModeKind;
import graphics.BlendModeMapper;
import graphics.ColorFilterFactory;

import optional.Optional;
import sequences.ListSequence;
import iterators.FilteredIterator;
import util.ErrorUtils;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.e;
import com.bumptech.glide.f_2;
import com.bravivia.slimcalvesworkout.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Objects;

public final class CalendarDayAdapter extends ArrayAdapter<Date> {
    public final LayoutInflater inflater;
    /**
     * Current moment truncated to midnight; a cell is styled as today only when its Calendar
     * equals this, which needs the cell's Date to be at midnight too.
     */
    public final Calendar today;
    public final CalendarSettings settings;
    /**
     * Zero-based Calendar.MONTH of the page; cells whose month differs are overflow days from the
     * neighbouring months.
     */
    public final int selectedMonth;
    public final CalendarPagerAdapter owner;

    public CalendarDayAdapter(CalendarPagerAdapter owner, Context ctx, CalendarSettings settings, ArrayList<Date> days, int selectedMonth) {
        super(ctx, settings.dayLayout, days);
        this.today = Calendar.getInstance();
        if (today != null) {
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so today keeps only
            // its date.
            today.set(11, 0);
            today.set(12, 0);
            today.set(13, 0);
            today.set(14, 0);
        }
        this.owner = owner;
        this.settings = settings;
        // A negative month falls back to December
        this.selectedMonth = selectedMonth < 0 ? 11 : selectedMonth;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View itemView;
        CalendarSettings settings = this.settings;
        // Reuses the view handed back by the grid and inflates settings.dayLayout only when none
        // is given.
        if (view == null) {
            itemView = this.inflater.inflate(settings.dayLayout, parent, false);
        } else {
            itemView = view;
        }
        TextView textView = (TextView) itemView.findViewById(R.id.day_number);
        // The icon view may be absent from the layout, so it is null-checked below, while the
        // number view is used directly.
        ImageView imageView = (ImageView) itemView.findViewById(R.id.day_type_icon);
        Calendar calendar = new GregorianCalendar();
        Object item = getItem(position);
        Objects.requireNonNull(item);
        calendar.setTime((Date) item);
        Optional absent = Optional.EMPTY;
        if (imageView != null) {
            ArrayList eventDays = settings.eventDays;
            // With no event list or with events disabled the icon is hidden, which also hides an
            // icon left on a recycled view.
            if (eventDays == null || !settings.eventsEnabled) {
                imageView.setVisibility(View.GONE);
            } else {
                try {
                    // Takes the first entry accepted by EventFilter(12) and hands a match to
                    // ErrorUtils.fail; any exception in this block is logged, so the cell is still
                    // drawn.
                    Iterator eventIterator = new FilteredIterator(new ListSequence(eventDays), new EventFilter(12));
                    Optional firstEvent = eventIterator.hasNext() ? new Optional(eventIterator.next()) : absent;
                    Object eventDay = firstEvent.value;
                    if (eventDay != null) {
                        ErrorUtils.fail(eventDay);
                        throw null;
                    }
                } catch (Exception e) {
                    Log.e("CalendarDayAdapter", "Error processing event day: " + e.getMessage(), e);
                }
            }
        }
        // Field 2 is Calendar.MONTH; only days of the page's own month can get the selected,
        // disabled, today or normal style.
        boolean inSelectedMonth = calendar.get(2) == this.selectedMonth;
        settings.getClass();
        if (!inSelectedMonth) {
            int otherMonthColor = settings.otherMonthDayColor;
            if (otherMonthColor == 0) {
                otherMonthColor = f_2.f(settings.context, R.color.cards_color);
            }
            e.J(textView, otherMonthColor, 0, R.drawable.circle);
        } else {
            int selectionType = settings.selectionType;
            Context ctx = settings.context;
            // ArrayList.contains calls equals on the new DayKey, and DayKey.equals matches list
            // entries that are DayKeys or bare Calendars with an equal Calendar.
            if (selectionType != 0 && calendar.get(2) == this.selectedMonth && this.owner.settings.selectedDays.contains(new DayKey(calendar))) {
                ArrayList selectedDays = this.owner.settings.selectedDays;
                Iterator selectedIterator = new FilteredIterator(new ListSequence(selectedDays), new DayPredicate(calendar, 2));
                Optional selectedMatch = selectedIterator.hasNext() ? new Optional(selectedIterator.next()) : absent;
                DayKey day = (DayKey) selectedMatch.value;
                int labelColor = settings.selectedLabelColor;
                e.J(textView, labelColor != 0 ? labelColor : f_2.f(ctx, android.R.color.white), 0, R.drawable.day_event_bg);
                Drawable background = textView.getBackground();
                if (background != null) {
                    int selectionColor = settings.selectionColor;
                    if (selectionColor == 0) {
                        selectionColor = f_2.f(ctx, R.color.marker_color);
                    }
                    ColorFilter filter = null;
                    // The background is tinted with SRC_ATOP, through the platform blend-mode path
                    // on Android Q and later and a PorterDuffColorFilter before that; a null
                    // filter clears any tint.
                    BlendModeKind blendMode = BlendModeKind.SRC_ATOP;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Object platformMode = BlendModeMapper.toPlatformMode(blendMode);
                        if (platformMode != null) {
                            filter = ColorFilterFactory.create(selectionColor, platformMode);
                        }
                    } else {
                        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                        if (mode != null) {
                            filter = new PorterDuffColorFilter(selectionColor, mode);
                        }
                    }
                    background.setColorFilter(filter);
                }
            } else if (settings.disabledDays.contains(calendar)) {
                // This branch is tested only after selection, so a day that is both selected and
                // disabled keeps the selected style.
                int disabledColor = settings.disabledDayColor;
                if (disabledColor == 0) {
                    disabledColor = f_2.f(ctx, R.color.cards_color);
                }
                e.J(textView, disabledColor, 0, R.drawable.circle);
            } else if (this.today.equals(calendar)) {
                // Reached only for unselected, enabled days; a today that is also selected or
                // disabled shows that style instead.
                int todayColor = settings.todayLabelColor;
                if (todayColor == 0) {
                    todayColor = f_2.f(ctx, R.color.today_row);
                }
                e.J(textView, todayColor, 1, R.drawable.day_event_bg);
            } else {
                int dayColor = settings.dayLabelColor;
                if (dayColor == 0) {
                    dayColor = f_2.f(ctx, R.color.month_day_color);
                }
                e.J(textView, dayColor, 0, R.drawable.circle);
            }
        }
        // Field 5 is DAY_OF_MONTH, so the cell for the 7th shows "7".
        textView.setText(String.valueOf(calendar.get(5)));
        // A new listener is set on every bind so that a recycled view reports its new date, not
        // the old one.
        itemView.setOnClickListener(new DayClickListener(calendar, 1));
        return itemView;
    }
}
