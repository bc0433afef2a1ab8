/*
 * Declares the typed view references for the activity_mosaic data binding layout and the static
 * entry points that create or attach a binding for it. Each inflate overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent and delegates to the deprecated overload
 * that takes the component as Object, which calls ViewDataBinding.inflateInternal with the layout
 * id; bind follows the same pattern. The class is abstract, so callers always get a concrete
 * subclass, and ActivityMosaicBindingImpl supplies the views through the protected constructor.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;
import com.ixviZa.myapplication.utils.DrawingView;

public abstract class ActivityMosaicBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMosaicYes;

  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout swipeRefreshLayout;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView videoInText;

  /**
   * _localFieldCount tells the base class how many observable local fields to track. The views
   * arrive already looked up and cast by the subclass, in the order of this parameter list.
   */
  protected ActivityMosaicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMosaicYes, DrawingView drawingView, FrameLayout frameLayout, MyToolBar myToolbar,
      ConstraintLayout swipeRefreshLayout, TextView textView17, TextureView textureView,
      TextView videoInText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMosaicYes = btnMosaicYes;
    this.drawingView = drawingView;
    this.frameLayout = frameLayout;
    this.myToolbar = myToolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView17 = textView17;
    this.textureView = textureView;
    this.videoInText = videoInText;
  }

  @NonNull
  public static ActivityMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML this binding is tied to. root and attachToRoot are passed
    // straight through, so the usual LayoutInflater rules for a null root or for attaching apply.
    return ViewDataBinding.<ActivityMosaicBinding>inflateInternal(inflater, R.layout.activity_mosaic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMosaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attaching, giving a detached view tree.
    return ViewDataBinding.<ActivityMosaicBinding>inflateInternal(inflater, R.layout.activity_mosaic, null, false, component);
  }

  public static ActivityMosaicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMosaicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing a binding for the activity_mosaic layout id
    // passed here.
    return (ActivityMosaicBinding)bind(component, view, R.layout.activity_mosaic);
  }
}
