/*
 * Holds the views of the activity_connect_to_bluetooth_communication layout in typed final fields,
 * so an activity can use them without looking views up itself. inflate builds the tree and hands
 * its root to bind. bind checks fourteen child IDs one after another and casts the root to
 * ConstraintLayout. If every check passes, it builds the holder; the first check that fails ends
 * the method with a NullPointerException naming that resource. A holder therefore exists only when
 * every field refers to a real view.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityConnectToBluetoothCommunicationBinding implements ViewBinding {
  /**
   * Refers to the same object as connectToBluetoothCommunicationRoot, since bind passes the cast
   * root for both, so the two can be used interchangeably.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountBox;

  @NonNull
  public final AutoCompleteTextView accountInput;

  @NonNull
  public final TextView connectToBluetoothCommunicationId1;

  @NonNull
  public final TextView connectToBluetoothCommunicationId2;

  @NonNull
  public final LinearLayout connectToBluetoothCommunicationId3;

  @NonNull
  public final TextView connectToBluetoothCommunicationId4;

  @NonNull
  public final ScrollView connectToBluetoothCommunicationId5;

  @NonNull
  public final Button connectToBluetoothCommunicationNext;

  @NonNull
  public final EditText connectToBluetoothCommunicationPassword;

  @NonNull
  public final ImageView connectToBluetoothCommunicationRefresh;

  @NonNull
  public final ConstraintLayout connectToBluetoothCommunicationRoot;

  @NonNull
  public final RadioGroup connectToBluetoothCommunicationWifiList;

  @NonNull
  public final NestedScrollView contentScroollView;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final TextView textView12;

  /**
   * The constructor is private and bind is its only caller here, so the non-null annotations hold
   * for every instance: bind returns before reaching it if any lookup comes back null.
   */
  private ActivityConnectToBluetoothCommunicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountBox, @NonNull AutoCompleteTextView accountInput,
      @NonNull TextView connectToBluetoothCommunicationId1,
      @NonNull TextView connectToBluetoothCommunicationId2,
      @NonNull LinearLayout connectToBluetoothCommunicationId3,
      @NonNull TextView connectToBluetoothCommunicationId4,
      @NonNull ScrollView connectToBluetoothCommunicationId5,
      @NonNull Button connectToBluetoothCommunicationNext,
      @NonNull EditText connectToBluetoothCommunicationPassword,
      @NonNull ImageView connectToBluetoothCommunicationRefresh,
      @NonNull ConstraintLayout connectToBluetoothCommunicationRoot,
      @NonNull RadioGroup connectToBluetoothCommunicationWifiList,
      @NonNull NestedScrollView contentScroollView, @NonNull MyToolBar myToolbar,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.accountBox = accountBox;
    this.accountInput = accountInput;
    this.connectToBluetoothCommunicationId1 = connectToBluetoothCommunicationId1;
    this.connectToBluetoothCommunicationId2 = connectToBluetoothCommunicationId2;
    this.connectToBluetoothCommunicationId3 = connectToBluetoothCommunicationId3;
    this.connectToBluetoothCommunicationId4 = connectToBluetoothCommunicationId4;
    this.connectToBluetoothCommunicationId5 = connectToBluetoothCommunicationId5;
    this.connectToBluetoothCommunicationNext = connectToBluetoothCommunicationNext;
    this.connectToBluetoothCommunicationPassword = connectToBluetoothCommunicationPassword;
    this.connectToBluetoothCommunicationRefresh = connectToBluetoothCommunicationRefresh;
    this.connectToBluetoothCommunicationRoot = connectToBluetoothCommunicationRoot;
    this.connectToBluetoothCommunicationWifiList = connectToBluetoothCommunicationWifiList;
    this.contentScroollView = contentScroollView;
    this.myToolbar = myToolbar;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectToBluetoothCommunicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectToBluetoothCommunicationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout's own root even when a parent is
    // given; with true it would return the parent, and bind would then look for the children under
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_connect_to_bluetooth_communication, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so parent must be non-null when attachToParent
      // is true, otherwise this throws; the one-argument inflate avoids this by passing null and
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root that was inflated somewhere else. It performs no inflation; it only
   * checks the existing tree and stores the views it finds, so it can be called once per tree and
   * the result kept.
   */
  @NonNull
  public static ActivityConnectToBluetoothCommunicationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID kept for the error message.
    int id;
    // The checks run in a fixed order and stop at the first null. For example, if both
    // account_input and textView12 are missing, only account_input is reported, and the holder is
    // never built.
    missingId: {
      id = R.id.account_box;
      ConstraintLayout accountBox = ViewBindings.findChildViewById(rootView, id);
      if (accountBox == null) {
        break missingId;
      }

      id = R.id.account_input;
      AutoCompleteTextView accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.connect_to_bluetooth_communication_id1;
      // findChildViewById is generic, so the type comes from the assignment; a view with this ID
      // but of another class fails here with a ClassCastException, not the missing-ID error.
      TextView connectToBluetoothCommunicationId1 = ViewBindings.findChildViewById(rootView, id);
      if (connectToBluetoothCommunicationId1 == null) {
        break missingId;
      }

      id = R.id.connect_to_bluetooth_communication_id2;
      TextView connectToBluetoothCommunicationId2 = ViewBindings.findChildViewById(rootView, id);
      if (connectToBluetoothCommunicationId2 == null) {
        break missingId;
      }

      id = R.id.connect_to_bluetooth_communication_id3;
      LinearLayout connectToBluetoothCommunicationId3 = ViewBindings.findChildViewById(rootView, id);
      if (connectToBluetoothCommunicationId3 == null) {
        break missingId;
      }

      id = R.id.connect_to_bluetooth_communication_id4;
      TextView connectToBluetoothCommunicationId4 = ViewBindings.findChildViewById(rootView, id);
      if (connectToBluetoothCommunicationId4 == null) {
        break missingId;
      }

      id = R.id.connect_to_bluetooth_communication_id5;
      ScrollView connectToBluetoothCommunicationId5 = ViewBindings.findChildViewById(rootView, id);
      if (connectToBluetoothCommunicationId5 == null) {
        break missingId;
      }

      id = R.id.connect_to_bluetooth_communication_next;
      Button connectToBluetoothCommunicationNext = ViewBindings.findChildViewById(rootView, id);
      if (connectToBluetoothCommunicationNext == null) {
        break missingId;
      }

      id = R.id.connect_to_bluetooth_communication_password;
      EditText connectToBluetoothCommunicationPassword = ViewBindings.findChildViewById(rootView, id);
      if (connectToBluetoothCommunicationPassword == null) {
        break missingId;
      }

      id = R.id.connect_to_bluetooth_communication_refresh;
      ImageView connectToBluetoothCommunicationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (connectToBluetoothCommunicationRefresh == null) {
        break missingId;
      }

      // The root carries its own field and is taken by cast, not by lookup, so id keeps the
      // previous value; a root that is not a ConstraintLayout throws a ClassCastException at this
      // line.
      ConstraintLayout connectToBluetoothCommunicationRoot = (ConstraintLayout) rootView;

      id = R.id.connect_to_bluetooth_communication_wifi_list;
      RadioGroup connectToBluetoothCommunicationWifiList = ViewBindings.findChildViewById(rootView, id);
      if (connectToBluetoothCommunicationWifiList == null) {
        break missingId;
      }

      id = R.id.content_scrooll_view;
      NestedScrollView contentScroollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScroollView == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order; the cast root
      // appears twice, once as rootView and once as connectToBluetoothCommunicationRoot.
      return new ActivityConnectToBluetoothCommunicationBinding((ConstraintLayout) rootView,
          accountBox, accountInput, connectToBluetoothCommunicationId1,
          connectToBluetoothCommunicationId2, connectToBluetoothCommunicationId3,
          connectToBluetoothCommunicationId4, connectToBluetoothCommunicationId5,
          connectToBluetoothCommunicationNext, connectToBluetoothCommunicationPassword,
          connectToBluetoothCommunicationRefresh, connectToBluetoothCommunicationRoot,
          connectToBluetoothCommunicationWifiList, contentScroollView, myToolbar, textView12);
    }
    // id still holds the ID of the lookup that failed, because each step assigns id just before
    // its check. For example, if myToolbar is absent, getResourceName returns its full
    // package:id/myToolbar name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
