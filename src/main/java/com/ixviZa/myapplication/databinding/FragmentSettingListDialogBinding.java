/*
 * Declares the data-binding type for fragment_setting_list_dialog, with public fields for four
 * list text views, a ConstraintLayout and an end text view. The constructor of a concrete subclass
 * fills these fields. Every static inflate and bind method routes into ViewDataBinding, which
 * inflates or binds the layout and builds the concrete binding for it. The overloads without a
 * component argument pass DataBindingUtil's default component, and the deprecated overloads take
 * the component from the caller.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public abstract class FragmentSettingListDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView ListText0;

  @NonNull
  public final TextView ListText1;

  @NonNull
  public final TextView ListText2;

  @NonNull
  public final TextView ListText3;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView endText;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding; the concrete subclass for this layout
   * passes 0.
   */
  protected FragmentSettingListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ListText0, TextView ListText1, TextView ListText2,
      TextView ListText3, ConstraintLayout constraintLayout3, TextView endText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ListText0 = ListText0;
    this.ListText1 = ListText1;
    this.ListText2 = ListText2;
    this.ListText3 = ListText3;
    this.constraintLayout3 = constraintLayout3;
    this.endText = endText;
  }

  @NonNull
  public static FragmentSettingListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, filling in the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id under root and attaches only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentSettingListDialogBinding>inflateInternal(inflater, R.layout.fragment_setting_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false returns a detached view tree, so the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<FragmentSettingListDialogBinding>inflateInternal(inflater, R.layout.fragment_setting_list_dialog, null, false, component);
  }

  @NonNull
  public static FragmentSettingListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingListDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind takes the component first and the layout id last, and returns
    // the base type; that is why the result is cast.
    return (FragmentSettingListDialogBinding)bind(component, view, R.layout.fragment_setting_list_dialog);
  }
}
