/*
 * Holds typed references to the views of the activity_sd_storage layout, so callers reach them
 * without doing their own lookups. Both inflate overloads build the view tree from that layout and
 * hand its root to bind. bind searches for each required child by id and constructs the holder
 * only after every lookup has returned a view. If a view is absent, it throws an error naming the
 * first id it could not find. The fields are final and set once in the private constructor, so a
 * holder from bind or inflate keeps pointing at the views bind found.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.LittleTimelineView;
import com.ixviZa.myapplication.common.myview.TimelineView;
import com.ixviZa.myapplication.common.myview.ZoomTextureView;

/**
 * Meets the ViewBinding contract by returning, from getRoot, the ConstraintLayout that bind was
 * given.
 */
public final class ActivitySdStorageBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind casts the given view to ConstraintLayout when it reaches the
   * main entry, so a root of another type throws ClassCastException there rather than the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and is assigned only from values bind checked against null, so
   * callers can read these without null checks.
   */
  @NonNull
  public final FrameLayout activityList;

  @NonNull
  public final TextView cloudStorage;

  @NonNull
  public final ConstraintLayout controllerLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout date;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout downLoadLayout;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ConstraintLayout fullscreenSleepWarnScreen;

  @NonNull
  public final TextView fullscreenSleepWarnScreenAgreen;

  @NonNull
  public final ConstraintLayout fullscreenSleepWarnScreenCancel;

  @NonNull
  public final TextView fullscreenSleepWarnScreenDownCount;

  @NonNull
  public final ProgressBar fullscreenSleepWarnScreenLoading;

  @NonNull
  public final TextView fullscreenSleepWarnScreenText;

  @NonNull
  public final TextView fullscreenSleepWarnScreenWarnText;

  @NonNull
  public final TextView fullscreenSleepWarnScreenWarnText02;

  @NonNull
  public final ConstraintLayout id1;

  @NonNull
  public final LinearLayout linearLayout;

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
   * Same object as rootView. bind fills it by casting the root instead of searching beneath it, so
   * this entry has no missing-id check.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout noneRecordLayout;

  @NonNull
  public final TextView noneRecordText;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView record;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView screenshot;

  @NonNull
  public final TextView sdStorage;

  @NonNull
  public final ZoomTextureView textureView;

  @NonNull
  public final TimelineView timeline;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final ImageView volume;

  /**
   * Private, so bind is the only code that creates holders, and it does so only after it has
   * checked every argument except the root against null.
   */
  private ActivitySdStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityList, @NonNull TextView cloudStorage,
      @NonNull ConstraintLayout controllerLayout, @NonNull TextView count,
      @NonNull LinearLayout date, @NonNull TextView dateText,
      @NonNull ConstraintLayout downLoadLayout, @NonNull ImageView fullscreen,
      @NonNull ConstraintLayout fullscreenSleepWarnScreen,
      @NonNull TextView fullscreenSleepWarnScreenAgreen,
      @NonNull ConstraintLayout fullscreenSleepWarnScreenCancel,
      @NonNull TextView fullscreenSleepWarnScreenDownCount,
      @NonNull ProgressBar fullscreenSleepWarnScreenLoading,
      @NonNull TextView fullscreenSleepWarnScreenText,
      @NonNull TextView fullscreenSleepWarnScreenWarnText,
      @NonNull TextView fullscreenSleepWarnScreenWarnText02, @NonNull ConstraintLayout id1,
      @NonNull LinearLayout linearLayout, @NonNull LittleTimelineView littleTimeline,
      @NonNull ConstraintLayout littleTimelineBox, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout loadingLayout2, @NonNull ProgressBar loadingPb,
      @NonNull TextView loadingText, @NonNull ConstraintLayout main,
      @NonNull LinearLayout noneRecordLayout, @NonNull TextView noneRecordText,
      @NonNull TextView notice, @NonNull ImageView play, @NonNull ImageView record,
      @NonNull TextView recordTime, @NonNull RecyclerView recyclerView,
      @NonNull ImageView screenshot, @NonNull TextView sdStorage,
      @NonNull ZoomTextureView textureView, @NonNull TimelineView timeline,
      @NonNull ConstraintLayout videoLayout, @NonNull ImageView volume) {
    this.rootView = rootView;
    this.activityList = activityList;
    this.cloudStorage = cloudStorage;
    this.controllerLayout = controllerLayout;
    this.count = count;
    this.date = date;
    this.dateText = dateText;
    this.downLoadLayout = downLoadLayout;
    this.fullscreen = fullscreen;
    this.fullscreenSleepWarnScreen = fullscreenSleepWarnScreen;
    this.fullscreenSleepWarnScreenAgreen = fullscreenSleepWarnScreenAgreen;
    this.fullscreenSleepWarnScreenCancel = fullscreenSleepWarnScreenCancel;
    this.fullscreenSleepWarnScreenDownCount = fullscreenSleepWarnScreenDownCount;
    this.fullscreenSleepWarnScreenLoading = fullscreenSleepWarnScreenLoading;
    this.fullscreenSleepWarnScreenText = fullscreenSleepWarnScreenText;
    this.fullscreenSleepWarnScreenWarnText = fullscreenSleepWarnScreenWarnText;
    this.fullscreenSleepWarnScreenWarnText02 = fullscreenSleepWarnScreenWarnText02;
    this.id1 = id1;
    this.linearLayout = linearLayout;
    this.littleTimeline = littleTimeline;
    this.littleTimelineBox = littleTimelineBox;
    this.loadingLayout = loadingLayout;
    this.loadingLayout2 = loadingLayout2;
    this.loadingPb = loadingPb;
    this.loadingText = loadingText;
    this.main = main;
    this.noneRecordLayout = noneRecordLayout;
    this.noneRecordText = noneRecordText;
    this.notice = notice;
    this.play = play;
    this.record = record;
    this.recordTime = recordTime;
    this.recyclerView = recyclerView;
    this.screenshot = screenshot;
    this.sdStorage = sdStorage;
    this.textureView = textureView;
    this.timeline = timeline;
    this.videoLayout = videoLayout;
    this.volume = volume;
  }

  /**
   * Returns the same ConstraintLayout held in main. This is the view a caller installs as content
   * or adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container until something
   * adds it to one.
   */
  @NonNull
  public static ActivitySdStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating unattached lets the root take layout parameters built by
    // parent, and attaching stays under this method's control. When attachToParent is true,
    // addView is called on parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_sd_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even though the view has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere from activity_sd_storage. A view from another layout fails
   * at the first listed id it lacks.
   */
  @NonNull
  public static ActivitySdStorageBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its id.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that was not
    // found. The return at the block's end is the only exit without a break.
    missingId: {
      id = R.id.activity_list;
      // findChildViewById searches under the root and yields null on no match, which sends control
      // to the throw after the block.
      FrameLayout activityList = ViewBindings.findChildViewById(rootView, id);
      if (activityList == null) {
        break missingId;
      }

      id = R.id.cloud_storage;
      TextView cloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorage == null) {
        break missingId;
      }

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

      id = R.id.fullscreen_sleep_warn_screen;
      ConstraintLayout fullscreenSleepWarnScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSleepWarnScreen == null) {
        break missingId;
      }

      id = R.id.fullscreen_sleep_warn_screen_agreen;
      TextView fullscreenSleepWarnScreenAgreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSleepWarnScreenAgreen == null) {
        break missingId;
      }

      id = R.id.fullscreen_sleep_warn_screen_cancel;
      ConstraintLayout fullscreenSleepWarnScreenCancel = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSleepWarnScreenCancel == null) {
        break missingId;
      }

      id = R.id.fullscreen_sleep_warn_screen_downCount;
      TextView fullscreenSleepWarnScreenDownCount = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSleepWarnScreenDownCount == null) {
        break missingId;
      }

      id = R.id.fullscreen_sleep_warn_screen_loading;
      ProgressBar fullscreenSleepWarnScreenLoading = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSleepWarnScreenLoading == null) {
        break missingId;
      }

      id = R.id.fullscreen_sleep_warn_screen_text;
      TextView fullscreenSleepWarnScreenText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSleepWarnScreenText == null) {
        break missingId;
      }

      id = R.id.fullscreen_sleep_warn_screen_warn_text;
      TextView fullscreenSleepWarnScreenWarnText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSleepWarnScreenWarnText == null) {
        break missingId;
      }

      id = R.id.fullscreen_sleep_warn_screen_warn_text02;
      TextView fullscreenSleepWarnScreenWarnText02 = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSleepWarnScreenWarnText02 == null) {
        break missingId;
      }

      id = R.id.id1;
      ConstraintLayout id1 = ViewBindings.findChildViewById(rootView, id);
      if (id1 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.littleTimeline;
      // The generic lookup is cast to the declared type at this assignment. A view with this id
      // that is not a LittleTimelineView therefore throws ClassCastException instead of taking the
      // missing-view path, and the same holds for the other custom view types here.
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

      // Taken from the root itself, not searched for, so id is not reassigned and no null check
      // runs before this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.none_record_layout;
      LinearLayout noneRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneRecordLayout == null) {
        break missingId;
      }

      id = R.id.none_record_text;
      TextView noneRecordText = ViewBindings.findChildViewById(rootView, id);
      if (noneRecordText == null) {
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

      id = R.id.record;
      ImageView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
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

      id = R.id.sd_storage;
      TextView sdStorage = ViewBindings.findChildViewById(rootView, id);
      if (sdStorage == null) {
        break missingId;
      }

      id = R.id.texture_view;
      ZoomTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast again for the root
      // parameter, which is the same object already held in main.
      return new ActivitySdStorageBinding((ConstraintLayout) rootView, activityList, cloudStorage,
          controllerLayout, count, date, dateText, downLoadLayout, fullscreen,
          fullscreenSleepWarnScreen, fullscreenSleepWarnScreenAgreen,
          fullscreenSleepWarnScreenCancel, fullscreenSleepWarnScreenDownCount,
          fullscreenSleepWarnScreenLoading, fullscreenSleepWarnScreenText,
          fullscreenSleepWarnScreenWarnText, fullscreenSleepWarnScreenWarnText02, id1, linearLayout,
          littleTimeline, littleTimelineBox, loadingLayout, loadingLayout2, loadingPb, loadingText,
          main, noneRecordLayout, noneRecordText, notice, play, record, recordTime, recyclerView,
          screenshot, sdStorage, textureView, timeline, videoLayout, volume);
    }
    // getResourceName returns the full "package:type/entry" form. A missing volume view reads as
    // "com.ixviZa.myapplication:id/volume".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it. With the date view
    // absent, the message is the fixed prefix followed by that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
