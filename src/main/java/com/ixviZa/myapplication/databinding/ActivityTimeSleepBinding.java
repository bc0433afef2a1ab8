/*
 * Declares the typed view fields for the activity_time_sleep layout as a data-binding class; the
 * subclass ActivityTimeSleepBindingImpl fills them from views found in the inflated hierarchy. The
 * static inflate and bind methods all route through ViewDataBinding, which resolves the layout id
 * to the concrete binding class. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Fields are final and set once in the protected
 * constructor, so each binding stays tied to one view hierarchy for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

/**
 * Abstract because the field values come from a subclass constructor; callers hold this type and
 * read the public fields directly.
 */
public abstract class ActivityTimeSleepBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnsBox;

  @NonNull
  public final Button buttonToYes;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout loadingBox;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout sleepTimer;

  @NonNull
  public final TextView startTimeText;

  /**
   * Typed ConstraintLayout; the subclass fills it with the layout root, bindings[0], not with a
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout swipeRefreshLayout;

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
  public final TextView timerList;

  @NonNull
  public final LinearLayout timerListBox;

  /**
   * Typed as plain View, so no widget methods are available on it without a cast.
   */
  @NonNull
  public final View timerListChangeCycleMark;

  @NonNull
  public final ConstraintLayout toEndTime;

  @NonNull
  public final ConstraintLayout toStartTime;

  /**
   * _localFieldCount sizes the observable-listener slots kept by ViewDataBinding; the subclass
   * passes 0. Parameters follow the alphabetical field order, and the subclass must pass views in
   * exactly this order, since many share the TextView type and a swap would still compile.
   */
  protected ActivityTimeSleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnsBox, Button buttonToYes, Button cancelBtn, TextView endTimeText,
      LinearLayout linearLayout10, LinearLayout linearLayout9, LinearLayout loadingBox,
      MyToolBar myToolbar, RecyclerView recyclerView, LinearLayout sleepTimer,
      TextView startTimeText, ConstraintLayout swipeRefreshLayout, TextView textTime0,
      TextView textTime1, TextView textTime2, TextView textTime3, TextView textTime4,
      TextView textTime5, TextView textTime6, TextView textToTime, TextView textView22,
      TextView textView23, TextView textView30, TextView timerList, LinearLayout timerListBox,
      View timerListChangeCycleMark, ConstraintLayout toEndTime, ConstraintLayout toStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnsBox = btnsBox;
    this.buttonToYes = buttonToYes;
    this.cancelBtn = cancelBtn;
    this.endTimeText = endTimeText;
    this.linearLayout10 = linearLayout10;
    this.linearLayout9 = linearLayout9;
    this.loadingBox = loadingBox;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
    this.sleepTimer = sleepTimer;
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
    this.timerList = timerList;
    this.timerListBox = timerListBox;
    this.timerListChangeCycleMark = timerListChangeCycleMark;
    this.toEndTime = toEndTime;
    this.toStartTime = toStartTime;
  }

  /**
   * Falls back to the default component set through DataBindingUtil when the caller has none.
   */
  @NonNull
  public static ActivityTimeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout and binds it. When attachToRoot is true, the returned
   * binding still belongs to the inflated layout, not to the parent.
   */
  @NonNull
  @Deprecated
  public static ActivityTimeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeSleepBinding>inflateInternal(inflater, R.layout.activity_time_sleep, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so parent layout params are not applied.
   */
  @NonNull
  public static ActivityTimeSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeSleepBinding>inflateInternal(inflater, R.layout.activity_time_sleep, null, false, component);
  }

  /**
   * Binds an already inflated view, for example one set by setContentView. The view must come from
   * activity_time_sleep, because the layout id passed below selects which binding class is built.
   */
  public static ActivityTimeSleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimeSleepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (ActivityTimeSleepBinding)bind(component, view, R.layout.activity_time_sleep);
  }
}
