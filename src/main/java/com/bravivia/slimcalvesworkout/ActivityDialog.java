/*
 * Shows one exercise at a time from the list returned by DatabaseManager.getExercises, starting at
 * the index passed in the "seedpods" extra. showItem(n) fills the title, the description, the
 * image and an "n + 1 of size" counter from the item at n. The previous, next and close images get
 * DialogClickListener instances with codes 0, 1 and 2, and a BackPressedCallback with code 1 is
 * registered.
 */
package com.bravivia.slimcalvesworkout;

import data.DatabaseManager;

import events.AppConstants;
import events.BackPressedCallback;
import events.DialogClickListener;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import model.Exercise;

import image.ImageRequest;

import loader.ImageLoader;

public class ActivityDialog extends AppCompatActivity {
   public static final int defaultMode = 0;
   public int seedpodIndex = 0;
   public DatabaseManager databaseHelper;
   public TextView titleView, descriptionView, pageIndicator;
   public ArrayList items;
   public ImageView imageView, closeButton, previousButton, nextButton;

   /**
    * n must lie in 0..items.size() - 1, or ArrayList.get throws. For n = 0 with 12 items, the
    * counter string receives 1 and 12.
    */
   public final void showItem(final int n) {
      this.titleView.setText(((Exercise)this.items.get(n)).name);
      this.descriptionView.setText(((Exercise)this.items.get(n)).description);
      final ImageRequest request = ImageLoader.with(this.imageView);
      request.placeholder = R.drawable.ic_placeholder;
      request.scaleType = 2;
      // The image address is imageBaseUrl followed directly by the exercise's imageUrl.
      request.load(AppConstants.imageBaseUrl + ((Exercise)this.items.get(n)).imageUrl);
      this.pageIndicator.setText(this.getString(R.string.exercise_counter, Integer.valueOf(n + 1), Integer.valueOf(this.items.size())));
   }

   @Override
   public final void onCreate(final Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_dialog);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      // A missing extra gives 0, which is the first exercise.
      this.seedpodIndex = this.getIntent().getIntExtra("seedpods", 0);
      this.databaseHelper = DatabaseManager.getInstance(this.getApplicationContext());
      this.items = new ArrayList();
      this.items = this.databaseHelper.getExercises();
      this.previousButton = this.findViewById(R.id.iv_dialog_prev);
      this.imageView = this.findViewById(R.id.iv_dialog_image);
      this.closeButton = this.findViewById(R.id.iv_dialog_close);
      this.nextButton = this.findViewById(R.id.iv_dialog_next);
      this.titleView = this.findViewById(R.id.tv_dialog_title);
      (this.descriptionView = this.findViewById(R.id.tv_dialog_description)).setMovementMethod(new ScrollingMovementMethod());
      this.pageIndicator = this.findViewById(R.id.tv_dialog_page);
      this.previousButton.setOnClickListener(new DialogClickListener(this, 0));
      this.nextButton.setOnClickListener(new DialogClickListener(this, 1));
      this.closeButton.setOnClickListener(new DialogClickListener(this, 2));
      Glide.with(this).load(R.drawable.ic_arrow_back_black).into(this.previousButton);
      Glide.with(this).load(R.drawable.ic_nav_next).into(this.nextButton);
      Glide.with(this).load(R.drawable.ic_nav_close).into(this.closeButton);
      // This call runs only after every view has been looked up, because showItem writes to
      // titleView, descriptionView, imageView and pageIndicator.
      this.showItem(this.seedpodIndex);
      final BackPressedCallback onBackCallback = new BackPressedCallback(this, 1);
      this.getOnBackPressedDispatcher().addCallback(this, onBackCallback);
   }
}
