package com.bravivia.slimcalvesworkout;

import data.DatabaseManager;

import events.BackPressedHandler;
import events.Constants;
import events.DialogClickListener;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.b_2;

import g.j_2;

import java.util.ArrayList;

import models.Exercise;

import w4.m_2;
import w4.s_2;

/**
 * Shows exercises one at a time, with previous, next and close buttons.
 */
public class ActivityDialog extends j_2 {
   public static final int defaultMode = 0;
   public int seedpodIndex = 0;
   public DatabaseManager databaseHelper;
   public TextView titleView, descriptionView, pageIndicator;
   public ArrayList items;
   public ImageView imageView, closeButton, previousButton, nextButton;

   /**
    * n must be between 0 and items.size() - 1, or get throws IndexOutOfBoundsException. The page
    * indicator is 1-based: n = 0 out of 12 items shows 1 and 12.
    */
   public final void showItem(final int n) {
      this.titleView.setText(((Exercise)this.items.get(n)).name);
      this.descriptionView.setText(((Exercise)this.items.get(n)).description);
      final s_2 request = m_2.a(this.imageView);
      request.e = 2131230900;
      request.c = 2;
      // The image address is IMAGE_BASE_URL followed directly by the exercise's imagePath.
      request.c(Constants.IMAGE_BASE_URL + ((Exercise)this.items.get(n)).imagePath);
      this.pageIndicator.setText(this.getString(2131820676, Integer.valueOf(n + 1), Integer.valueOf(this.items.size())));
   }

   @Override
   public final void onCreate(final Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131492894);
      this.getWindow().addFlags(128);
      // Defaults to 0 when the "seedpods" extra is absent. The value is not range-checked before
      // showItem.
      this.seedpodIndex = this.getIntent().getIntExtra("seedpods", 0);
      this.databaseHelper = DatabaseManager.getInstance(this.getApplicationContext());
      this.items = new ArrayList();
      this.items = this.databaseHelper.getExercises();
      this.previousButton = (ImageView)this.findViewById(2131296379);
      this.imageView = (ImageView)this.findViewById(2131296579);
      this.closeButton = (ImageView)this.findViewById(2131296464);
      this.nextButton = (ImageView)this.findViewById(2131296462);
      this.titleView = (TextView)this.findViewById(2131296934);
      (this.descriptionView = (TextView)this.findViewById(2131296930)).setMovementMethod(new ScrollingMovementMethod());
      this.pageIndicator = (TextView)this.findViewById(2131296467);
      this.previousButton.setOnClickListener(new DialogClickListener(this, 0));
      this.nextButton.setOnClickListener(new DialogClickListener(this, 1));
      this.closeButton.setOnClickListener(new DialogClickListener(this, 2));
      b_2.c(this).c(this).l(2131230869).t(this.previousButton);
      b_2.c(this).c(this).l(2131231028).t(this.nextButton);
      b_2.c(this).c(this).l(2131231029).t(this.closeButton);
      // Must run after every view is looked up. An empty exercise list makes index 0 throw here.
      this.showItem(this.seedpodIndex);
      final BackPressedHandler onBackCallback = new BackPressedHandler(this, 1);
      this.m().a(this, onBackCallback);
   }
}
