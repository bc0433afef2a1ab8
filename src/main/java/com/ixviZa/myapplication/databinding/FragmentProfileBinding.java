/*
 * Looks up the profile layout's views once, so callers can use them as typed final fields instead
 * of repeated findViewById calls. inflate builds R.layout.fragment_profile and passes the root to
 * bind. bind looks up all 34 required views in a fixed order. It either builds the holder or
 * throws an exception naming the first id it could not find. The root must be a FrameLayout, and
 * getRoot returns that same view.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It is private and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is set once in the constructor from a view that bind has already checked
   * for null, so no field is ever null while the binding exists.
   */
  @NonNull
  public final TextView SettingTextChangePw;

  @NonNull
  public final LinearLayout accountFirst;

  @NonNull
  public final TextView accountFirstContent;

  @NonNull
  public final TextView accountFirstTitle;

  @NonNull
  public final TextView accountQRCode;

  @NonNull
  public final LinearLayout accountSecond;

  @NonNull
  public final TextView appAllBindWX;

  @NonNull
  public final TextView appAllChangeMob;

  @NonNull
  public final ConstraintLayout appVersionBox;

  @NonNull
  public final TextView appVersionBtn;

  @NonNull
  public final TextView appVersionLeftText;

  @NonNull
  public final ConstraintLayout appVersionLine;

  @NonNull
  public final TextView appVersionRightText;

  @NonNull
  public final Button buttonEXIT;

  @NonNull
  public final LinearLayout codeLine;

  /**
   * Both expandable sections are typed as ExpandableLayout from the net.cachapa library. The
   * matching layout elements must be of that class, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ExpandableLayout expandableAppVersion;

  @NonNull
  public final ExpandableLayout expandableUserFeedback;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView moreHelp;

  @NonNull
  public final LinearLayout nickLine;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textViewFW;

  @NonNull
  public final TextView userClear;

  @NonNull
  public final TextView userFeedbackBtn;

  @NonNull
  public final ConstraintLayout userFeedbackEmail;

  @NonNull
  public final TextView userFeedbackEmailLeftText;

  @NonNull
  public final TextView userFeedbackEmailRightText;

  @NonNull
  public final ConstraintLayout userFeedbackPhone;

  @NonNull
  public final TextView userFeedbackPhoneLeftText;

  @NonNull
  public final TextView userFeedbackPhoneRightText;

  @NonNull
  public final TextView userFeedbackTime;

  @NonNull
  public final TextView versionName;

  /**
   * Private, so an instance can only come from bind, which guarantees every argument is non-null.
   * The arguments follow the order of the field declarations.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TextView SettingTextChangePw, @NonNull LinearLayout accountFirst,
      @NonNull TextView accountFirstContent, @NonNull TextView accountFirstTitle,
      @NonNull TextView accountQRCode, @NonNull LinearLayout accountSecond,
      @NonNull TextView appAllBindWX, @NonNull TextView appAllChangeMob,
      @NonNull ConstraintLayout appVersionBox, @NonNull TextView appVersionBtn,
      @NonNull TextView appVersionLeftText, @NonNull ConstraintLayout appVersionLine,
      @NonNull TextView appVersionRightText, @NonNull Button buttonEXIT,
      @NonNull LinearLayout codeLine, @NonNull ExpandableLayout expandableAppVersion,
      @NonNull ExpandableLayout expandableUserFeedback, @NonNull ImageView imageView12,
      @NonNull ProgressBar loading, @NonNull TextView moreHelp, @NonNull LinearLayout nickLine,
      @NonNull TextView nickText, @NonNull TextView textView33, @NonNull TextView textViewFW,
      @NonNull TextView userClear, @NonNull TextView userFeedbackBtn,
      @NonNull ConstraintLayout userFeedbackEmail, @NonNull TextView userFeedbackEmailLeftText,
      @NonNull TextView userFeedbackEmailRightText, @NonNull ConstraintLayout userFeedbackPhone,
      @NonNull TextView userFeedbackPhoneLeftText, @NonNull TextView userFeedbackPhoneRightText,
      @NonNull TextView userFeedbackTime, @NonNull TextView versionName) {
    // Only stores references. No listeners, text or visibility are set here, so callers configure
    // each view after bind returns.
    this.rootView = rootView;
    this.SettingTextChangePw = SettingTextChangePw;
    this.accountFirst = accountFirst;
    this.accountFirstContent = accountFirstContent;
    this.accountFirstTitle = accountFirstTitle;
    this.accountQRCode = accountQRCode;
    this.accountSecond = accountSecond;
    this.appAllBindWX = appAllBindWX;
    this.appAllChangeMob = appAllChangeMob;
    this.appVersionBox = appVersionBox;
    this.appVersionBtn = appVersionBtn;
    this.appVersionLeftText = appVersionLeftText;
    this.appVersionLine = appVersionLine;
    this.appVersionRightText = appVersionRightText;
    this.buttonEXIT = buttonEXIT;
    this.codeLine = codeLine;
    this.expandableAppVersion = expandableAppVersion;
    this.expandableUserFeedback = expandableUserFeedback;
    this.imageView12 = imageView12;
    this.loading = loading;
    this.moreHelp = moreHelp;
    this.nickLine = nickLine;
    this.nickText = nickText;
    this.textView33 = textView33;
    this.textViewFW = textViewFW;
    this.userClear = userClear;
    this.userFeedbackBtn = userFeedbackBtn;
    this.userFeedbackEmail = userFeedbackEmail;
    this.userFeedbackEmailLeftText = userFeedbackEmailLeftText;
    this.userFeedbackEmailRightText = userFeedbackEmailRightText;
    this.userFeedbackPhone = userFeedbackPhone;
    this.userFeedbackPhoneLeftText = userFeedbackPhoneLeftText;
    this.userFeedbackPhoneRightText = userFeedbackPhoneRightText;
    this.userFeedbackTime = userFeedbackTime;
    this.versionName = versionName;
  }

  /**
   * Returns the FrameLayout that was given to bind, with a narrower type than the View the
   * ViewBinding interface requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout parameters from the layout file
   * are then not resolved against a parent.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because the root is added to it directly.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false, because with true the inflater returns parent instead of the new root, and
    // bind would then search the wrong view. Here parent is used only to build layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the value passed to bind equal to the layout's own top
      // view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id in id before searching, so when a lookup returns null, id still names
   * that view. For example, if nick_text is absent, the 21 lookups before it succeed, id becomes
   * R.id.nick_text, and the thrown message carries that resource name.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below. Reaching the end
    // of the block normally means every view was found.
    missingId: {
      id = R.id.SettingTextChangePw;
      // The result type comes from the local variable, so a view of a different class fails with
      // ClassCastException at this assignment instead of returning null.
      TextView SettingTextChangePw = ViewBindings.findChildViewById(rootView, id);
      if (SettingTextChangePw == null) {
        break missingId;
      }

      // Lookups follow the field names in sorted order, with the capitalised SettingTextChangePw
      // first. Reordering only changes which id is reported when several views are absent.
      id = R.id.account_first;
      LinearLayout accountFirst = ViewBindings.findChildViewById(rootView, id);
      if (accountFirst == null) {
        break missingId;
      }

      id = R.id.account_first_content;
      TextView accountFirstContent = ViewBindings.findChildViewById(rootView, id);
      if (accountFirstContent == null) {
        break missingId;
      }

      id = R.id.account__first_title;
      TextView accountFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountFirstTitle == null) {
        break missingId;
      }

      id = R.id.accountQRCode;
      TextView accountQRCode = ViewBindings.findChildViewById(rootView, id);
      if (accountQRCode == null) {
        break missingId;
      }

      id = R.id.account_second;
      LinearLayout accountSecond = ViewBindings.findChildViewById(rootView, id);
      if (accountSecond == null) {
        break missingId;
      }

      id = R.id.appAllBindWX;
      TextView appAllBindWX = ViewBindings.findChildViewById(rootView, id);
      if (appAllBindWX == null) {
        break missingId;
      }

      id = R.id.appAllChangeMob;
      TextView appAllChangeMob = ViewBindings.findChildViewById(rootView, id);
      if (appAllChangeMob == null) {
        break missingId;
      }

      id = R.id.app_version_box;
      ConstraintLayout appVersionBox = ViewBindings.findChildViewById(rootView, id);
      if (appVersionBox == null) {
        break missingId;
      }

      id = R.id.app_version_btn;
      TextView appVersionBtn = ViewBindings.findChildViewById(rootView, id);
      if (appVersionBtn == null) {
        break missingId;
      }

      id = R.id.app_version_leftText;
      TextView appVersionLeftText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLeftText == null) {
        break missingId;
      }

      id = R.id.app_version_line;
      ConstraintLayout appVersionLine = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLine == null) {
        break missingId;
      }

      id = R.id.app_version_rightText;
      TextView appVersionRightText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionRightText == null) {
        break missingId;
      }

      id = R.id.buttonEXIT;
      Button buttonEXIT = ViewBindings.findChildViewById(rootView, id);
      if (buttonEXIT == null) {
        break missingId;
      }

      id = R.id.code_line;
      LinearLayout codeLine = ViewBindings.findChildViewById(rootView, id);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.expandable_app_version;
      ExpandableLayout expandableAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (expandableAppVersion == null) {
        break missingId;
      }

      id = R.id.expandable_user_feedback;
      ExpandableLayout expandableUserFeedback = ViewBindings.findChildViewById(rootView, id);
      if (expandableUserFeedback == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.more_help;
      TextView moreHelp = ViewBindings.findChildViewById(rootView, id);
      if (moreHelp == null) {
        break missingId;
      }

      id = R.id.nick_line;
      LinearLayout nickLine = ViewBindings.findChildViewById(rootView, id);
      if (nickLine == null) {
        break missingId;
      }

      id = R.id.nick_text;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textViewFW;
      TextView textViewFW = ViewBindings.findChildViewById(rootView, id);
      if (textViewFW == null) {
        break missingId;
      }

      id = R.id.userClear;
      TextView userClear = ViewBindings.findChildViewById(rootView, id);
      if (userClear == null) {
        break missingId;
      }

      id = R.id.user_feedback_btn;
      TextView userFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.user_feedback_email;
      ConstraintLayout userFeedbackEmail = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackEmail == null) {
        break missingId;
      }

      id = R.id.user_feedback_email_leftText;
      TextView userFeedbackEmailLeftText = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackEmailLeftText == null) {
        break missingId;
      }

      id = R.id.user_feedback_email_rightText;
      TextView userFeedbackEmailRightText = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackEmailRightText == null) {
        break missingId;
      }

      id = R.id.user_feedback_phone;
      ConstraintLayout userFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackPhone == null) {
        break missingId;
      }

      id = R.id.user_feedback_phone_leftText;
      TextView userFeedbackPhoneLeftText = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackPhoneLeftText == null) {
        break missingId;
      }

      id = R.id.user_feedback_phone_rightText;
      TextView userFeedbackPhoneRightText = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackPhoneRightText == null) {
        break missingId;
      }

      id = R.id.user_feedback_time;
      TextView userFeedbackTime = ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackTime == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout. Any other root type fails
      // here even when every child view was found.
      return new FragmentProfileBinding((FrameLayout) rootView, SettingTextChangePw, accountFirst,
          accountFirstContent, accountFirstTitle, accountQRCode, accountSecond, appAllBindWX,
          appAllChangeMob, appVersionBox, appVersionBtn, appVersionLeftText, appVersionLine,
          appVersionRightText, buttonEXIT, codeLine, expandableAppVersion, expandableUserFeedback,
          imageView12, loading, moreHelp, nickLine, nickText, textView33, textViewFW, userClear,
          userFeedbackBtn, userFeedbackEmail, userFeedbackEmailLeftText, userFeedbackEmailRightText,
          userFeedbackPhone, userFeedbackPhoneLeftText, userFeedbackPhoneRightText, userFeedbackTime,
          versionName);
    }
    // id still holds the last value assigned in the block, which is the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with the full resource name, e.g.
    // "com.ixviZa.myapplication:id/version_name", so the crash names the view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
