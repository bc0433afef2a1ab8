/*
 * Gives typed, non-null access to the views of the activity_google_more_screen_cloud layout. A
 * caller gets an instance from one of the inflate methods, which inflate that layout and pass the
 * result to bind, or it calls bind directly on a view it already has. bind looks up each required
 * child by id. It stops at the first one that is absent and throws an exception naming it.
 * Otherwise it passes all of the views to the private constructor, which stores each one in a
 * final public field. An instance holds no other state and does no work after it is built.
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
import com.ixviZa.myapplication.common.myview.ZoomTextureView;

/**
 * Implements the ViewBinding contract, whose only method, getRoot, exposes the top view of the
 * layout. Everything else a caller needs is in the public fields.
 */
public final class ActivityGoogleMoreScreenCloudBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. The public field root refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor. When the object is built
   * through bind, each field is non-null, because bind throws before construction if any lookup
   * fails.
   */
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

  /**
   * The same object as rootView. bind fills it by casting the root itself rather than by a child
   * lookup, so it is never reported as missing.
   */
  @NonNull
  public final ConstraintLayout root;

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
   * Private, so every instance comes from bind, which has already checked each argument. The
   * constructor only copies its arguments into fields and does no checking of its own.
   */
  private ActivityGoogleMoreScreenCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cloudStorage, @NonNull ConstraintLayout controllerLayout,
      @NonNull ConstraintLayout controllerLayout2, @NonNull LinearLayout date,
      @NonNull TextView dateText, @NonNull ConstraintLayout downLoadLayout,
      @NonNull ImageView fullscreen, @NonNull ImageView fullscreen2, @NonNull ConstraintLayout id1,
      @NonNull ImageView littleShowLittleWindow, @NonNull ZoomTextureView littleTextureView,
      @NonNull LittleTimelineView littleTimeline, @NonNull ConstraintLayout littleTimelineBox,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout loadingLayout2,
      @NonNull ProgressBar loadingPb, @NonNull TextView loadingText,
      @NonNull LinearLayout noneRecordLayout, @NonNull LinearLayout noneRecordLayout2,
      @NonNull TextView noneRecordText, @NonNull TextView noneRecordText2, @NonNull TextView notice,
      @NonNull ImageView play, @NonNull ImageView play1, @NonNull ImageView record,
      @NonNull ImageView record2, @NonNull TextView recordTime, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout root, @NonNull ImageView screenshot,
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
    this.root = root;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that bind received, so the root a caller passes in is the one it gets
    // back.
    return rootView;
  }

  @NonNull
  public static ActivityGoogleMoreScreenCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the layout_* attributes of the XML root. The
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_google_more_screen_cloud and binds it in one step. The returned
   * binding's getRoot is the inflated view, not parent, whatever value attachToParent has.
   */
  @NonNull
  public static ActivityGoogleMoreScreenCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached (the third argument is false) and attaches afterwards only if
    // asked. A non-null parent still supplies layout params even when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_google_more_screen_cloud, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * The lookups search only beneath rootView. ViewBindings.findChildViewById looks through the
   * children of rootView, not at rootView itself, and returns null when it finds no match.
   */
  @NonNull
  public static ActivityGoogleMoreScreenCloudBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A labeled block. Each lookup either succeeds and falls through to the next, or breaks out to
    // the error code after the block. The return at the end of the block is reached only when
    // every lookup succeeds.
    missingId: {
      id = R.id.cloud_storage;
      // Assigning the result to a typed local casts it. If a view with this id exists but has
      // another type, a ClassCastException is thrown here instead of the missing-view error.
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

      // Example: cloud_storage and both controller layouts are found, but date is not. When the
      // break happens, id still holds R.id.date, so the message names that resource and not an
      // earlier one.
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

      // The root is not looked up; rootView itself is cast. This throws ClassCastException if
      // rootView is not a ConstraintLayout, but only after all earlier lookups have passed. id is
      // not changed here.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      // rootView is cast again for the private field, so root and rootView end up as the same
      // object.
      return new ActivityGoogleMoreScreenCloudBinding((ConstraintLayout) rootView, cloudStorage,
          controllerLayout, controllerLayout2, date, dateText, downLoadLayout, fullscreen,
          fullscreen2, id1, littleShowLittleWindow, littleTextureView, littleTimeline,
          littleTimelineBox, loadingLayout, loadingLayout2, loadingPb, loadingText, noneRecordLayout,
          noneRecordLayout2, noneRecordText, noneRecordText2, notice, play, play1, record, record2,
          recordTime, recyclerView, root, screenshot, screenshot2, sdStorage, showLittleWindow,
          textureView, videoLayout, videoLayout2, viewFlipper, volume, volume2);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning, so it never hands back a binding with some fields left
    // empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
