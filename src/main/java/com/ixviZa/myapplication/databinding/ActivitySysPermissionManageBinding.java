/*
 * Holds final references to the views of the activity_sys_permission_manage layout: the toolbar
 * and eight rows, each a ConstraintLayout paired with a TextView. The rows are named local,
 * ble_tool, camera, album, save, talk, notification and call. Every static inflate and bind method
 * ends in ViewDataBinding with this layout's resource ID. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). ActivitySysPermissionManageBindingImpl extends this class
 * and fills every field through the protected constructor.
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
import com.ixviZa.myapplication.common.myview.MyToolBar;

public abstract class ActivitySysPermissionManageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout albumPermission;

  @NonNull
  public final TextView albumPermissionOpen;

  @NonNull
  public final ConstraintLayout bleToolPermission;

  @NonNull
  public final TextView bleToolPermissionOpen;

  @NonNull
  public final ConstraintLayout callPermission;

  @NonNull
  public final TextView callPermissionOpen;

  /**
   * The camera row's text view is named cameraOpen, not cameraPermissionOpen as the other rows'
   * are.
   */
  @NonNull
  public final TextView cameraOpen;

  @NonNull
  public final ConstraintLayout cameraPermission;

  @NonNull
  public final ConstraintLayout localPermission;

  @NonNull
  public final TextView localPermissionOpen;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout notificationPermission;

  @NonNull
  public final TextView notificationPermissionOpen;

  @NonNull
  public final ConstraintLayout savePermission;

  @NonNull
  public final TextView savePermissionOpen;

  @NonNull
  public final ConstraintLayout talkPermission;

  @NonNull
  public final TextView talkPermissionOpen;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so a subclass must
   * match them by name. Swapping two ConstraintLayout or two TextView arguments would still
   * compile but would store the wrong rows.
   */
  protected ActivitySysPermissionManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout albumPermission, TextView albumPermissionOpen,
      ConstraintLayout bleToolPermission, TextView bleToolPermissionOpen,
      ConstraintLayout callPermission, TextView callPermissionOpen, TextView cameraOpen,
      ConstraintLayout cameraPermission, ConstraintLayout localPermission,
      TextView localPermissionOpen, MyToolBar myToolbar, ConstraintLayout notificationPermission,
      TextView notificationPermissionOpen, ConstraintLayout savePermission,
      TextView savePermissionOpen, ConstraintLayout talkPermission, TextView talkPermissionOpen) {
    // _localFieldCount is the number of observable local fields ViewDataBinding tracks; the Impl
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.albumPermission = albumPermission;
    this.albumPermissionOpen = albumPermissionOpen;
    this.bleToolPermission = bleToolPermission;
    this.bleToolPermissionOpen = bleToolPermissionOpen;
    this.callPermission = callPermission;
    this.callPermissionOpen = callPermissionOpen;
    this.cameraOpen = cameraOpen;
    this.cameraPermission = cameraPermission;
    this.localPermission = localPermission;
    this.localPermissionOpen = localPermissionOpen;
    this.myToolbar = myToolbar;
    this.notificationPermission = notificationPermission;
    this.notificationPermissionOpen = notificationPermissionOpen;
    this.savePermission = savePermission;
    this.savePermissionOpen = savePermissionOpen;
    this.talkPermission = talkPermission;
    this.talkPermissionOpen = talkPermissionOpen;
  }

  @NonNull
  public static ActivitySysPermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySysPermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged, with the meaning they have in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivitySysPermissionManageBinding>inflateInternal(inflater, R.layout.activity_sys_permission_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySysPermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySysPermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and not attached, so the caller must add the root
    // itself and it gets no parent layout params.
    return ViewDataBinding.<ActivitySysPermissionManageBinding>inflateInternal(inflater, R.layout.activity_sys_permission_manage, null, false, component);
  }

  public static ActivitySysPermissionManageBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads, so inflate and bind resolve the component
    // alike.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySysPermissionManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (ActivitySysPermissionManageBinding)bind(component, view, R.layout.activity_sys_permission_manage);
  }
}
