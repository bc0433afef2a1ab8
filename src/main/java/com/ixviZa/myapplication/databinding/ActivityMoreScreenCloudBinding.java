/*
 * Binds the views of the activity_more_screen_cloud layout to typed final fields, so callers can
 * reach them without their own lookups. The inflate overloads build the view tree from that layout
 * and hand its root to bind. bind searches that tree for each required id in a fixed order and,
 * once every one is found, builds a single holder through the private constructor. If any id is
 * absent, bind throws a NullPointerException naming that id instead of returning a partly filled
 * holder. The root must be a ConstraintLayout, and it is exposed both by getRoot and as the
 * moreScreenCloudRoot field.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.LittleTimelineView;
import com.ixviZa.myapplication.common.myview.MyToolBar;
import com.ixviZa.myapplication.common.myview.ZoomTextureView;

/**
 * Holds one reference per required view. Every field is final and set once in the constructor, so
 * a holder stays tied to the view tree it was bound from; a new tree needs a new holder from bind
 * or inflate.
 */
public final class ActivityMoreScreenCloudBinding implements ViewBinding {
  /**
   * The top view of the bound tree, returned by getRoot. It is kept private, while the same object
   * is also public as moreScreenCloudRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cloudStorage;

  @NonNull
  public final ConstraintLayout controllerLayout;

  @NonNull
  public final ConstraintLayout controllerLayout2;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout downLoadLayout;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView fullscreen2;

  @NonNull
  public final ConstraintLayout id1;

  @NonNull
  public final ImageView littleShowLittleWindow;

  @NonNull
  public final ZoomTextureView littleTextureView;

  @NonNull
  public final LittleTimelineView littleTimeline;

  @NonNull
  public final ConstraintLayout littleTimelineBox;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout loadingLayout2;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingText;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to ConstraintLayout, so it
   * is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout moreScreenCloudRoot;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final LinearLayout noneRecordLayout;

  @NonNull
  public final LinearLayout noneRecordLayout2;

  @NonNull
  public final TextView noneRecordText;

  @NonNull
  public final TextView noneRecordText2;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView play1;

  @NonNull
  public final ImageView record;

  @NonNull
  public final ImageView record2;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView screenshot;

  @NonNull
  public final ImageView screenshot2;

  @NonNull
  public final TextView sdStorage;

  @NonNull
  public final ImageView showLittleWindow;

  @NonNull
  public final ZoomTextureView textureView;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final ConstraintLayout videoLayout2;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ImageView volume;

  @NonNull
  public final ImageView volume2;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already checked to be non-null. The parameter order must match the argument list of the single
   * call in bind. Many neighbouring parameters share a type, so a swap would still compile but
   * wire the wrong view to a field.
   */
  private ActivityMoreScreenCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cloudStorage, @NonNull ConstraintLayout controllerLayout,
      @NonNull ConstraintLayout controllerLayout2, @NonNull LinearLayout date,
      @NonNull TextView dateText, @NonNull ConstraintLayout downLoadLayout,
      @NonNull ImageView fullscreen, @NonNull ImageView fullscreen2, @NonNull ConstraintLayout id1,
      @NonNull ImageView littleShowLittleWindow, @NonNull ZoomTextureView littleTextureView,
      @NonNull LittleTimelineView littleTimeline, @NonNull ConstraintLayout littleTimelineBox,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout loadingLayout2,
      @NonNull ProgressBar loadingPb, @NonNull TextView loadingText,
      @NonNull ConstraintLayout moreScreenCloudRoot, @NonNull MyToolBar myToolbar,
      @NonNull LinearLayout noneRecordLayout, @NonNull LinearLayout noneRecordLayout2,
      @NonNull TextView noneRecordText, @NonNull TextView noneRecordText2,
      @NonNull TextView notice, @NonNull ImageView play, @NonNull ImageView play1,
      @NonNull ImageView record, @NonNull ImageView record2, @NonNull TextView recordTime,
      @NonNull RecyclerView recyclerView, @NonNull ImageView screenshot,
      @NonNull ImageView screenshot2, @NonNull TextView sdStorage,
      @NonNull ImageView showLittleWindow, @NonNull ZoomTextureView textureView,
      @NonNull ConstraintLayout videoLayout, @NonNull ConstraintLayout videoLayout2,
      @NonNull ViewFlipper viewFlipper, @NonNull ImageView volume, @NonNull ImageView volume2) {
    this.rootView = rootView;
    this.cloudStorage = cloudStorage;
    this.controllerLayout = controllerLayout;
    this.controllerLayout2 = controllerLayout2;
    this.date = date;
    this.dateText = dateText;
    this.downLoadLayout = downLoadLayout;
    this.fullscreen = fullscreen;
    this.fullscreen2 = fullscreen2;
    this.id1 = id1;
    this.littleShowLittleWindow = littleShowLittleWindow;
    this.littleTextureView = littleTextureView;
    this.littleTimeline = littleTimeline;
    this.littleTimelineBox = littleTimelineBox;
    this.loadingLayout = loadingLayout;
    this.loadingLayout2 = loadingLayout2;
    this.loadingPb = loadingPb;
    this.loadingText = loadingText;
    this.moreScreenCloudRoot = moreScreenCloudRoot;
    this.myToolbar = myToolbar;
    this.noneRecordLayout = noneRecordLayout;
    this.noneRecordLayout2 = noneRecordLayout2;
    this.noneRecordText = noneRecordText;
    this.noneRecordText2 = noneRecordText2;
    this.notice = notice;
    this.play = play;
    this.play1 = play1;
    this.record = record;
    this.record2 = record2;
    this.recordTime = recordTime;
    this.recyclerView = recyclerView;
    this.screenshot = screenshot;
    this.screenshot2 = screenshot2;
    this.sdStorage = sdStorage;
    this.showLittleWindow = showLittleWindow;
    this.textureView = textureView;
    this.videoLayout = videoLayout;
    this.videoLayout2 = videoLayout2;
    this.viewFlipper = viewFlipper;
    this.volume = volume;
    this.volume2 = volume2;
  }

  /**
   * Returns the view that bind was given, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller gets a detached tree. With no
   * parent, LayoutInflater has no container to build the root's layout parameters from.
   */
  @NonNull
  public static ActivityMoreScreenCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws NullPointerException. When attachToParent is false, parent is only used to build layout
   * parameters for the inflated root.
   */
  @NonNull
  public static ActivityMoreScreenCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater then returns the layout's
    // own root rather than parent, and that root is the view bind needs. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_more_screen_cloud, parent, false);
    // Adding after inflation yields the same tree as inflating with attach set to true, while root
    // keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, not only one made by inflate. Each lookup
   * goes through ViewBindings.findChildViewById, which searches the descendants of rootView and
   * returns null when the id is not present. Lookups run in the listed order and stop at the first
   * miss, so only one missing id is ever reported even if several are absent.
   */
  @NonNull
  public static ActivityMoreScreenCloudBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets every missing view jump with break to the single error path after
    // it. A full set of views returns from inside the block and never reaches the throw.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed.
      // Moving a lookup above its assignment would report the previous id instead.
      id = R.id.cloud_storage;
      // The generic return type is cast to the declared local type at this assignment. A view that
      // has this id but is another class therefore throws ClassCastException here rather than
      // being reported as missing.
      TextView cloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorage == null) {
        break missingId;
      }

      id = R.id.controller_layout;
      ConstraintLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.controller_layout2;
      ConstraintLayout controllerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayout2 == null) {
        break missingId;
      }

      id = R.id.date;
      LinearLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.downLoadLayout;
      ConstraintLayout downLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downLoadLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreen2;
      ImageView fullscreen2 = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen2 == null) {
        break missingId;
      }

      id = R.id.id1;
      ConstraintLayout id1 = ViewBindings.findChildViewById(rootView, id);
      if (id1 == null) {
        break missingId;
      }

      id = R.id.little_showLittleWindow;
      ImageView littleShowLittleWindow = ViewBindings.findChildViewById(rootView, id);
      if (littleShowLittleWindow == null) {
        break missingId;
      }

      id = R.id.little_texture_view;
      // ZoomTextureView here and LittleTimelineView below are the app's own view classes, and the
      // same type rule holds: the layout must declare these classes or subclasses of them.
      ZoomTextureView littleTextureView = ViewBindings.findChildViewById(rootView, id);
      if (littleTextureView == null) {
        break missingId;
      }

      id = R.id.littleTimeline;
      LittleTimelineView littleTimeline = ViewBindings.findChildViewById(rootView, id);
      if (littleTimeline == null) {
        break missingId;
      }

      id = R.id.littleTimelineBox;
      ConstraintLayout littleTimelineBox = ViewBindings.findChildViewById(rootView, id);
      if (littleTimelineBox == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout2;
      LinearLayout loadingLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout2 == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, before the remaining ids are checked, instead of
      // reaching the missing-id error.
      ConstraintLayout moreScreenCloudRoot = (ConstraintLayout) rootView;

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.none_record_layout;
      LinearLayout noneRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneRecordLayout == null) {
        break missingId;
      }

      id = R.id.none_record_layout2;
      LinearLayout noneRecordLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (noneRecordLayout2 == null) {
        break missingId;
      }

      id = R.id.none_record_text;
      TextView noneRecordText = ViewBindings.findChildViewById(rootView, id);
      if (noneRecordText == null) {
        break missingId;
      }

      id = R.id.none_record_text2;
      TextView noneRecordText2 = ViewBindings.findChildViewById(rootView, id);
      if (noneRecordText2 == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play1;
      ImageView play1 = ViewBindings.findChildViewById(rootView, id);
      if (play1 == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.record2;
      ImageView record2 = ViewBindings.findChildViewById(rootView, id);
      if (record2 == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.screenshot;
      ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      id = R.id.screenshot2;
      ImageView screenshot2 = ViewBindings.findChildViewById(rootView, id);
      if (screenshot2 == null) {
        break missingId;
      }

      id = R.id.sd_storage;
      TextView sdStorage = ViewBindings.findChildViewById(rootView, id);
      if (sdStorage == null) {
        break missingId;
      }

      id = R.id.showLittleWindow;
      ImageView showLittleWindow = ViewBindings.findChildViewById(rootView, id);
      if (showLittleWindow == null) {
        break missingId;
      }

      id = R.id.texture_view;
      ZoomTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_layout2;
      ConstraintLayout videoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout2 == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volume2;
      ImageView volume2 = ViewBindings.findChildViewById(rootView, id);
      if (volume2 == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list exactly. rootView appears twice:
      // first as the private root, and again, already cast, in the moreScreenCloudRoot slot.
      return new ActivityMoreScreenCloudBinding((ConstraintLayout) rootView, cloudStorage,
          controllerLayout, controllerLayout2, date, dateText, downLoadLayout, fullscreen,
          fullscreen2, id1, littleShowLittleWindow, littleTextureView, littleTimeline,
          littleTimelineBox, loadingLayout, loadingLayout2, loadingPb, loadingText,
          moreScreenCloudRoot, myToolbar, noneRecordLayout, noneRecordLayout2, noneRecordText,
          noneRecordText2, notice, play, play1, record, record2, recordTime, recyclerView,
          screenshot, screenshot2, sdStorage, showLittleWindow, textureView, videoLayout,
          videoLayout2, viewFlipper, volume, volume2);
    }
    // Converts the failing numeric id into its full resource name, so the message names the view
    // instead of a raw integer. For example, it gives com.ixviZa.myapplication:id/cloud_storage
    // when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returned as null, so callers never receive a
    // holder with an absent field and need no null check on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
