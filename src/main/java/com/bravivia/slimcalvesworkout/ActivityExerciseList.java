/*
 * Lists the exercises from DatabaseManager.getExercises in a RecyclerView through an
 * ExerciseAdapter that calls back into this activity. A tap on an item reaches onExerciseClick,
 * which opens ActivityDialog with the position as the "seedpods" extra. When adView is set, it is
 * paused, resumed and destroyed along with the activity. The three refresh flags start true and
 * are set true again on every resume, and an AdLayoutListener watches the layout of the banner
 * frame.
 */
package com.bravivia.slimcalvesworkout;

import adapters.ExerciseAdapter;
import adapters.ExerciseClickCallback;

import data.DatabaseManager;

import app.ui.events.AdLayoutListener;
import events.BackPressedCallback;
import app.ui.events.ExerciseListClickListener;

import ads.AdView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityExerciseList
   extends AppCompatActivity
   implements ExerciseClickCallback
{
   public int defaultMode = 0;
   public Toolbar toolbar;
   public ArrayList exercises;
   public DatabaseManager databaseHelper;
   public Button addButton;
   public ExerciseAdapter adapter;
   public FrameLayout rootFrame;
   public Context context;
   public RecyclerView recyclerView;
   public AdView adView;
   public boolean refreshList;
   public boolean refreshAdapter;
   public boolean refreshView;
   /**
    * Starts false, and because the field is final the same AtomicBoolean serves the whole life of
    * the activity.
    */
   public final AtomicBoolean adLoadStarted;


   public ActivityExerciseList() {
      super();
      this.refreshList = true;
      this.refreshAdapter = true;
      this.refreshView = true;
      this.adLoadStarted = new AtomicBoolean(false);
   }

   @Override
   public final void onCreate(final Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_exercise_list);
      // Right after this, an AdLayoutListener with code 0 is attached to the banner frame's tree
      // observer, before the other views are looked up.
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      (this.rootFrame = this.findViewById(R.id.fl_list_banner)).getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 0));
      this.databaseHelper = DatabaseManager.getInstance(this.getApplicationContext());
      this.context = this.getApplicationContext();
      AnimationUtils.loadAnimation(this.context, R.anim.slide_in_top);
      AnimationUtils.loadAnimation(this.context, R.anim.slide_in_bottom);
      this.addButton = this.findViewById(R.id.btn_list_start);
      recyclerView = this.findViewById(R.id.rv_exercises);
      this.setSupportActionBar(this.toolbar = this.findViewById(R.id.tb_list));
      final ActionBar actionBar = this.getSupportActionBar();
      Objects.requireNonNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      this.toolbar.setNavigationOnClickListener(new ExerciseListClickListener(this, 1));
      this.exercises = new ArrayList();
      this.exercises = this.databaseHelper.getExercises();
      this.setTitle(this.getResources().getString(R.string.exercise_list_title));
      this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
      // The adapter receives the same list object held in exercises. Its callback is set right
      // after, before any item can be tapped.
      this.recyclerView.setAdapter(this.adapter = new ExerciseAdapter(this.exercises, this.context));
      this.adapter.callback = this;
      // The start button and the toolbar's navigation both use ExerciseListClickListener, with
      // codes 0 and 1.
      this.addButton.setOnClickListener(new ExerciseListClickListener(this, 0));
      final BackPressedCallback onBackCallback = new BackPressedCallback(this, 2);
      this.getOnBackPressedDispatcher().addCallback(this, onBackCallback);
   }

   @Override
   public final void onDestroy() {
      // adView may still be null. The banner is released before the activity itself is
      // destroyed.
      if (this.adView != null) {
         this.adView.destroy();
      }
      super.onDestroy();
   }

   @Override
   public final void onPause() {
      // The banner is paused before super.onPause and resumed after super.onResume, and each call
      // is skipped while adView is null.
      if (this.adView != null) {
         this.adView.pause();
      }
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (this.adView != null) {
         this.adView.resume();
      }
      // All three refresh flags are raised again on every resume, as in the constructor.
      this.refreshList = true;
      this.refreshAdapter = true;
      this.refreshView = true;
   }

   @Override
   public final void onExerciseClick(final int position) {
      // position becomes the "seedpods" extra that ActivityDialog reads to choose the first
      // exercise it shows.
      this.startActivity(new Intent(this, ActivityDialog.class).putExtra("seedpods", position));
   }
}
