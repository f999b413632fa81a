package com.bravivia.slimcalvesworkout;

import adapters.ExerciseAdapter;
import adapters.ExerciseClickCallback;

import data.DatabaseManager;

import app.ui.events.AdLayoutListener;
import events.BackPressedHandler;
import app.ui.events.ExerciseListClickListener;

import R1.f_2;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import g.j_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lists exercises from DatabaseManager in a RecyclerView and manages the lifecycle of an optional
 * banner.
 */
public class ActivityExerciseList
   extends j_2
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
   /**
    * This is static, so all instances share it, and each onCreate replaces the previous view.
    */
   public static RecyclerView recyclerView;
   public f_2 myBanner;
   public boolean refreshList;
   public boolean refreshAdapter;
   public boolean refreshView;
   /**
    * Starts false and is shared safely across threads.
    */
   public final AtomicBoolean doADStuff;


   public ActivityExerciseList() {
      super();
      this.refreshList = true;
      this.refreshAdapter = true;
      this.refreshView = true;
      this.doADStuff = new AtomicBoolean(false);
   }

   @Override
   public final void onCreate(final Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131492895);
      this.getWindow().addFlags(128);
      (this.rootFrame = (FrameLayout)this.findViewById(2131296330)).getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this, 0));
      this.databaseHelper = DatabaseManager.getInstance(this.getApplicationContext());
      this.context = this.getApplicationContext();
      AnimationUtils.loadAnimation(this.context, 2130772016);
      AnimationUtils.loadAnimation(this.context, 2130772014);
      this.addButton = (Button)this.findViewById(2131296377);
      recyclerView = (RecyclerView)this.findViewById(2131296756);
      this.B(this.toolbar = (Toolbar)this.findViewById(2131296903));
      final a.a_2 actionBar = this.t();
      Objects.requireNonNull(actionBar);
      actionBar.x(true);
      this.toolbar.setNavigationOnClickListener(new ExerciseListClickListener(this, 1));
      this.exercises = new ArrayList();
      this.exercises = this.databaseHelper.getExercises();
      this.setTitle(this.getResources().getString(2131820675));
      ActivityExerciseList.recyclerView.setLayoutManager(new LinearLayoutManager(1));
      ActivityExerciseList.recyclerView.setAdapter(this.adapter = new ExerciseAdapter(this.exercises, this.context));
      // The adapter reports item clicks to this activity only after this assignment.
      this.adapter.callback = this;
      this.addButton.setOnClickListener(new ExerciseListClickListener(this, 0));
      final BackPressedHandler onBackCallback = new BackPressedHandler(this, 2);
      this.m().a(this, onBackCallback);
   }

   @Override
   public final void onDestroy() {
      // myBanner may still be null. The banner is released before the activity itself is
      // destroyed.
      if (this.myBanner != null) {
         this.myBanner.a();
      }
      super.onDestroy();
   }

   @Override
   public final void onPause() {
      if (this.myBanner != null) {
         // The banner is paused before the activity pauses.
         this.myBanner.c();
      }
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The banner resumes only after the activity has resumed.
      if (this.myBanner != null) {
         this.myBanner.d();
      }
      // All three refresh flags are set again on every resume, as in the constructor.
      this.refreshList = true;
      this.refreshAdapter = true;
      this.refreshView = true;
   }
}
