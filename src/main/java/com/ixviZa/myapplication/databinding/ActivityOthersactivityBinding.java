/*
 * Declares the data-binding class for the activity_othersactivity layout. It exposes thirteen view
 * references: a toolbar, ConstraintLayout containers, TextViews, an ExpandableLayout, and a
 * RadioGroup with two RadioButtons. Instances come only from the static inflate and bind methods,
 * which either inflate the layout or map an existing view of it. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the ones that take it, and those forward the
 * layout id to ViewDataBinding.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ActivityOthersactivityBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableLayout expandableLayout01;

  @NonNull
  public final RadioButton externalSIM;

  @NonNull
  public final RadioButton innerSIM;

  @NonNull
  public final ConstraintLayout linearLayout12;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout simBox;

  @NonNull
  public final TextView simBtn;

  @NonNull
  public final RadioGroup simRadioBox;

  @NonNull
  public final TextView simTitle;

  @NonNull
  public final TextView simWarn;

  @NonNull
  public final ConstraintLayout tzBox;

  @NonNull
  public final TextView tzBtn;

  @NonNull
  public final TextView tzTitle;

  /**
   * Every field is final and set only here. A subclass must pass the views in this parameter
   * order.
   */
  protected ActivityOthersactivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableLayout expandableLayout01, RadioButton externalSIM,
      RadioButton innerSIM, ConstraintLayout linearLayout12, MyToolBar myToolbar,
      ConstraintLayout simBox, TextView simBtn, RadioGroup simRadioBox, TextView simTitle,
      TextView simWarn, ConstraintLayout tzBox, TextView tzBtn, TextView tzTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableLayout01 = expandableLayout01;
    this.externalSIM = externalSIM;
    this.innerSIM = innerSIM;
    this.linearLayout12 = linearLayout12;
    this.myToolbar = myToolbar;
    this.simBox = simBox;
    this.simBtn = simBtn;
    this.simRadioBox = simRadioBox;
    this.simTitle = simTitle;
    this.simWarn = simWarn;
    this.tzBox = tzBox;
    this.tzBtn = tzBtn;
    this.tzTitle = tzTitle;
  }

  @NonNull
  public static ActivityOthersactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set globally on DataBindingUtil, or null if nothing
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOthersactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding the library builds. With attachToRoot true, the root
    // must be non-null.
    return ViewDataBinding.<ActivityOthersactivityBinding>inflateInternal(inflater, R.layout.activity_othersactivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOthersactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOthersactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, for callers that add the root themselves.
    return ViewDataBinding.<ActivityOthersactivityBinding>inflateInternal(inflater, R.layout.activity_othersactivity, null, false, component);
  }

  public static ActivityOthersactivityBinding bind(@NonNull View view) {
    // For a view already inflated from this layout. No new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOthersactivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is declared to return ViewDataBinding, so the result is cast to this type.
    return (ActivityOthersactivityBinding)bind(component, view, R.layout.activity_othersactivity);
  }
}
