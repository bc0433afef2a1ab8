/*
 * Declares the typed view fields of the recording-settings screen and the static factories that
 * build them from layout activity_setting_record. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads end in
 * ViewDataBinding.bind. The default-component variants only supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the final fields through the
 * protected constructor, which stores each view once and never changes it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public abstract class ActivitySettingRecordBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonToYes;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout openRecordState;

  @NonNull
  public final ConstraintLayout recordAudio;

  @NonNull
  public final TextView recordStateText;

  @NonNull
  public final ConstraintLayout recordTimer;

  @NonNull
  public final ConstraintLayout recordType;

  @NonNull
  public final TextView recordTypeBtn;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView stateText;

  /**
   * Holds a ConstraintLayout; the implementing class passes the root view here.
   */
  @NonNull
  public final ConstraintLayout swipeRefreshLayout;

  @NonNull
  public final SwitchCompat switch10;

  @NonNull
  public final TextView textToTime;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final ConstraintLayout toEndTime;

  @NonNull
  public final ConstraintLayout toStartTime;

  /**
   * Arguments are assigned in declaration order, so a subclass must pass the views in exactly this
   * sequence. Swapping two views of the same type, such as two TextViews, still compiles but
   * points the fields at the wrong widgets. The local field count is handed to ViewDataBinding
   * unchanged.
   */
  protected ActivitySettingRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonToYes, TextView endTimeText, LinearLayout linearLayout9, MyToolBar myToolbar,
      ConstraintLayout openRecordState, ConstraintLayout recordAudio, TextView recordStateText,
      ConstraintLayout recordTimer, ConstraintLayout recordType, TextView recordTypeBtn,
      TextView startTimeText, TextView stateText, ConstraintLayout swipeRefreshLayout,
      SwitchCompat switch10, TextView textToTime, TextView textView22, TextView textView23,
      ConstraintLayout toEndTime, ConstraintLayout toStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonToYes = buttonToYes;
    this.endTimeText = endTimeText;
    this.linearLayout9 = linearLayout9;
    this.myToolbar = myToolbar;
    this.openRecordState = openRecordState;
    this.recordAudio = recordAudio;
    this.recordStateText = recordStateText;
    this.recordTimer = recordTimer;
    this.recordType = recordType;
    this.recordTypeBtn = recordTypeBtn;
    this.startTimeText = startTimeText;
    this.stateText = stateText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switch10 = switch10;
    this.textToTime = textToTime;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.toEndTime = toEndTime;
    this.toStartTime = toStartTime;
  }

  /**
   * Inflates with the default binding component. root supplies layout parameters, and attachToRoot
   * decides whether the new view is added to it.
   */
  @NonNull
  public static ActivitySettingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and is handed unchanged to inflateInternal along with the
   * fixed layout id.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingRecordBinding>inflateInternal(inflater, R.layout.activity_setting_record, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivitySettingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingRecordBinding>inflateInternal(inflater, R.layout.activity_setting_record, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_setting_record instead of inflating a new one.
   */
  public static ActivitySettingRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast to this type; the layout id tells it which binding
   * to create.
   */
  @Deprecated
  public static ActivitySettingRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingRecordBinding)bind(component, view, R.layout.activity_setting_record);
  }
}
