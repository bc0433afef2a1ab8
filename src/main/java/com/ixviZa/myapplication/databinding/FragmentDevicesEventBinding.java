/*
 * Holds direct references to fifteen views of the device events layout, plus its FrameLayout root,
 * so fragment code can reach them without calling findViewById each time. inflate builds the tree
 * without attaching it, optionally adds it to a parent, then passes it to bind. bind resolves
 * every id in a fixed order and either returns a fully populated binding or throws, naming the
 * first view it could not find. All fields are final and set once in the private constructor, so a
 * binding keeps pointing at the tree it was built from.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentDevicesEventBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout deviceEventsLoading;

  @NonNull
  public final NestedScrollView deviceEventsScrollBox;

  @NonNull
  public final LinearLayout eventList;

  @NonNull
  public final LinearLayout headerBox;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final View maskLayer;

  @NonNull
  public final ConstraintLayout messageSetting;

  @NonNull
  public final TextView messageSettingDir;

  @NonNull
  public final ImageView messageSettingIcon;

  @NonNull
  public final TextView messageSettingStatus;

  @NonNull
  public final ConstraintLayout messageSubscribe;

  @NonNull
  public final TextView messageSubscribeDir;

  @NonNull
  public final ImageView messageSubscribeIcon;

  @NonNull
  public final ImageView returnTopList;

  /**
   * Private, so instances come only from bind, which passes a view for every argument after each
   * lookup has succeeded.
   */
  private FragmentDevicesEventBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout deviceEventsLoading,
      @NonNull NestedScrollView deviceEventsScrollBox, @NonNull LinearLayout eventList,
      @NonNull LinearLayout headerBox, @NonNull LinearLayout linearLayout10,
      @NonNull ProgressBar loading, @NonNull View maskLayer,
      @NonNull ConstraintLayout messageSetting, @NonNull TextView messageSettingDir,
      @NonNull ImageView messageSettingIcon, @NonNull TextView messageSettingStatus,
      @NonNull ConstraintLayout messageSubscribe, @NonNull TextView messageSubscribeDir,
      @NonNull ImageView messageSubscribeIcon, @NonNull ImageView returnTopList) {
    this.rootView = rootView;
    this.deviceEventsLoading = deviceEventsLoading;
    this.deviceEventsScrollBox = deviceEventsScrollBox;
    this.eventList = eventList;
    this.headerBox = headerBox;
    this.linearLayout10 = linearLayout10;
    this.loading = loading;
    this.maskLayer = maskLayer;
    this.messageSetting = messageSetting;
    this.messageSettingDir = messageSettingDir;
    this.messageSettingIcon = messageSettingIcon;
    this.messageSettingStatus = messageSettingStatus;
    this.messageSubscribe = messageSubscribe;
    this.messageSubscribeDir = messageSubscribeDir;
    this.messageSubscribeIcon = messageSubscribeIcon;
    this.returnTopList = returnTopList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to create layout params from, so the root's
    // layout_ attributes are dropped until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed while attach is false, so the root gets layout params from the parent
    // but is returned itself instead of the parent.
    View root = inflater.inflate(R.layout.fragment_devices_event, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, skipping the return.
    missingId: {
      // Lookups run in declaration order and stop at the first miss. If several views are absent,
      // only the earliest is reported, so after that one is fixed, the next surfaces on a later
      // run.
      id = R.id.device_events_loading;
      ConstraintLayout deviceEventsLoading = ViewBindings.findChildViewById(rootView, id);
      if (deviceEventsLoading == null) {
        break missingId;
      }

      id = R.id.device_events_scroll_box;
      NestedScrollView deviceEventsScrollBox = ViewBindings.findChildViewById(rootView, id);
      if (deviceEventsScrollBox == null) {
        break missingId;
      }

      id = R.id.event_list;
      LinearLayout eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.header_box;
      LinearLayout headerBox = ViewBindings.findChildViewById(rootView, id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mask_layer;
      View maskLayer = ViewBindings.findChildViewById(rootView, id);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.message_setting;
      ConstraintLayout messageSetting = ViewBindings.findChildViewById(rootView, id);
      if (messageSetting == null) {
        break missingId;
      }

      id = R.id.message_setting_dir;
      TextView messageSettingDir = ViewBindings.findChildViewById(rootView, id);
      if (messageSettingDir == null) {
        break missingId;
      }

      id = R.id.message_setting_icon;
      ImageView messageSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageSettingIcon == null) {
        break missingId;
      }

      id = R.id.message_setting_status;
      TextView messageSettingStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageSettingStatus == null) {
        break missingId;
      }

      id = R.id.message_subscribe;
      ConstraintLayout messageSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (messageSubscribe == null) {
        break missingId;
      }

      id = R.id.message_subscribe_dir;
      TextView messageSubscribeDir = ViewBindings.findChildViewById(rootView, id);
      if (messageSubscribeDir == null) {
        break missingId;
      }

      id = R.id.message_subscribe_icon;
      ImageView messageSubscribeIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageSubscribeIcon == null) {
        break missingId;
      }

      id = R.id.return_top_list;
      ImageView returnTopList = ViewBindings.findChildViewById(rootView, id);
      if (returnTopList == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast requires the layout's root to
      // be a FrameLayout.
      return new FragmentDevicesEventBinding((FrameLayout) rootView, deviceEventsLoading,
          deviceEventsScrollBox, eventList, headerBox, linearLayout10, loading, maskLayer,
          messageSetting, messageSettingDir, messageSettingIcon, messageSettingStatus,
          messageSubscribe, messageSubscribeDir, messageSubscribeIcon, returnTopList);
    }
    // id still holds the failed lookup. If only return_top_list is absent, the fourteen earlier
    // lookups pass, id is set to R.id.return_top_list, and the message ends with that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
