/*
 * Exposes the views of the activity_add_device_tow_bluetooth layout as public final fields through
 * the AndroidX data binding framework. A caller gets an instance by inflating the layout with one
 * of the inflate overloads, or by attaching to an already inflated view with bind. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. The abstract class only holds the view references;
 * ActivityAddDeviceTowBluetoothBindingImpl extends it and passes the resolved views to the
 * protected constructor.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixviZa.myapplication.R;

/**
 * Every view field is final and is assigned once in the constructor, so the references stay fixed
 * for the life of the binding.
 */
public abstract class ActivityAddDeviceTowBluetoothBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomText;

  @NonNull
  public final LinearLayout devBluetoothList;

  @NonNull
  public final ConstraintLayout imageBluetooth;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final TextView noBlueTool;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores views that a subclass has already located; ActivityAddDeviceTowBluetoothBindingImpl
   * passes 0 for _localFieldCount.
   */
  protected ActivityAddDeviceTowBluetoothBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomText, LinearLayout devBluetoothList,
      ConstraintLayout imageBluetooth, ImageView imageView3, ImageView imageView5,
      ImageView imageView6, ImageView navigationIcon, TextView noBlueTool, TextView textView,
      TextView textView4, TextView textView5, TextView textView6, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomText = bottomText;
    this.devBluetoothList = devBluetoothList;
    this.imageBluetooth = imageBluetooth;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.navigationIcon = navigationIcon;
    this.noBlueTool = noBlueTool;
    this.textView = textView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAddDeviceTowBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has installed one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceTowBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding for its
    // root; when attachToRoot is true the inflated view is also added to root.
    return ViewDataBinding.<ActivityAddDeviceTowBluetoothBinding>inflateInternal(inflater, R.layout.activity_add_device_tow_bluetooth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDeviceTowBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceTowBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false here means the returned binding's root is never attached to
    // anything.
    return ViewDataBinding.<ActivityAddDeviceTowBluetoothBinding>inflateInternal(inflater, R.layout.activity_add_device_tow_bluetooth, null, false, component);
  }

  public static ActivityAddDeviceTowBluetoothBinding bind(@NonNull View view) {
    // Same default-component lookup as the inflate overloads, applied to a view that is already
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceTowBluetoothBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout resource id tells DataBindingUtil which binding class to create for view; the
    // cast assumes view was inflated from activity_add_device_tow_bluetooth.
    return (ActivityAddDeviceTowBluetoothBinding)bind(component, view, R.layout.activity_add_device_tow_bluetooth);
  }
}
