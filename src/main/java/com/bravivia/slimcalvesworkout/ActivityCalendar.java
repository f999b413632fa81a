/*
 * Shows a calendar screen with the workout details of one date. onCreate reads every date in
 * tbl_history into historyDates, then shows today's date through showDateDetails. When a date is
 * in that list, showDateDetails queries tbl_history again for its duration. Each query opens the
 * writable database through the shared DatabaseManager, stores it in its database field and closes
 * it before returning. onCreate also scales integer spacing resources to the screen height,
 * applies them as margins and starts a slide animation on the root layout.
 */
package com.bravivia.slimcalvesworkout;

import calendar.CalendarListener;

import data.DatabaseManager;

import events.BackPressedCallback;
import events.AppConstants;
import app.ui.events.CalendarItemClickListener;
import app.ui.events.CalendarPreDrawListener;
import app.ui.events.DayClickListener;
import events.SimpleAnimationListener;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bravivia.slimcalvesworkout.Views.CalendarView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ActivityCalendar
   extends AppCompatActivity
   implements CalendarListener
{
   public static final int defaultMode = 0;
   public DatabaseManager databaseHelper;
   public AppCompatTextView dateText;
   public AppCompatTextView statusText;
   public AppCompatTextView durationText;
   public CalendarView calendarView;
   public ConstraintLayout rootLayout;
   /**
    * Holds the date strings read from tbl_history in onCreate. showDateDetails checks membership
    * here before querying, and a null list sends every date to the no-workout branch.
    */
   public ArrayList historyDates;
   public boolean listReady;
   public Animation animation;
   public boolean firstResume;
   public Toolbar toolbar;
   public AppCompatTextView dayLabel1, dayLabel2, dayLabel3, subtitleText;
   public ImageView iconLeft, iconMiddle, iconRight;
   public CardView calendarCard;
   public View panelOne, panelTwo, panelThree;

   public ActivityCalendar() {
      super();
      this.listReady = false;
      this.firstResume = true;
   }

   /**
    * Shows text as the selected date. When text equals a stored history date, the duration of the
    * matching row, in milliseconds, is shown as minutes and seconds, and statusText shows
    * history_done. Otherwise both statusText and durationText show no_workout.
    */
   public final void showDateDetails(final String text) {
      this.dateText.setText(text);
      TextView view;
      int int1;
      if (this.historyDates != null && this.historyDates.contains(text)) {
         // The writable database is kept in the shared databaseHelper.database field and closed
         // after the cursor is closed.
         final SQLiteDatabase writableDatabase = databaseHelper.helper.getWritableDatabase();
         databaseHelper.database = writableDatabase;
         final Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM tbl_history WHERE date=?", new String[]{text});
         int length = 0;
         // Each row overwrites length, so when one date has several rows the last row read wins,
         // and the date and id reads are discarded. With no rows, length stays 0 and the display
         // is "00:00".
         if (rawQuery.getCount() != 0 && rawQuery.moveToFirst()) {
            do {
               rawQuery.getString(rawQuery.getColumnIndex("date"));
               length = rawQuery.getInt(rawQuery.getColumnIndex("duration"));
               rawQuery.getInt(rawQuery.getColumnIndex("id"));
            } while (rawQuery.moveToNext());
         }
         rawQuery.close();
         if (databaseHelper.database != null) {
            databaseHelper.database.close();
         }
         // Example: 95000 ms gives 1 whole minute and 95 % 60 = 35 seconds, shown as "01:35".
         // Minutes above 99 widen past two digits.
         this.durationText.setText(String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(length), TimeUnit.MILLISECONDS.toSeconds(length) % 60L));
         view = this.statusText;
         int1 = R.string.history_done;
      }
      else {
         int1 = R.string.no_workout;
         this.statusText.setText(this.getResources().getString(R.string.no_workout));
         view = this.durationText;
      }
      // view and int1 are chosen in the branches above, so this one call sets statusText in the
      // history case and durationText in the no-workout case.
      view.setText(this.getResources().getString(int1));
   }

   @Override
   public final void onCreate(final Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_calendar);
      // The screen stays on while this activity is shown.
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      this.databaseHelper = DatabaseManager.getInstance(this.getApplicationContext());
      this.statusText = this.findViewById(R.id.tv_cal_status);
      this.dateText = this.findViewById(R.id.tv_cal_date);
      this.durationText = this.findViewById(R.id.tv_cal_duration);
      this.calendarView = this.findViewById(R.id.calendar_view);
      this.toolbar = this.findViewById(R.id.tb_calendar);

      dayLabel1 = this.findViewById(R.id.tv_cal_label1);
      dayLabel2 = this.findViewById(R.id.tv_cal_label2);
      dayLabel3 = this.findViewById(R.id.tv_cal_label3);

      iconLeft = this.findViewById(R.id.iv_cal_left);
      iconMiddle = this.findViewById(R.id.iv_cal_middle);
      iconRight = this.findViewById(R.id.iv_cal_right);

      calendarCard = this.findViewById(R.id.cv_calendar_card);
      panelOne = this.findViewById(R.id.v_cal_panel1);
      panelTwo = this.findViewById(R.id.v_cal_panel2);
      panelThree = this.findViewById(R.id.v_cal_panel3);

      subtitleText = this.findViewById(R.id.tv_cal_subtitle);

      // The toolbar becomes the action bar, and requireNonNull throws if no support action bar
      // results, before the up arrow is enabled.
      this.setSupportActionBar(this.toolbar);
      final ActionBar actionBar = this.getSupportActionBar();
      Objects.requireNonNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      this.toolbar.setNavigationOnClickListener(new DayClickListener(this, 0));
      final String title = this.getResources().getString(R.string.calendar_title);
      this.setTitle(title);
      this.rootLayout = this.findViewById(R.id.cl_calendar_root);
      final ConstraintLayout constraintLayout = this.findViewById(R.id.cl_calendar_details);

      Glide.with(this).load(R.drawable.ic_cal_left).into(iconLeft);
      Glide.with(this).load(R.drawable.ic_cal_middle).into(iconMiddle);
      Glide.with(this).load(R.drawable.ic_cal_right).into(iconRight);

      // screenHeightDp times densityDpi / 160 converts the screen height from dp to pixels: 800 dp
      // at 480 dpi gives 800 * 3 = 2400.
      float dpi = this.getResources().getConfiguration().screenHeightDp;
      float density = this.getResources().getDisplayMetrics().densityDpi;
      float realPpi = density / 160 * dpi;

      // rawTopMargin goes to dayLabel1, rawLeftMargin to dayLabel2 and rawRightMargin to
      // dayLabel3. rawBottomMargin goes to the three icons and rawCardHeight to the three detail
      // texts.
      int rawTopMargin = this.getResources().getInteger(R.integer.cal_label1_margin);
      int rawLeftMargin = this.getResources().getInteger(R.integer.cal_label2_margin);
      int rawRightMargin = this.getResources().getInteger(R.integer.cal_label3_margin);
      int rawBottomMargin = this.getResources().getInteger(R.integer.cal_icon_margin);
      int rawCardHeight = this.getResources().getInteger(R.integer.cal_text_margin);

      // Example: a raw value of 20 on a 2400-pixel height gives 20 / 830 * 2400 ≈ 57.8, which is
      // truncated to 57 when cast to int below.
      int HEIGHT = 830;

      // Scale the configured spacings relative to a reference height of 830
      float topMargin = (float) rawTopMargin / HEIGHT * realPpi;
      float leftMargin = (float) rawLeftMargin / HEIGHT * realPpi;
      float rightMargin = (float) rawRightMargin / HEIGHT * realPpi;
      float bottomMargin = (float) rawBottomMargin / HEIGHT * realPpi;
      float cardHeight = (float) rawCardHeight / HEIGHT * realPpi;

      // historyDates starts empty and is replaced by the filled list after the query, so it is
      // never null once onCreate passes this point.
      this.historyDates = new ArrayList();
      final SQLiteDatabase writableDatabase = databaseHelper.helper.getWritableDatabase();
      databaseHelper.database = writableDatabase;
      // Only the date column of each row is kept. A date logged twice appears twice in the list,
      // which the contains check in showDateDetails tolerates.
      final Cursor rawQuery = writableDatabase.rawQuery("SELECT * FROM tbl_history", null);
      final ArrayList<String> list = new ArrayList<String>();
      if (rawQuery.getCount() != 0 && rawQuery.moveToFirst()) {
         do {
            list.add(rawQuery.getString(rawQuery.getColumnIndex("date")));
         } while (rawQuery.moveToNext());
      }
      rawQuery.close();
      if (databaseHelper.database != null) {
         databaseHelper.database.close();
      }
      this.historyDates = list;
      this.animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in_top);
      final Calendar instance = Calendar.getInstance();
      // This call must follow the history load, because showDateDetails looks up today's formatted
      // date in historyDates, and before the load that list is empty.
      this.showDateDetails(AppConstants.dateFormat.format(instance.getTime()));

      // Each cast throws ClassCastException unless the view's layout params are ConstraintLayout.LayoutParams.
      // setMargins sets only top and bottom here and resets left and right to 0.
      ViewGroup.MarginLayoutParams p1 = (ConstraintLayout.LayoutParams) dayLabel1.getLayoutParams();
      p1.setMargins(0, (int) topMargin, 0, (int) topMargin);
      dayLabel1.setLayoutParams(p1);

      ViewGroup.MarginLayoutParams p2 = (ConstraintLayout.LayoutParams) dayLabel2.getLayoutParams();
      p2.setMargins(0, (int) leftMargin, 0, (int) leftMargin);
      dayLabel2.setLayoutParams(p2);

      ViewGroup.MarginLayoutParams p3 = (ConstraintLayout.LayoutParams) dayLabel3.getLayoutParams();
      p3.setMargins(0, (int) rightMargin, 0, (int) rightMargin);
      dayLabel3.setLayoutParams(p3);

      ViewGroup.MarginLayoutParams p4 = (ConstraintLayout.LayoutParams) iconLeft.getLayoutParams();
      p4.setMargins(0, (int) bottomMargin, 0, (int) bottomMargin);
      iconLeft.setLayoutParams(p4);

      ViewGroup.MarginLayoutParams p5 = (ConstraintLayout.LayoutParams) iconMiddle.getLayoutParams();
      p5.setMargins(0, (int) bottomMargin, 0, (int) bottomMargin);
      iconMiddle.setLayoutParams(p5);

      // iconMiddle alone also gets padding equal to bottomMargin on all four sides, which insets
      // its image within its bounds.
      iconMiddle.setPadding(
         (int) bottomMargin,
         (int) bottomMargin,
         (int) bottomMargin,
         (int) bottomMargin
      );

      ViewGroup.MarginLayoutParams p6 = (ConstraintLayout.LayoutParams) iconRight.getLayoutParams();
      p6.setMargins(0,(int) bottomMargin,0, (int) bottomMargin);
      iconRight.setLayoutParams(p6);

      ViewGroup.MarginLayoutParams p7 = (ConstraintLayout.LayoutParams) dateText.getLayoutParams();
      p7.setMargins(0, (int) cardHeight, 0, (int) cardHeight);
      dateText.setLayoutParams(p7);

      ViewGroup.MarginLayoutParams p8 = (ConstraintLayout.LayoutParams) statusText.getLayoutParams();
      p8.setMargins(0, (int) cardHeight, 0, (int) cardHeight);
      statusText.setLayoutParams(p8);

      ViewGroup.MarginLayoutParams p9 = (ConstraintLayout.LayoutParams) durationText.getLayoutParams();
      p9.setMargins(0, (int) cardHeight, 0, (int) cardHeight);
      durationText.setLayoutParams(p9);

      this.rootLayout.getViewTreeObserver().addOnPreDrawListener(new CalendarPreDrawListener(this));

      // The root is measured with no size limits.
      this.rootLayout.measure(
         View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
         View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      );

      // The animation loaded from slide_in_top plays on the root each time onCreate runs.
      this.animation.setAnimationListener(new SimpleAnimationListener());
      this.rootLayout.startAnimation(this.animation);
      // This activity is passed as the calendar's CalendarListener. Day clicks go to a separate
      // CalendarItemClickListener that is given no reference to the activity.
      this.calendarView.setListeners(this);
      this.calendarView.setOnDayClickListener(new CalendarItemClickListener());

      final BackPressedCallback onBackCallback = new BackPressedCallback(this, 0);
      // The callback is registered with this activity as its lifecycle owner, so it is removed
      // when the activity is destroyed.
      this.getOnBackPressedDispatcher().addCallback(this, onBackCallback);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // firstResume is set back to true on every resume, the same value the constructor gives it.
      this.firstResume = true;
   }
}
