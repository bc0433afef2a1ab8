/*
 * Gives typed access to the views of a live-device dialog layout: a ZoomTextureView video surface,
 * a PTZView, a loading bar with text, play and fullscreen images, and portrait action labels.
 * Callers either inflate the layout or pass an inflated root to bind. bind looks up each required
 * id, stops at the first one it cannot find, and throws with that id's resource name. Only then
 * does it build the object, so every public field of a constructed instance refers to a real view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.PTZView;
import com.ixviZa.myapplication.common.myview.ZoomTextureView;

public final class FragmentLiveDeviceDialogBinding implements ViewBinding {
  /**
   * The same object as rootLayout, since bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout control;

  @NonNull
  public final FlexboxLayout controlButtons;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView portraitLight;

  @NonNull
  public final PTZView portraitPtz;

  @NonNull
  public final TextView portraitRecord;

  @NonNull
  public final TextView portraitScreenshot;

  @NonNull
  public final TextView portraitVoice;

  @NonNull
  public final TextView portraitVolume;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ZoomTextureView textureView;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final TextView videoStream;

  /**
   * Private, so the only way to get an instance is bind, which checks every view first.
   */
  private FragmentLiveDeviceDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout control, @NonNull FlexboxLayout controlButtons,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView fullscreen,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingPb,
      @NonNull TextView loadingText, @NonNull ImageView play, @NonNull TextView portraitLight,
      @NonNull PTZView portraitPtz, @NonNull TextView portraitRecord,
      @NonNull TextView portraitScreenshot, @NonNull TextView portraitVoice,
      @NonNull TextView portraitVolume, @NonNull TextView recordTime,
      @NonNull FrameLayout rootLayout, @NonNull ZoomTextureView textureView,
      @NonNull FrameLayout videoLayout, @NonNull TextView videoStream) {
    this.rootView = rootView;
    this.control = control;
    this.controlButtons = controlButtons;
    this.dialogContainer = dialogContainer;
    this.fullscreen = fullscreen;
    this.loadingLayout = loadingLayout;
    this.loadingPb = loadingPb;
    this.loadingText = loadingText;
    this.play = play;
    this.portraitLight = portraitLight;
    this.portraitPtz = portraitPtz;
    this.portraitRecord = portraitRecord;
    this.portraitScreenshot = portraitScreenshot;
    this.portraitVoice = portraitVoice;
    this.portraitVolume = portraitVolume;
    this.recordTime = recordTime;
    this.rootLayout = rootLayout;
    this.textureView = textureView;
    this.videoLayout = videoLayout;
    this.videoStream = videoStream;
  }

  /**
   * Returns the layout's top view typed as FrameLayout, so callers can add it or set it as content
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params built from its XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. A true value would make inflate return
    // the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_live_device_dialog, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveDeviceDialogBinding bind(@NonNull View rootView) {
    // Always holds the id currently being searched, so after a break it names the view that was
    // not found.
    int id;
    // Any lookup that returns null breaks out of this labelled block and skips the constructor
    // call. Only the final return leaves the method normally.
    missingId: {
      id = R.id.control;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but of another class throws ClassCastException, not the missing-view
      // error.
      LinearLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.control_buttons;
      FlexboxLayout controlButtons = ViewBindings.findChildViewById(rootView, id);
      if (controlButtons == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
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

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.portrait_light;
      TextView portraitLight = ViewBindings.findChildViewById(rootView, id);
      if (portraitLight == null) {
        break missingId;
      }

      id = R.id.portrait_ptz;
      PTZView portraitPtz = ViewBindings.findChildViewById(rootView, id);
      if (portraitPtz == null) {
        break missingId;
      }

      id = R.id.portrait_record;
      TextView portraitRecord = ViewBindings.findChildViewById(rootView, id);
      if (portraitRecord == null) {
        break missingId;
      }

      id = R.id.portrait_screenshot;
      TextView portraitScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (portraitScreenshot == null) {
        break missingId;
      }

      id = R.id.portrait_voice;
      TextView portraitVoice = ViewBindings.findChildViewById(rootView, id);
      if (portraitVoice == null) {
        break missingId;
      }

      id = R.id.portrait_volume;
      TextView portraitVolume = ViewBindings.findChildViewById(rootView, id);
      if (portraitVolume == null) {
        break missingId;
      }

      id = R.id.record_time;
      TextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so rootLayout never triggers the
      // missing-view path. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.texture_view;
      // Reached only after every earlier lookup succeeded. Lookups run top to bottom, so when
      // several views are missing, the one checked first is reported.
      ZoomTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_stream;
      TextView videoStream = ViewBindings.findChildViewById(rootView, id);
      if (videoStream == null) {
        break missingId;
      }

      return new FragmentLiveDeviceDialogBinding((FrameLayout) rootView, control, controlButtons,
          dialogContainer, fullscreen, loadingLayout, loadingPb, loadingText, play, portraitLight,
          portraitPtz, portraitRecord, portraitScreenshot, portraitVoice, portraitVolume,
          recordTime, rootLayout, textureView, videoLayout, videoStream);
    }
    // getResourceName turns the numeric id into its full "package:id/name" text for the message.
    // An id that is not a resource would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only that type also catch a layout
    // that lacks one of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
