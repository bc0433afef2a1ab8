/*
 * Exposes 22 views of the activity_play_back layout as public final fields, and offers static
 * inflate and bind factories for that layout. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, and those call ViewDataBinding
 * with R.layout.activity_play_back. ViewDataBinding creates the concrete subclass, whose
 * constructor passes each collected view into the protected constructor here in a fixed parameter
 * order.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixviZa.myapplication.R;

public abstract class ActivityPlayBackBinding extends ViewDataBinding {
  @NonNull
  public final TextView MuteText;

  /**
   * The field named SurfaceView holds a ConstraintLayout. surfaceView2 and surfaceViewEXO still
   * resolve to android.view.SurfaceView, because Java keeps field names apart from type names.
   */
  @NonNull
  public final ConstraintLayout SurfaceView;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView deviceBack;

  @NonNull
  public final Button extList;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView listTitleText;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LinearLayout playbackListLayout;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final ScrollView scrollViewTimeLine;

  /**
   * A SeekBar from android.widget, bound like every other field with no listener attached here.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView serverBack;

  @NonNull
  public final SurfaceView surfaceView2;

  /**
   * The second of two android.view.SurfaceView fields. Both are set once and never reassigned.
   */
  @NonNull
  public final SurfaceView surfaceViewEXO;

  @NonNull
  public final TextView textView4;

  /**
   * The toolbar comes from the Material Components library rather than android.widget.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView videoInText;

  @NonNull
  public final TextView videoInTextEXO;

  /**
   * Assigns each argument to the field of the same name, with no checks. Several parameters share
   * a type, such as ten TextViews and four ConstraintLayouts, so the caller must keep this exact
   * order: a swap compiles but binds the wrong view.
   */
  protected ActivityPlayBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView MuteText, ConstraintLayout SurfaceView, TextView calendarText,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout4, TextView deviceBack,
      Button extList, FrameLayout fragmentContainer, ImageView imageView11, TextView listTitleText,
      ConstraintLayout parentLayout, LinearLayout playbackListLayout, ScrollView scrollView3,
      ScrollView scrollViewTimeLine, SeekBar seekBar, TextView serverBack, SurfaceView surfaceView2,
      SurfaceView surfaceViewEXO, TextView textView4, MaterialToolbar toolbar, TextView videoInText,
      TextView videoInTextEXO) {
    // The superclass call must come first, so the fields are assigned only after ViewDataBinding
    // has recorded the root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.MuteText = MuteText;
    this.SurfaceView = SurfaceView;
    this.calendarText = calendarText;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout4 = constraintLayout4;
    this.deviceBack = deviceBack;
    this.extList = extList;
    this.fragmentContainer = fragmentContainer;
    this.imageView11 = imageView11;
    this.listTitleText = listTitleText;
    this.parentLayout = parentLayout;
    this.playbackListLayout = playbackListLayout;
    this.scrollView3 = scrollView3;
    this.scrollViewTimeLine = scrollViewTimeLine;
    this.seekBar = seekBar;
    this.serverBack = serverBack;
    this.surfaceView2 = surfaceView2;
    this.surfaceViewEXO = surfaceViewEXO;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.videoInText = videoInText;
    this.videoInTextEXO = videoInTextEXO;
  }

  @NonNull
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_play_back under the optional parent. attachToRoot decides whether the root
    // is added to that parent.
    return ViewDataBinding.<ActivityPlayBackBinding>inflateInternal(inflater, R.layout.activity_play_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached and no parent
    // layout params are applied to it.
    return ViewDataBinding.<ActivityPlayBackBinding>inflateInternal(inflater, R.layout.activity_play_back, null, false, component);
  }

  @NonNull
  public static ActivityPlayBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is correct only for views inflated from activity_play_back, because that layout id
    // picks the binding class that is built.
    return (ActivityPlayBackBinding)bind(component, view, R.layout.activity_play_back);
  }
}
