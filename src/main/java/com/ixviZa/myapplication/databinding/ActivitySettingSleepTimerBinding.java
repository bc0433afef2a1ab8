/*
 * Declares the typed view fields of the sleep-timer settings screen and the static factories that
 * create them from layout activity_setting_sleep_timer. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind. The short
 * forms fill in DataBindingUtil.getDefaultComponent(). The protected constructor is the only place
 * the final fields are set, so a subclass must resolve every view before calling it.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public abstract class ActivitySettingSleepTimerBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonToYes;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView startTimeText;

  /**
   * Typed as ConstraintLayout; the implementing class passes the root view here.
   */
  @NonNull
  public final ConstraintLayout swipeRefreshLayout;

  /**
   * textTime0 to textTime6 are seven separate TextView fields, each passed in its own constructor
   * argument.
   */
  @NonNull
  public final TextView textTime0;

  @NonNull
  public final TextView textTime1;

  @NonNull
  public final TextView textTime2;

  @NonNull
  public final TextView textTime3;

  @NonNull
  public final TextView textTime4;

  @NonNull
  public final TextView textTime5;

  @NonNull
  public final TextView textTime6;

  @NonNull
  public final TextView textToTime;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final ConstraintLayout toEndTime;

  @NonNull
  public final ConstraintLayout toStartTime;

  /**
   * Views are stored in the order they are declared, so a subclass must supply the arguments in
   * the same sequence. With this many TextView parameters, a misplaced one still compiles and
   * binds the wrong widget without any error.
   */
  protected ActivitySettingSleepTimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonToYes, TextView endTimeText, LinearLayout linearLayout10,
      LinearLayout linearLayout9, TextView startTimeText, ConstraintLayout swipeRefreshLayout,
      TextView textTime0, TextView textTime1, TextView textTime2, TextView textTime3,
      TextView textTime4, TextView textTime5, TextView textTime6, TextView textToTime,
      TextView textView22, TextView textView23, TextView textView30, ConstraintLayout toEndTime,
      ConstraintLayout toStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonToYes = buttonToYes;
    this.endTimeText = endTimeText;
    this.linearLayout10 = linearLayout10;
    this.linearLayout9 = linearLayout9;
    this.startTimeText = startTimeText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textTime0 = textTime0;
    this.textTime1 = textTime1;
    this.textTime2 = textTime2;
    this.textTime3 = textTime3;
    this.textTime4 = textTime4;
    this.textTime5 = textTime5;
    this.textTime6 = textTime6;
    this.textToTime = textToTime;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView30 = textView30;
    this.toEndTime = toEndTime;
    this.toStartTime = toStartTime;
  }

  /**
   * root gives the inflated view its layout parameters, and attachToRoot decides whether the view
   * is also added to root.
   */
  @NonNull
  public static ActivitySettingSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component instead of the default one, with the fixed layout id
   * activity_setting_sleep_timer.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingSleepTimerBinding>inflateInternal(inflater, R.layout.activity_setting_sleep_timer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view stays detached until the caller adds it.
   */
  @NonNull
  public static ActivitySettingSleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingSleepTimerBinding>inflateInternal(inflater, R.layout.activity_setting_sleep_timer, null, false, component);
  }

  /**
   * Binds an existing view tree from this layout rather than inflating a new one.
   */
  public static ActivitySettingSleepTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the generic result of ViewDataBinding.bind to this binding type.
   */
  @Deprecated
  public static ActivitySettingSleepTimerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingSleepTimerBinding)bind(component, view, R.layout.activity_setting_sleep_timer);
  }
}
