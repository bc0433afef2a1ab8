/*
 * Declares the abstract data-binding class for a pay_yunsave layout, with public final fields for
 * its views. These include three ConstraintLayouts named pay3d, pay7d and pay30d, four money
 * texts, two RadioGroups with their buttons, a ProgressBar and a mask View. Instances come only
 * from the static factories. The inflate overloads delegate to ViewDataBinding.inflateInternal
 * with the layout id, and bind casts the result of ViewDataBinding.bind. The overloads without a
 * component fill it in from DataBindingUtil.getDefaultComponent, so both paths end in the same
 * internal call.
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

public abstract class FragmentPayYunsaveBinding extends ViewDataBinding {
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

  /**
   * Typed only as View, so callers get no widget-specific methods; the same holds for the field
   * named view.
   */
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
  public final ConstraintLayout pay30d;

  @NonNull
  public final ConstraintLayout pay3d;

  @NonNull
  public final ConstraintLayout pay7d;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioGroup radioGroupPay;

  @NonNull
  public final RadioGroup radioGroupType;

  @NonNull
  public final RadioButton radioType1;

  @NonNull
  public final RadioButton radioType2;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final View view;

  /**
   * Protected: subclasses pass the views in exactly this parameter order, and _localFieldCount
   * goes to ViewDataBinding as the number of observed fields it must track.
   */
  protected FragmentPayYunsaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonPaywx, LinearLayout linearLayout11, LinearLayout linearLayout12,
      LinearLayout linearLayout13, ProgressBar loading, View maskLayer, TextView money1,
      TextView money2, TextView money3, TextView money4, ConstraintLayout pay30d,
      ConstraintLayout pay3d, ConstraintLayout pay7d, RadioButton radioButton2,
      RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5,
      RadioGroup radioGroupPay, RadioGroup radioGroupType, RadioButton radioType1,
      RadioButton radioType2, TextView textView21, TextView textView29, TextView textView31,
      TextView textView32, View view) {
    // The base class must be initialised before the view fields are assigned, so the super call
    // comes first.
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
    this.pay30d = pay30d;
    this.pay3d = pay3d;
    this.pay7d = pay7d;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioGroupPay = radioGroupPay;
    this.radioGroupType = radioGroupType;
    this.radioType1 = radioType1;
    this.radioType2 = radioType2;
    this.textView21 = textView21;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.view = view;
  }

  @NonNull
  public static FragmentPayYunsaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component at each call, so changing the default affects inflates made
    // afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayYunsaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated but still the method every inflate overload with a parent ends in. The
    // generic argument fixes the return type, and the layout id selects which binding is created.
    return ViewDataBinding.<FragmentPayYunsaveBinding>inflateInternal(inflater, R.layout.fragment_pay_yunsave, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayYunsaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayYunsaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the caller must add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<FragmentPayYunsaveBinding>inflateInternal(inflater, R.layout.fragment_pay_yunsave, null, false, component);
  }

  public static FragmentPayYunsaveBinding bind(@NonNull View view) {
    // Wraps an already inflated view; the default component is supplied the same way as for
    // inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayYunsaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, which is cast down here. The layout id
    // passed must match this class, or the cast fails with ClassCastException.
    return (FragmentPayYunsaveBinding)bind(component, view, R.layout.fragment_pay_yunsave);
  }
}
