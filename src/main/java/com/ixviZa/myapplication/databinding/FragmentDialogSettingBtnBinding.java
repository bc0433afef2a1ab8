/*
 * Declares the data-binding view holder for the setting-button dialog. It has eighteen public view
 * fields: seven ConstraintLayouts, three LinearLayouts and eight TextViews. The class is abstract,
 * and its constructor only stores the fields and passes the component, root and local field count
 * up to ViewDataBinding. Locating the views and creating the concrete instance happen inside
 * ViewDataBinding's inflateInternal and bind for the fragment_dialog_setting_btn layout. The
 * inflate and bind overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated forms that take one.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

/**
 * Extends ViewDataBinding instead of ViewBinding, so getRoot and the binding lifecycle come from
 * that base class rather than being declared here.
 */
public abstract class FragmentDialogSettingBtnBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout layoutView23;

  @NonNull
  public final ConstraintLayout layoutView24;

  @NonNull
  public final ConstraintLayout layoutView25;

  @NonNull
  public final ConstraintLayout layoutView26;

  @NonNull
  public final ConstraintLayout layoutView27;

  @NonNull
  public final ConstraintLayout layoutView28;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView textBtn1;

  @NonNull
  public final TextView textBtn2;

  @NonNull
  public final TextView textBtn3;

  @NonNull
  public final TextView textBtn4;

  @NonNull
  public final TextView textBtn5;

  @NonNull
  public final TextView textBtn6;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final LinearLayout thereToSix;

  /**
   * Protected, so instances come only from subclasses, and each view argument is stored into the
   * field of the same name.
   */
  protected FragmentDialogSettingBtnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout3, ConstraintLayout layoutView23,
      ConstraintLayout layoutView24, ConstraintLayout layoutView25, ConstraintLayout layoutView26,
      ConstraintLayout layoutView27, ConstraintLayout layoutView28, LinearLayout linearLayout7,
      LinearLayout linearLayout8, TextView textBtn1, TextView textBtn2, TextView textBtn3,
      TextView textBtn4, TextView textBtn5, TextView textBtn6, TextView textView15,
      TextView textViewInfo, LinearLayout thereToSix) {
    // The super call has to come first. It records the binding component, the root view and the
    // count of local observed fields for the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout3 = constraintLayout3;
    this.layoutView23 = layoutView23;
    this.layoutView24 = layoutView24;
    this.layoutView25 = layoutView25;
    this.layoutView26 = layoutView26;
    this.layoutView27 = layoutView27;
    this.layoutView28 = layoutView28;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.textBtn1 = textBtn1;
    this.textBtn2 = textBtn2;
    this.textBtn3 = textBtn3;
    this.textBtn4 = textBtn4;
    this.textBtn5 = textBtn5;
    this.textBtn6 = textBtn6;
    this.textView15 = textView15;
    this.textViewInfo = textViewInfo;
    this.thereToSix = thereToSix;
  }

  @NonNull
  public static FragmentDialogSettingBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component at call time, so a component set through
    // DataBindingUtil.setDefaultComponent applies to this inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogSettingBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its ID and returns the binding tied to it, typed here
    // by the explicit type argument.
    return ViewDataBinding.<FragmentDialogSettingBtnBinding>inflateInternal(inflater, R.layout.fragment_dialog_setting_btn, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogSettingBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogSettingBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false leave the inflated root standalone, not added to any view
    // group.
    return ViewDataBinding.<FragmentDialogSettingBtnBinding>inflateInternal(inflater, R.layout.fragment_dialog_setting_btn, null, false, component);
  }

  public static FragmentDialogSettingBtnBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogSettingBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base class which binding to create for this view, and the cast
    // narrows its general ViewDataBinding result to this type.
    return (FragmentDialogSettingBtnBinding)bind(component, view, R.layout.fragment_dialog_setting_btn);
  }
}
