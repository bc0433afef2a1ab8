/*
 * Declares typed view fields for fragment_wx_pay_yunsave over ViewDataBinding. Its field set is
 * larger than FragmentGooglePayYunsaveBinding's, adding four box containers and four sign text
 * views, and radioButton2 to radioButton5 are typed as TextView. A subclass performs construction.
 * inflate and bind here only forward the layout id to ViewDataBinding, which produces the instance
 * registered for that id, and the overloads without a component supply DataBindingUtil's default.
 * Callers hold the result as this abstract type and reach views through its fields.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public abstract class FragmentWxPayYunsaveBinding extends ViewDataBinding {
  @NonNull 
  public final TextView buttonPaywx;

  @NonNull 
  public final LinearLayout linearLayout11;

  @NonNull 
  public final LinearLayout linearLayout12;

  @NonNull 
  public final LinearLayout linearLayout13;

  @NonNull 
  public final ProgressBar loading;

  @NonNull 
  public final View maskLayer;

  @NonNull 
  public final TextView money1;

  @NonNull 
  public final TextView money2;

  @NonNull 
  public final TextView money3;

  @NonNull 
  public final TextView money4;

  @NonNull 
  public final ConstraintLayout oneMonthBox;

  @NonNull 
  public final ConstraintLayout oneYearBox;

  @NonNull 
  public final ConstraintLayout pay30d;

  @NonNull 
  public final ConstraintLayout pay3d;

  @NonNull 
  public final ConstraintLayout pay7d;

  /**
   * Despite the names, radioButton2 to radioButton5 are declared as TextView, so RadioButton
   * methods such as isChecked cannot be reached through these fields.
   */
  @NonNull 
  public final TextView radioButton2;

  @NonNull 
  public final TextView radioButton3;

  @NonNull 
  public final TextView radioButton4;

  @NonNull 
  public final TextView radioButton5;

  /**
   * radioGroupType and its two buttons are the only radio widgets this class types as such.
   */
  @NonNull 
  public final RadioGroup radioGroupType;

  @NonNull 
  public final RadioButton radioType1;

  @NonNull 
  public final RadioButton radioType2;

  @NonNull 
  public final TextView sign01;

  @NonNull 
  public final TextView sign02;

  @NonNull 
  public final TextView sign03;

  @NonNull 
  public final TextView sign04;

  @NonNull 
  public final ConstraintLayout sixMonthBox;

  @NonNull 
  public final TextView textView21;

  @NonNull 
  public final TextView textView29;

  @NonNull 
  public final TextView textView31;

  @NonNull 
  public final TextView textView32;

  @NonNull 
  public final ConstraintLayout threeMonthBox;

  @NonNull 
  public final View view;

  /**
   * Receives thirty-three views positionally. Long runs of TextView and ConstraintLayout
   * parameters mean a swapped pair in the subclass call still compiles but binds the wrong view to
   * a field.
   */
  protected FragmentWxPayYunsaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonPaywx, LinearLayout linearLayout11, LinearLayout linearLayout12,
      LinearLayout linearLayout13, ProgressBar loading, View maskLayer, TextView money1,
      TextView money2, TextView money3, TextView money4, ConstraintLayout oneMonthBox,
      ConstraintLayout oneYearBox, ConstraintLayout pay30d, ConstraintLayout pay3d,
      ConstraintLayout pay7d, TextView radioButton2, TextView radioButton3, TextView radioButton4,
      TextView radioButton5, RadioGroup radioGroupType, RadioButton radioType1,
      RadioButton radioType2, TextView sign01, TextView sign02, TextView sign03, TextView sign04,
      ConstraintLayout sixMonthBox, TextView textView21, TextView textView29, TextView textView31,
      TextView textView32, ConstraintLayout threeMonthBox, View view) {
    // _localFieldCount sizes the base class's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPaywx = buttonPaywx;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.loading = loading;
    this.maskLayer = maskLayer;
    this.money1 = money1;
    this.money2 = money2;
    this.money3 = money3;
    this.money4 = money4;
    this.oneMonthBox = oneMonthBox;
    this.oneYearBox = oneYearBox;
    this.pay30d = pay30d;
    this.pay3d = pay3d;
    this.pay7d = pay7d;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioGroupType = radioGroupType;
    this.radioType1 = radioType1;
    this.radioType2 = radioType2;
    this.sign01 = sign01;
    this.sign02 = sign02;
    this.sign03 = sign03;
    this.sign04 = sign04;
    this.sixMonthBox = sixMonthBox;
    this.textView21 = textView21;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.threeMonthBox = threeMonthBox;
    this.view = view;
  }

  @NonNull
  public static FragmentWxPayYunsaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component, which may be null if none was ever set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWxPayYunsaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates into parent per the attach flag and returns the binding class
    // registered for this layout id.
    return ViewDataBinding.<FragmentWxPayYunsaveBinding>inflateInternal(inflater, R.layout.fragment_wx_pay_yunsave, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWxPayYunsaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWxPayYunsaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller adds the root to a container.
    return ViewDataBinding.<FragmentWxPayYunsaveBinding>inflateInternal(inflater, R.layout.fragment_wx_pay_yunsave, null, false, component);
  }

  @NonNull
  public static FragmentWxPayYunsaveBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWxPayYunsaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast back to this type.
    return (FragmentWxPayYunsaveBinding)bind(component, view, R.layout.fragment_wx_pay_yunsave);
  }
}
