/*
 * Declares the data-binding surface for the activity_card_sd_activity layout: one Button, one
 * MyToolBar and six TextViews, held as final fields that a subclass supplies through the protected
 * constructor. Every static factory ends in a ViewDataBinding call with
 * R.layout.activity_card_sd_activity. That call either inflates the layout (inflateInternal) or
 * attaches to a view already inflated from it (bind). The overloads without a component argument
 * fetch DataBindingUtil.getDefaultComponent() and forward it, so all creation paths converge on
 * the two deprecated component-taking variants.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public abstract class ActivityCardSdActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSD;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
   * from it; the view references are assigned once here and cannot change afterwards.
   */
  protected ActivityCardSdActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSD, MyToolBar myToolbar, TextView textView24, TextView textView26,
      TextView textView28, TextView textView46, TextView textView47, TextView textView48) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSD = buttonSD;
    this.myToolbar = myToolbar;
    this.textView24 = textView24;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
  }

  @NonNull
  public static ActivityCardSdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardSdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; with root null the layout
    // gets no layout params derived from a parent.
    return ViewDataBinding.<ActivityCardSdActivityBinding>inflateInternal(inflater, R.layout.activity_card_sd_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCardSdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCardSdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root view is detached and the
    // caller must add it to a hierarchy, for example through setContentView.
    return ViewDataBinding.<ActivityCardSdActivityBinding>inflateInternal(inflater, R.layout.activity_card_sd_activity, null, false, component);
  }

  public static ActivityCardSdActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardSdActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_card_sd_activity; the layout id is passed so
    // the data-binding library can choose the binding class registered for that layout.
    return (ActivityCardSdActivityBinding)bind(component, view, R.layout.activity_card_sd_activity);
  }
}
