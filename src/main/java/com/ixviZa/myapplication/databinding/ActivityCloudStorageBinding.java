/*
 * Wraps the activity_cloud_storage layout in an object whose final fields point at its root
 * ConstraintLayout and 26 descendant views, so callers reach them without repeated findViewById
 * calls. Each inflate overload inflates the layout, optionally adds it to a parent, then hands the
 * root to bind. bind looks up every required id and passes the results to the private constructor,
 * and a missing id ends in a NullPointerException that names it. The root appears twice, as
 * rootView (returned by getRoot) and as the public cloudStorageRoot.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;
import com.ixviZa.myapplication.common.myview.ZoomTextureView;

/**
 * View binding for the layout R.layout.activity_cloud_storage.
 */
public final class ActivityCloudStorageBinding implements ViewBinding {
  /**
   * Same object as cloudStorageRoot, exposed through getRoot with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cloudStorage;

  /**
   * Not found by id lookup: bind casts the root view itself to fill this field.
   */
  @NonNull
  public final ConstraintLayout cloudStorageRoot;

  @NonNull
  public final ConstraintLayout controllerLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final ConstraintLayout date;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ConstraintLayout id1;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout loadingLayout2;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ImageView play;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView record;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView screenshot;

  @NonNull
  public final TextView sdStorage;

  @NonNull
  public final TextView speed;

  @NonNull
  public final Button testBtn;

  @NonNull
  public final ZoomTextureView textureView;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ConstraintLayout viewFlipperBox;

  @NonNull
  public final ImageView volume;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; rootView
   * and cloudStorageRoot receive the same object.
   */
  private ActivityCloudStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cloudStorage, @NonNull ConstraintLayout cloudStorageRoot,
      @NonNull ConstraintLayout controllerLayout, @NonNull TextView count,
      @NonNull ConstraintLayout date,
      @NonNull TextView dateText, @NonNull ImageView fullscreen, @NonNull ConstraintLayout id1,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout loadingLayout2,
      @NonNull ProgressBar loadingPb, @NonNull TextView loadingText, @NonNull MyToolBar myToolbar,
      @NonNull TextView notice, @NonNull ImageView play, @NonNull SeekBar progress,
      @NonNull ImageView record, @NonNull RecyclerView recyclerView,
      @NonNull ImageView screenshot, @NonNull TextView sdStorage, @NonNull TextView speed,
      @NonNull Button testBtn,
      @NonNull ZoomTextureView textureView, @NonNull ConstraintLayout videoLayout,
      @NonNull ViewFlipper viewFlipper, @NonNull ConstraintLayout viewFlipperBox,
      @NonNull ImageView volume) {
    this.rootView = rootView;
    this.cloudStorage = cloudStorage;
    this.cloudStorageRoot = cloudStorageRoot;
    this.controllerLayout = controllerLayout;
    this.count = count;
    this.date = date;
    this.dateText = dateText;
    this.fullscreen = fullscreen;
    this.id1 = id1;
    this.loadingLayout = loadingLayout;
    this.loadingLayout2 = loadingLayout2;
    this.loadingPb = loadingPb;
    this.loadingText = loadingText;
    this.myToolbar = myToolbar;
    this.notice = notice;
    this.play = play;
    this.progress = progress;
    this.record = record;
    this.recyclerView = recyclerView;
    this.screenshot = screenshot;
    this.sdStorage = sdStorage;
    this.speed = speed;
    this.testBtn = testBtn;
    this.textureView = textureView;
    this.videoLayout = videoLayout;
    this.viewFlipper = viewFlipper;
    this.viewFlipperBox = viewFlipperBox;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance as cloudStorageRoot, typed as ConstraintLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps root as the layout's own
    // top view, so bind receives that view; passing true would make inflate return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_cloud_storage, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudStorageBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a check breaks out it still holds the id that
    // failed, and the message after the block can name it.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. The method returns
    // only if all 26 children are found, so a partial binding is never produced.
    missingId: {
      // When several ids are missing, only the first in this sequence is reported; if both count
      // and volume are absent, the message names count.
      id = R.id.cloud_storage;
      // findChildViewById searches the descendants of rootView and finds nothing if rootView is
      // not a ViewGroup, which ends in the missing-id error. A view found with this id but a
      // different class fails with ClassCastException rather than null.
      TextView cloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorage == null) {
        break missingId;
      }

      // The root is cast instead of looked up because the search covers only descendants; a root
      // that is not a ConstraintLayout throws ClassCastException here before any later lookup
      // runs.
      ConstraintLayout cloudStorageRoot = (ConstraintLayout) rootView;

      id = R.id.controller_layout;
      ConstraintLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.date;
      ConstraintLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.id1;
      ConstraintLayout id1 = ViewBindings.findChildViewById(rootView, id);
      if (id1 == null) {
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

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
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

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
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

      id = R.id.sd_storage;
      TextView sdStorage = ViewBindings.findChildViewById(rootView, id);
      if (sdStorage == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.testBtn;
      Button testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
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

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.viewFlipper_box;
      ConstraintLayout viewFlipperBox = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipperBox == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two views of the same
      // type, such as play and record, would still compile but bind the wrong widgets.
      return new ActivityCloudStorageBinding((ConstraintLayout) rootView, cloudStorage,
          cloudStorageRoot, controllerLayout, count, date, dateText, fullscreen, id1, loadingLayout,
          loadingLayout2, loadingPb, loadingText, myToolbar, notice, play, progress, record,
          recyclerView, screenshot, sdStorage, speed, testBtn, textureView, videoLayout, viewFlipper,
          viewFlipperBox, volume);
    }
    // getResourceName turns the int id into its full name; a missing volume view yields
    // com.ixviZa.myapplication:id/volume in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of inflate and bind never need to null-check
    // the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
