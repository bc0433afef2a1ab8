/*
 * Gives typed access to three views of the activity_sdkpermission_manage layout (a row container,
 * its switch and the toolbar) through the data binding library. Every static inflate and bind
 * method ends in ViewDataBinding with this layout's resource ID. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). ActivitySdkpermissionManageBindingImpl extends
 * this class and hands the view references to the protected constructor, which stores them in
 * final fields.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public abstract class ActivitySdkpermissionManageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mobileCheckSdkPermission;

  @NonNull
  public final SwitchCompat mobileCheckSdkPermissionOpen;

  @NonNull
  public final MyToolBar myToolbar;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable local fields it
   * tracks; the Impl subclass passes 0.
   */
  protected ActivitySdkpermissionManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mobileCheckSdkPermission,
      SwitchCompat mobileCheckSdkPermissionOpen, MyToolBar myToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mobileCheckSdkPermission = mobileCheckSdkPermission;
    this.mobileCheckSdkPermissionOpen = mobileCheckSdkPermissionOpen;
    this.myToolbar = myToolbar;
  }

  @NonNull
  public static ActivitySdkpermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySdkpermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged, with the meaning they have in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivitySdkpermissionManageBinding>inflateInternal(inflater, R.layout.activity_sdkpermission_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySdkpermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySdkpermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root view gets no layout params from a parent and is
    // not added anywhere; the caller must add it, for example with setContentView.
    return ViewDataBinding.<ActivitySdkpermissionManageBinding>inflateInternal(inflater, R.layout.activity_sdkpermission_manage, null, false, component);
  }

  public static ActivitySdkpermissionManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySdkpermissionManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (ActivitySdkpermissionManageBinding)bind(component, view, R.layout.activity_sdkpermission_manage);
  }
}
