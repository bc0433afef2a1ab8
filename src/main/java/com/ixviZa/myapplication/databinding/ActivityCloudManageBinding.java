/*
 * Binds the views of the activity_cloud_manage layout to typed, final fields so callers can reach
 * each widget without calling findViewById themselves. A caller either inflates the layout through
 * one of the inflate overloads or passes an already inflated root to bind; both routes end in
 * bind, which looks up every required id under the root and hands the results to the private
 * constructor. If any id is absent, bind stops at the first one and throws, so a binding object
 * only exists when every field is filled. The class holds references only and adds no listeners or
 * state of its own.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.ArcButtonView.ArcButtonView;
import com.ixviZa.myapplication.common.myview.MyToolBar;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Instances can only come from bind, because the constructor is private; every field is final and
 * non-null, so a binding is fully populated for its whole life.
 */
public final class ActivityCloudManageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public main field,
   * because bind passes the root cast to ConstraintLayout for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout, unlike expandableLayout01, which is an ExpandableLayout from the
   * net.cachapa library; the two are separate views with separate ids.
   */
  @NonNull
  public final LinearLayout ExpandableLayoutList;

  @NonNull
  public final TextView SettingTextRight7;

  @NonNull
  public final ArcButtonView buttonPaywx;

  @NonNull
  public final ConstraintLayout buyCloudBox;

  @NonNull
  public final LinearLayout buyCloudTitle;

  @NonNull
  public final LinearLayout checkLinear;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ScrollView contextScroll;

  @NonNull
  public final ConstraintLayout devData;

  @NonNull
  public final ImageView devHead;

  /**
   * Held as the library's own ExpandableLayout type, so callers can use its methods directly
   * without casting.
   */
  @NonNull
  public final ExpandableLayout expandableLayout01;

  @NonNull
  public final TextView feature1Desc;

  @NonNull
  public final ImageView feature1Image;

  @NonNull
  public final LinearLayout feature1TextLayout;

  @NonNull
  public final TextView feature2Desc;

  @NonNull
  public final ImageView feature2Image;

  @NonNull
  public final TextView feature3Desc;

  @NonNull
  public final ImageView feature3Image;

  @NonNull
  public final ConstraintLayout frequencyLimiting;

  @NonNull
  public final TextView frequencyLimitingSettingTextRight;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ProgressBar loading;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so main and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final FrameLayout maskFrament;

  /**
   * Declared as a plain View, so the lookup accepts any view class under that id, and callers must
   * cast if they need a more specific type.
   */
  @NonNull
  public final View maskLayer;

  /**
   * Typed as the app's own MyToolBar; the layout must use that class under this id, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout oneMonth;

  @NonNull
  public final LinearLayout oneMonthLinear;

  @NonNull
  public final TextView oneMonthText;

  @NonNull
  public final TextView oneMonthText02;

  @NonNull
  public final TextView oneMonthText03;

  @NonNull
  public final ConstraintLayout oneYear;

  @NonNull
  public final LinearLayout oneYearLinear;

  @NonNull
  public final TextView oneYearText;

  @NonNull
  public final TextView oneYearText02;

  @NonNull
  public final TextView oneYearText03;

  @NonNull
  public final TextView package01;

  @NonNull
  public final ImageView package01Right;

  @NonNull
  public final TextView package02;

  @NonNull
  public final TextView package03;

  @NonNull
  public final ImageView package03Left;

  @NonNull
  public final ConstraintLayout packageList;

  @NonNull
  public final LinearLayout payBox;

  /**
   * Both radio buttons are stored as independent fields; this class does not link them or track
   * which one is checked.
   */
  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final TextView selectMore;

  @NonNull
  public final ConstraintLayout sixMonth;

  @NonNull
  public final LinearLayout sixMonthLinear;

  @NonNull
  public final TextView sixMonthText;

  @NonNull
  public final TextView sixMonthText02;

  @NonNull
  public final TextView sixMonthText03;

  @NonNull
  public final ConstraintLayout sportNotice;

  @NonNull
  public final ConstraintLayout subscribe;

  @NonNull
  public final TextView subscribeSettingTextCenter9;

  /**
   * Uses the AppCompat SwitchCompat type, so the view under subscribe_switch must be that class or
   * a subclass of it.
   */
  @NonNull
  public final SwitchCompat subscribeSwitch;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout threeMonth;

  @NonNull
  public final LinearLayout threeMonthLinear;

  @NonNull
  public final TextView threeMonthText;

  @NonNull
  public final TextView threeMonthText02;

  @NonNull
  public final TextView threeMonthText03;

  @NonNull
  public final TextView tvAlipayLabel;

  @NonNull
  public final TextView tvComparisonTitle;

  /**
   * Every argument is positional, and many share the type TextView or ConstraintLayout, so
   * swapping two of them here or in the call at the end of bind still compiles but silently wires
   * the wrong widget to a field; the order must stay matched with that call.
   */
  private ActivityCloudManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ExpandableLayoutList, @NonNull TextView SettingTextRight7,
      @NonNull ArcButtonView buttonPaywx, @NonNull ConstraintLayout buyCloudBox,
      @NonNull LinearLayout buyCloudTitle, @NonNull LinearLayout checkLinear,
      @NonNull TextView checkText, @NonNull CheckBox checkbox, @NonNull ScrollView contextScroll,
      @NonNull ConstraintLayout devData, @NonNull ImageView devHead,
      @NonNull ExpandableLayout expandableLayout01, @NonNull TextView feature1Desc,
      @NonNull ImageView feature1Image, @NonNull LinearLayout feature1TextLayout,
      @NonNull TextView feature2Desc, @NonNull ImageView feature2Image,
      @NonNull TextView feature3Desc, @NonNull ImageView feature3Image,
      @NonNull ConstraintLayout frequencyLimiting, @NonNull TextView frequencyLimitingSettingTextRight,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivWechat, @NonNull ProgressBar loading,
      @NonNull ConstraintLayout main, @NonNull TextView mainTitle,
      @NonNull FrameLayout maskFrament, @NonNull View maskLayer, @NonNull MyToolBar myToolbar,
      @NonNull ConstraintLayout oneMonth, @NonNull LinearLayout oneMonthLinear,
      @NonNull TextView oneMonthText, @NonNull TextView oneMonthText02,
      @NonNull TextView oneMonthText03, @NonNull ConstraintLayout oneYear,
      @NonNull LinearLayout oneYearLinear, @NonNull TextView oneYearText,
      @NonNull TextView oneYearText02, @NonNull TextView oneYearText03, @NonNull TextView package01,
      @NonNull ImageView package01Right, @NonNull TextView package02, @NonNull TextView package03,
      @NonNull ImageView package03Left, @NonNull ConstraintLayout packageList,
      @NonNull LinearLayout payBox, @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechat,
      @NonNull TextView selectMore, @NonNull ConstraintLayout sixMonth,
      @NonNull LinearLayout sixMonthLinear, @NonNull TextView sixMonthText,
      @NonNull TextView sixMonthText02, @NonNull TextView sixMonthText03,
      @NonNull ConstraintLayout sportNotice, @NonNull ConstraintLayout subscribe,
      @NonNull TextView subscribeSettingTextCenter9, @NonNull SwitchCompat subscribeSwitch,
      @NonNull TextView subtitle, @NonNull ConstraintLayout threeMonth,
      @NonNull LinearLayout threeMonthLinear, @NonNull TextView threeMonthText,
      @NonNull TextView threeMonthText02, @NonNull TextView threeMonthText03,
      @NonNull TextView tvAlipayLabel, @NonNull TextView tvComparisonTitle) {
    // Plain reference copies; the constructor does no checks, relying on bind having already
    // rejected any null lookup.
    this.rootView = rootView;
    this.ExpandableLayoutList = ExpandableLayoutList;
    this.SettingTextRight7 = SettingTextRight7;
    this.buttonPaywx = buttonPaywx;
    this.buyCloudBox = buyCloudBox;
    this.buyCloudTitle = buyCloudTitle;
    this.checkLinear = checkLinear;
    this.checkText = checkText;
    this.checkbox = checkbox;
    this.contextScroll = contextScroll;
    this.devData = devData;
    this.devHead = devHead;
    this.expandableLayout01 = expandableLayout01;
    this.feature1Desc = feature1Desc;
    this.feature1Image = feature1Image;
    this.feature1TextLayout = feature1TextLayout;
    this.feature2Desc = feature2Desc;
    this.feature2Image = feature2Image;
    this.feature3Desc = feature3Desc;
    this.feature3Image = feature3Image;
    this.frequencyLimiting = frequencyLimiting;
    this.frequencyLimitingSettingTextRight = frequencyLimitingSettingTextRight;
    this.ivAlipay = ivAlipay;
    this.ivWechat = ivWechat;
    this.loading = loading;
    this.main = main;
    this.mainTitle = mainTitle;
    this.maskFrament = maskFrament;
    this.maskLayer = maskLayer;
    this.myToolbar = myToolbar;
    this.oneMonth = oneMonth;
    this.oneMonthLinear = oneMonthLinear;
    this.oneMonthText = oneMonthText;
    this.oneMonthText02 = oneMonthText02;
    this.oneMonthText03 = oneMonthText03;
    this.oneYear = oneYear;
    this.oneYearLinear = oneYearLinear;
    this.oneYearText = oneYearText;
    this.oneYearText02 = oneYearText02;
    this.oneYearText03 = oneYearText03;
    this.package01 = package01;
    this.package01Right = package01Right;
    this.package02 = package02;
    this.package03 = package03;
    this.package03Left = package03Left;
    this.packageList = packageList;
    this.payBox = payBox;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.selectMore = selectMore;
    this.sixMonth = sixMonth;
    this.sixMonthLinear = sixMonthLinear;
    this.sixMonthText = sixMonthText;
    this.sixMonthText02 = sixMonthText02;
    this.sixMonthText03 = sixMonthText03;
    this.sportNotice = sportNotice;
    this.subscribe = subscribe;
    this.subscribeSettingTextCenter9 = subscribeSettingTextCenter9;
    this.subscribeSwitch = subscribeSwitch;
    this.subtitle = subtitle;
    this.threeMonth = threeMonth;
    this.threeMonthLinear = threeMonthLinear;
    this.threeMonthText = threeMonthText;
    this.threeMonthText02 = threeMonthText02;
    this.threeMonthText03 = threeMonthText03;
    this.tvAlipayLabel = tvAlipayLabel;
    this.tvComparisonTitle = tvComparisonTitle;
  }

  /**
   * Returns the root passed to bind, which the activity typically hands to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the inflated root is created without layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityCloudManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the parent.addView branch in the three-argument
    // form is never reached from here.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it directly and a null parent would throw a NullPointerException there.
   */
  @NonNull
  public static ActivityCloudManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so LayoutInflater returns the layout's own root
    // rather than the parent; when parent is non-null, it is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_cloud_manage, parent, false);
    // Attaching is done by hand after inflation, so bind below always receives the layout root and
    // never the parent it was added to.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookup and validation path as an externally
    // supplied view.
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and returns a binding only if every lookup succeeds; otherwise
   * control leaves the labeled block and falls through to the throw at the end.
   */
  @NonNull
  public static ActivityCloudManageBinding bind(@NonNull View rootView) {
    // Shared across all lookups and set before each one, so when a lookup fails it still holds the
    // id that was not found, which the error message needs.
    int id;
    // Labeled block used as a single exit for failure: each break jumps past the return to the
    // code that reports the missing id, instead of repeating the throw for every view.
    missingId: {
      // Layout ids keep the exact spelling from the XML, so this first one matches its field name,
      // while later ones such as buy_cloud_box map to camelCase fields like buyCloudBox.
      id = R.id.ExpandableLayoutList;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // has the id; the result type is inferred from the variable, so a view that exists but has a
      // different class fails with a ClassCastException here rather than with the missing-view
      // error.
      LinearLayout ExpandableLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (ExpandableLayoutList == null) {
        break missingId;
      }

      id = R.id.SettingTextRight7;
      TextView SettingTextRight7 = ViewBindings.findChildViewById(rootView, id);
      if (SettingTextRight7 == null) {
        break missingId;
      }

      id = R.id.buttonPaywx;
      ArcButtonView buttonPaywx = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaywx == null) {
        break missingId;
      }

      // Snake_case resource name paired with a camelCase field; renaming the id in the layout
      // changes which R.id constant this line must use.
      id = R.id.buy_cloud_box;
      ConstraintLayout buyCloudBox = ViewBindings.findChildViewById(rootView, id);
      if (buyCloudBox == null) {
        break missingId;
      }

      id = R.id.buy_cloud_title;
      LinearLayout buyCloudTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyCloudTitle == null) {
        break missingId;
      }

      id = R.id.checkLinear;
      LinearLayout checkLinear = ViewBindings.findChildViewById(rootView, id);
      if (checkLinear == null) {
        break missingId;
      }

      id = R.id.checkText;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.context_scroll;
      ScrollView contextScroll = ViewBindings.findChildViewById(rootView, id);
      if (contextScroll == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several views are missing, only the
      // first one in this order is reported.
      id = R.id.dev_data;
      ConstraintLayout devData = ViewBindings.findChildViewById(rootView, id);
      if (devData == null) {
        break missingId;
      }

      id = R.id.devHead;
      ImageView devHead = ViewBindings.findChildViewById(rootView, id);
      if (devHead == null) {
        break missingId;
      }

      id = R.id.expandable_layout01;
      ExpandableLayout expandableLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout01 == null) {
        break missingId;
      }

      id = R.id.feature_1_desc;
      TextView feature1Desc = ViewBindings.findChildViewById(rootView, id);
      if (feature1Desc == null) {
        break missingId;
      }

      id = R.id.feature_1_image;
      ImageView feature1Image = ViewBindings.findChildViewById(rootView, id);
      if (feature1Image == null) {
        break missingId;
      }

      id = R.id.feature_1_text_layout;
      LinearLayout feature1TextLayout = ViewBindings.findChildViewById(rootView, id);
      if (feature1TextLayout == null) {
        break missingId;
      }

      id = R.id.feature_2_desc;
      TextView feature2Desc = ViewBindings.findChildViewById(rootView, id);
      if (feature2Desc == null) {
        break missingId;
      }

      id = R.id.feature_2_image;
      ImageView feature2Image = ViewBindings.findChildViewById(rootView, id);
      if (feature2Image == null) {
        break missingId;
      }

      id = R.id.feature_3_desc;
      TextView feature3Desc = ViewBindings.findChildViewById(rootView, id);
      if (feature3Desc == null) {
        break missingId;
      }

      id = R.id.feature_3_image;
      ImageView feature3Image = ViewBindings.findChildViewById(rootView, id);
      if (feature3Image == null) {
        break missingId;
      }

      id = R.id.frequency_limiting;
      ConstraintLayout frequencyLimiting = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLimiting == null) {
        break missingId;
      }

      id = R.id.frequency_limiting_settingTextRight;
      TextView frequencyLimitingSettingTextRight = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLimitingSettingTextRight == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Casting rather than looking up: the root itself is the view for main, and the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups resume after the cast; setting id here again keeps the error report correct, since
      // the cast above left id at the previous value.
      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.mask_frament;
      FrameLayout maskFrament = ViewBindings.findChildViewById(rootView, id);
      if (maskFrament == null) {
        break missingId;
      }

      // The variable is a plain View, so this check only verifies that some view has the id,
      // whatever its class.
      id = R.id.mask_layer;
      View maskLayer = ViewBindings.findChildViewById(rootView, id);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.one_month;
      ConstraintLayout oneMonth = ViewBindings.findChildViewById(rootView, id);
      if (oneMonth == null) {
        break missingId;
      }

      id = R.id.one_month_linear;
      LinearLayout oneMonthLinear = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthLinear == null) {
        break missingId;
      }

      id = R.id.one_month_text;
      TextView oneMonthText = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthText == null) {
        break missingId;
      }

      id = R.id.one_month_text02;
      TextView oneMonthText02 = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthText02 == null) {
        break missingId;
      }

      id = R.id.one_month_text03;
      TextView oneMonthText03 = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthText03 == null) {
        break missingId;
      }

      id = R.id.one_year;
      ConstraintLayout oneYear = ViewBindings.findChildViewById(rootView, id);
      if (oneYear == null) {
        break missingId;
      }

      id = R.id.one_year_linear;
      LinearLayout oneYearLinear = ViewBindings.findChildViewById(rootView, id);
      if (oneYearLinear == null) {
        break missingId;
      }

      id = R.id.one_year_text;
      TextView oneYearText = ViewBindings.findChildViewById(rootView, id);
      if (oneYearText == null) {
        break missingId;
      }

      id = R.id.one_year_text02;
      TextView oneYearText02 = ViewBindings.findChildViewById(rootView, id);
      if (oneYearText02 == null) {
        break missingId;
      }

      id = R.id.one_year_text03;
      TextView oneYearText03 = ViewBindings.findChildViewById(rootView, id);
      if (oneYearText03 == null) {
        break missingId;
      }

      id = R.id.package01;
      TextView package01 = ViewBindings.findChildViewById(rootView, id);
      if (package01 == null) {
        break missingId;
      }

      id = R.id.package01_right;
      ImageView package01Right = ViewBindings.findChildViewById(rootView, id);
      if (package01Right == null) {
        break missingId;
      }

      id = R.id.package02;
      TextView package02 = ViewBindings.findChildViewById(rootView, id);
      if (package02 == null) {
        break missingId;
      }

      id = R.id.package03;
      TextView package03 = ViewBindings.findChildViewById(rootView, id);
      if (package03 == null) {
        break missingId;
      }

      id = R.id.package03_left;
      ImageView package03Left = ViewBindings.findChildViewById(rootView, id);
      if (package03Left == null) {
        break missingId;
      }

      id = R.id.package_list;
      ConstraintLayout packageList = ViewBindings.findChildViewById(rootView, id);
      if (packageList == null) {
        break missingId;
      }

      id = R.id.pay_box;
      LinearLayout payBox = ViewBindings.findChildViewById(rootView, id);
      if (payBox == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.select_more;
      TextView selectMore = ViewBindings.findChildViewById(rootView, id);
      if (selectMore == null) {
        break missingId;
      }

      id = R.id.six_month;
      ConstraintLayout sixMonth = ViewBindings.findChildViewById(rootView, id);
      if (sixMonth == null) {
        break missingId;
      }

      id = R.id.six_month_linear;
      LinearLayout sixMonthLinear = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthLinear == null) {
        break missingId;
      }

      id = R.id.six_month_text;
      TextView sixMonthText = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthText == null) {
        break missingId;
      }

      id = R.id.six_month_text02;
      TextView sixMonthText02 = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthText02 == null) {
        break missingId;
      }

      id = R.id.six_month_text03;
      TextView sixMonthText03 = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthText03 == null) {
        break missingId;
      }

      id = R.id.sport_notice;
      ConstraintLayout sportNotice = ViewBindings.findChildViewById(rootView, id);
      if (sportNotice == null) {
        break missingId;
      }

      id = R.id.subscribe;
      ConstraintLayout subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      // Mixed-case resource names such as subscribe_settingTextCenter9 still become camelCase
      // fields, here subscribeSettingTextCenter9.
      id = R.id.subscribe_settingTextCenter9;
      TextView subscribeSettingTextCenter9 = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSettingTextCenter9 == null) {
        break missingId;
      }

      id = R.id.subscribe_switch;
      SwitchCompat subscribeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subscribeSwitch == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.three_month;
      ConstraintLayout threeMonth = ViewBindings.findChildViewById(rootView, id);
      if (threeMonth == null) {
        break missingId;
      }

      id = R.id.three_month_linear;
      LinearLayout threeMonthLinear = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthLinear == null) {
        break missingId;
      }

      id = R.id.three_month_text;
      TextView threeMonthText = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthText == null) {
        break missingId;
      }

      id = R.id.three_month_text02;
      TextView threeMonthText02 = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthText02 == null) {
        break missingId;
      }

      id = R.id.three_month_text03;
      TextView threeMonthText03 = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthText03 == null) {
        break missingId;
      }

      id = R.id.tv_alipay_label;
      TextView tvAlipayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayLabel == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means every id in the list was found under
      // the root.
      id = R.id.tv_comparison_title;
      TextView tvComparisonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComparisonTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; that parameter and main receive the
      // same object, so getRoot() and the main field agree.
      return new ActivityCloudManageBinding((ConstraintLayout) rootView, ExpandableLayoutList,
          SettingTextRight7, buttonPaywx, buyCloudBox, buyCloudTitle, checkLinear, checkText,
          checkbox, contextScroll, devData, devHead, expandableLayout01, feature1Desc,
          feature1Image, feature1TextLayout, feature2Desc, feature2Image, feature3Desc,
          feature3Image, frequencyLimiting, frequencyLimitingSettingTextRight, ivAlipay, ivWechat,
          loading, main, mainTitle, maskFrament, maskLayer, myToolbar, oneMonth, oneMonthLinear,
          oneMonthText, oneMonthText02, oneMonthText03, oneYear, oneYearLinear, oneYearText,
          oneYearText02, oneYearText03, package01, package01Right, package02, package03,
          package03Left, packageList, payBox, rbAlipay, rbWechat, selectMore, sixMonth,
          sixMonthLinear, sixMonthText, sixMonthText02, sixMonthText03, sportNotice, subscribe,
          subscribeSettingTextCenter9, subscribeSwitch, subtitle, threeMonth, threeMonthLinear,
          threeMonthText, threeMonthText02, threeMonthText03, tvAlipayLabel, tvComparisonTitle);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into a readable name such as com.ixviZa.myapplication:id/loading instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended, so a layout that drops
    // or renames any required id fails when the binding is built, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
