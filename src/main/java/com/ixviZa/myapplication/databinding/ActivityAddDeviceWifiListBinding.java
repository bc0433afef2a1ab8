/*
 * Binds the activity_add_device_wifi_list layout to sixteen public fields: fifteen children found
 * by id plus the root itself. inflate builds the tree unattached, adds it to the parent only on
 * request, and passes the root to bind. bind looks up each id in field order and throws, naming
 * the first id not found. Otherwise it calls the private constructor, so a returned binding has
 * every field set. Each lookup also fixes the view's type, so a layout view of another class fails
 * with ClassCastException rather than a missing-id error.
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

public final class ActivityAddDeviceWifiListBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot; addDeviceWifiListRoot refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountBox;

  @NonNull
  public final AutoCompleteTextView accountInput;

  /**
   * Not found by id: bind sets it by casting rootView itself. It therefore cannot be missing and
   * is always the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout addDeviceWifiListRoot;

  @NonNull
  public final NestedScrollView contentScroollView;

  @NonNull
  public final ImageView dropdownBtn;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final TextView step3Id1;

  @NonNull
  public final TextView step3Id2;

  @NonNull
  public final LinearLayout step3Id3;

  @NonNull
  public final TextView step3Id4;

  @NonNull
  public final ScrollView step3Id5;

  @NonNull
  public final Button step3Next;

  @NonNull
  public final EditText step3Password;

  @NonNull
  public final ImageView step3Refresh;

  @NonNull
  public final RadioGroup step3WifiList;

  @NonNull
  public final TextView textView12;

  /**
   * Private, so instances come only from bind, once all fifteen lookups have passed.
   */
  private ActivityAddDeviceWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountBox, @NonNull AutoCompleteTextView accountInput,
      @NonNull ConstraintLayout addDeviceWifiListRoot,
      @NonNull NestedScrollView contentScroollView, @NonNull ImageView dropdownBtn,
      @NonNull MyToolBar myToolbar, @NonNull TextView step3Id1, @NonNull TextView step3Id2,
      @NonNull LinearLayout step3Id3, @NonNull TextView step3Id4, @NonNull ScrollView step3Id5,
      @NonNull Button step3Next, @NonNull EditText step3Password, @NonNull ImageView step3Refresh,
      @NonNull RadioGroup step3WifiList, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.accountBox = accountBox;
    this.accountInput = accountInput;
    this.addDeviceWifiListRoot = addDeviceWifiListRoot;
    this.contentScroollView = contentScroollView;
    this.dropdownBtn = dropdownBtn;
    this.myToolbar = myToolbar;
    this.step3Id1 = step3Id1;
    this.step3Id2 = step3Id2;
    this.step3Id3 = step3Id3;
    this.step3Id4 = step3Id4;
    this.step3Id5 = step3Id5;
    this.step3Next = step3Next;
    this.step3Password = step3Password;
    this.step3Refresh = step3Refresh;
    this.step3WifiList = step3WifiList;
    this.textView12 = textView12;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes produce
   * no LayoutParams and nothing is attached.
   */
  @NonNull
  public static ActivityAddDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. Attaching happens separately below, so bind is given
    // this layout's root and not the parent, while a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_add_device_wifi_list, parent, false);
    // Requires a non-null parent when the flag is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a ConstraintLayout, or a
   * ClassCastException follows.
   */
  @NonNull
  public static ActivityAddDeviceWifiListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block. id keeps the last value assigned, so
    // the single throw below can report which of the fifteen lookups failed.
    missingId: {
      id = R.id.account_box;
      ConstraintLayout accountBox = ViewBindings.findChildViewById(rootView, id);
      if (accountBox == null) {
        break missingId;
      }

      id = R.id.account_input;
      // findChildViewById returns whatever type the variable asks for, searching only the children
      // of rootView. If the account_input view is not an AutoCompleteTextView, the assignment
      // throws ClassCastException even though the id exists.
      AutoCompleteTextView accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      // Runs after the two account lookups, so a root of the wrong type is reported only once
      // account_box and account_input have been found.
      ConstraintLayout addDeviceWifiListRoot = (ConstraintLayout) rootView;

      id = R.id.content_scrooll_view;
      NestedScrollView contentScroollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScroollView == null) {
        break missingId;
      }

      id = R.id.dropdown_btn;
      ImageView dropdownBtn = ViewBindings.findChildViewById(rootView, id);
      if (dropdownBtn == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.step3_id1;
      TextView step3Id1 = ViewBindings.findChildViewById(rootView, id);
      if (step3Id1 == null) {
        break missingId;
      }

      id = R.id.step3_id2;
      TextView step3Id2 = ViewBindings.findChildViewById(rootView, id);
      if (step3Id2 == null) {
        break missingId;
      }

      id = R.id.step3_id3;
      LinearLayout step3Id3 = ViewBindings.findChildViewById(rootView, id);
      if (step3Id3 == null) {
        break missingId;
      }

      id = R.id.step3_id4;
      TextView step3Id4 = ViewBindings.findChildViewById(rootView, id);
      if (step3Id4 == null) {
        break missingId;
      }

      id = R.id.step3_id5;
      ScrollView step3Id5 = ViewBindings.findChildViewById(rootView, id);
      if (step3Id5 == null) {
        break missingId;
      }

      id = R.id.step3_next;
      // Lookups go in field order. If step3_next and textView12 were both missing, only step3_next
      // would appear in the message, because it is checked first.
      Button step3Next = ViewBindings.findChildViewById(rootView, id);
      if (step3Next == null) {
        break missingId;
      }

      id = R.id.step3_password;
      EditText step3Password = ViewBindings.findChildViewById(rootView, id);
      if (step3Password == null) {
        break missingId;
      }

      id = R.id.step3_refresh;
      ImageView step3Refresh = ViewBindings.findChildViewById(rootView, id);
      if (step3Refresh == null) {
        break missingId;
      }

      id = R.id.step3_wifi_list;
      RadioGroup step3WifiList = ViewBindings.findChildViewById(rootView, id);
      if (step3WifiList == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. rootView is cast again for the private
      // root, so it and addDeviceWifiListRoot hold the same view.
      return new ActivityAddDeviceWifiListBinding((ConstraintLayout) rootView, accountBox,
          accountInput, addDeviceWifiListRoot, contentScroollView, dropdownBtn, myToolbar,
          step3Id1, step3Id2, step3Id3, step3Id4, step3Id5, step3Next, step3Password, step3Refresh,
          step3WifiList, textView12);
    }
    // id holds the lookup that failed; getResourceName turns it into a name such as
    // com.ixviZa.myapplication:id/step3_next.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so every public field of a binding that
    // bind returns is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
