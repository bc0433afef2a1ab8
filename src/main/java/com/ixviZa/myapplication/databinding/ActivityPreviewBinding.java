/*
 * Gives typed access to the views of the activity_preview layout. Either inflate method builds the
 * tree from that layout and passes its root to bind, and bind can also be called on a tree already
 * inflated. bind looks up each required child by id and stops at the first one that is absent,
 * reporting it by name. It calls the private constructor only when every lookup succeeds, so a
 * returned binding never holds a null view.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;
import com.ixviZa.myapplication.common.myview.ZoomTextureView;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. main refers to this same object, and
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomTextureView MediaTextureView;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ImageView play;

  @NonNull
  public final LinearLayout playInitBg;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ConstraintLayout videoLayout;

  private ActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomTextureView MediaTextureView, @NonNull ImageView fullscreen,
      @NonNull ConstraintLayout main, @NonNull MyToolBar myToolbar, @NonNull ImageView play,
      @NonNull LinearLayout playInitBg, @NonNull SeekBar progress,
      @NonNull ConstraintLayout videoLayout) {
    this.rootView = rootView;
    this.MediaTextureView = MediaTextureView;
    this.fullscreen = fullscreen;
    this.main = main;
    this.myToolbar = myToolbar;
    this.play = play;
    this.playInitBg = playInitBg;
    this.progress = progress;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets default layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call because with true the inflater returns the parent, and
    // bind must receive the layout's own root. Passing parent still lets its layout params be
    // built.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.MediaTextureView;
      ZoomTextureView MediaTextureView = ViewBindings.findChildViewById(rootView, id);
      if (MediaTextureView == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      // No lookup is made here because main is the root itself. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_init_bg;
      LinearLayout playInitBg = ViewBindings.findChildViewById(rootView, id);
      if (playInitBg == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      return new ActivityPreviewBinding((ConstraintLayout) rootView, MediaTextureView, fullscreen,
          main, myToolbar, play, playInitBg, progress, videoLayout);
    }
    // Only a break reaches this, so id is the lookup that failed. A missing play view, for
    // example, is reported by its resource name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
