/*
 * Turns the item_device_two_layout resource into one object that holds typed, final references to
 * its root ConstraintLayout and to every child view the class exposes. Either inflate overload
 * builds the view tree and hands it to bind. A caller can also pass an existing tree straight to
 * bind. bind looks up each id in a fixed order inside one labeled block, and calls the private
 * constructor only when every lookup succeeds. If any lookup returns null, no object is built and
 * a NullPointerException names the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.InnerScrollView;
import com.ixviZa.myapplication.common.myview.ZoomTextureView;
import com.ixviZa.myapplication.main.device.index.BatteryView;
import com.ixviZa.myapplication.main.device.index.ChargingBatteryView;

/**
 * Each instance wraps exactly one view tree. All fields are final and set once in the constructor,
 * so a fresh tree needs a fresh binding from bind or inflate. Callers read the public fields
 * directly; there are no setters.
 */
public final class ItemDeviceTwoLayoutBinding implements ViewBinding {
    /**
     * Backs getRoot. It is the same object as the public root field, because bind casts the same
     * rootView for both and passes both to the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.IBZ472_offline_layout. Every public field here except root is filled from a
     * descendant lookup in bind, and its type is the type bind declares for that lookup. A view of
     * another class under the same id makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final InnerScrollView IBZ472OfflineLayout;

    /**
     * Bound from R.id.IBZ472_offline_layout_content1. The content2 and content3 fields follow the
     * same pattern with their own ids, and each is checked on its own.
     */
    @NonNull
    public final TextView IBZ472OfflineLayoutContent1;

    @NonNull
    public final TextView IBZ472OfflineLayoutContent2;

    @NonNull
    public final TextView IBZ472OfflineLayoutContent3;

    @NonNull
    public final TextView IBZ472OfflineLayoutTitle;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final LinearLayout backLine;

    /**
     * BatteryView is an app class, not a platform widget. bind checks that the id exists, and the
     * view's class must match for the assignment there to succeed.
     */
    @NonNull
    public final BatteryView batteryView;

    @NonNull
    public final LinearLayout box;

    /**
     * Bound from R.id.change_icon, so the field name does not mirror its id the way most fields
     * here do. Search the layout for the id, not for the field name.
     */
    @NonNull
    public final ChargingBatteryView changeIcon;

    @NonNull
    public final TextView connectNet;

    /**
     * Bound from R.id.controller_btns_box, with underscores turned into camel case as for most
     * fields.
     */
    @NonNull
    public final ConstraintLayout controllerBtnsBox;

    @NonNull
    public final ConstraintLayout devStateList;

    @NonNull
    public final ImageView ethIcon;

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final ImageView fullscreen2;

    /**
     * Bound from R.id.fullscreen_sleep_warn_screen. The seven fields after it use ids with the
     * same prefix. They match the sleepWarnScreen group field for field in view type, so a change
     * to one group's layout can be checked against the other.
     */
    @NonNull
    public final ConstraintLayout fullscreenSleepWarnScreen;

    /**
     * The id is spelled fullscreen_sleep_warn_screen_agreen and the field keeps that spelling.
     * Renaming the id breaks the R.id reference in bind, and renaming the field breaks its
     * callers.
     */
    @NonNull
    public final TextView fullscreenSleepWarnScreenAgreen;

    @NonNull
    public final ConstraintLayout fullscreenSleepWarnScreenCancel;

    /**
     * The id uses mixed case, fullscreen_sleep_warn_screen_downCount, which becomes DownCount in
     * the field name.
     */
    @NonNull
    public final TextView fullscreenSleepWarnScreenDownCount;

    @NonNull
    public final ProgressBar fullscreenSleepWarnScreenLoading;

    @NonNull
    public final TextView fullscreenSleepWarnScreenText;

    @NonNull
    public final TextView fullscreenSleepWarnScreenWarnText;

    /**
     * The suffix 02 comes from the id fullscreen_sleep_warn_screen_warn_text02; the field next to
     * it, without the suffix, is bound from a separate id.
     */
    @NonNull
    public final TextView fullscreenSleepWarnScreenWarnText02;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout leftBox;

    /**
     * Bound from R.id.little_showLittleWindow, which mixes underscores and camel case.
     */
    @NonNull
    public final ImageView littleShowLittleWindow;

    /**
     * loadingLayout, loadingPb and loadingText come from loading_layout, loading_pb and
     * loading_text. bind looks each one up from the root on its own, so how they nest in the
     * layout does not matter as long as all of them sit below the root.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final ProgressBar loadingPb;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView moreHelp;

    @NonNull
    public final TextView name;

    @NonNull
    public final LinearLayout notification;

    @NonNull
    public final ImageView notificationImg;

    @NonNull
    public final TextView notificationText;

    @NonNull
    public final LinearLayout offlineLayout;

    /**
     * Bound from R.id.offline_wran, with the same spelling on both sides.
     */
    @NonNull
    public final FrameLayout offlineWran;

    @NonNull
    public final ImageView play;

    @NonNull
    public final LinearLayout playback;

    @NonNull
    public final ImageView playbackImg;

    @NonNull
    public final TextView playbackText;

    /**
     * A second InnerScrollView, from R.id.power_offline_layout. It is a different view from
     * IBZ472OfflineLayout, which comes from a different id.
     */
    @NonNull
    public final InnerScrollView powerOfflineLayout;

    @NonNull
    public final TextView powerOfflineLayoutTitle;

    @NonNull
    public final TextView recordTime;

    @NonNull
    public final ImageView refreshFullscreen;

    @NonNull
    public final LinearLayout rightBox;

    /**
     * Not looked up. bind casts the root view itself, so this is the same object that getRoot
     * returns, and it is never a descendant of the tree.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout settings;

    @NonNull
    public final ImageView settingsImg;

    @NonNull
    public final TextView settingsText;

    @NonNull
    public final LinearLayout share;

    @NonNull
    public final ImageView shareImg;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final ImageView signal;

    @NonNull
    public final FrameLayout sleepMask;

    @NonNull
    public final TextView sleepTitle;

    /**
     * Bound from R.id.sleep_warn_screen. The seven fields after it carry the sleep_warn_screen
     * prefix and match the fullscreen group above in type and suffix.
     */
    @NonNull
    public final ConstraintLayout sleepWarnScreen;

    @NonNull
    public final TextView sleepWarnScreenAgreen;

    @NonNull
    public final ConstraintLayout sleepWarnScreenCancel;

    @NonNull
    public final TextView sleepWarnScreenDownCount;

    @NonNull
    public final ProgressBar sleepWarnScreenLoading;

    @NonNull
    public final TextView sleepWarnScreenText;

    @NonNull
    public final TextView sleepWarnScreenWarnText;

    @NonNull
    public final TextView sleepWarnScreenWarnText02;

    /**
     * snapshot and snapshot2 come from two separate ids, so a layout can hold one without the
     * other and still fail the bind.
     */
    @NonNull
    public final ImageView snapshot;

    @NonNull
    public final ImageView snapshot2;

    /**
     * startUpLoading and the three fields after it come from ids that share the start_up_loading
     * prefix, and each is looked up on its own.
     */
    @NonNull
    public final FrameLayout startUpLoading;

    @NonNull
    public final LinearLayout startUpLoadingLine;

    @NonNull
    public final ProgressBar startUpLoadingProgress;

    @NonNull
    public final TextView startUpLoadingText;

    /**
     * switchingLayout, switchingPb and switchingText mirror the loading trio in view types, each
     * bound from its own switching_ id.
     */
    @NonNull
    public final LinearLayout switchingLayout;

    @NonNull
    public final ProgressBar switchingPb;

    @NonNull
    public final TextView switchingText;

    /**
     * Bound from R.id.texture_view, while textureView02 below comes from R.id.textureView02. The
     * two ids use different naming styles, so the field name alone does not show the id.
     */
    @NonNull
    public final ZoomTextureView textureView;

    @NonNull
    public final ZoomTextureView textureView02;

    /**
     * videoLayout and videoLayout2 come from video_layout and video_layout2, and videoStream and
     * videoStream2 follow the same pairing with video_stream ids.
     */
    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final FrameLayout videoLayout2;

    @NonNull
    public final TextView videoStream;

    @NonNull
    public final TextView videoStream2;

    @NonNull
    public final TextView wakenUp;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already passed
     * its null check there. The parameters come in the same order as the fields. Many of them
     * share a type, so swapping two arguments of the same type would compile and bind the wrong
     * views. Keep this list and the call in bind in step.
     */
    private ItemDeviceTwoLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull InnerScrollView IBZ472OfflineLayout, @NonNull TextView IBZ472OfflineLayoutContent1,
            @NonNull TextView IBZ472OfflineLayoutContent2, @NonNull TextView IBZ472OfflineLayoutContent3,
            @NonNull TextView IBZ472OfflineLayoutTitle, @NonNull ImageView backBtn,
            @NonNull LinearLayout backLine, @NonNull BatteryView batteryView, @NonNull LinearLayout box,
            @NonNull ChargingBatteryView changeIcon, @NonNull TextView connectNet,
            @NonNull ConstraintLayout controllerBtnsBox, @NonNull ConstraintLayout devStateList,
            @NonNull ImageView ethIcon, @NonNull ImageView fullscreen, @NonNull ImageView fullscreen2,
            @NonNull ConstraintLayout fullscreenSleepWarnScreen,
            @NonNull TextView fullscreenSleepWarnScreenAgreen,
            @NonNull ConstraintLayout fullscreenSleepWarnScreenCancel,
            @NonNull TextView fullscreenSleepWarnScreenDownCount,
            @NonNull ProgressBar fullscreenSleepWarnScreenLoading,
            @NonNull TextView fullscreenSleepWarnScreenText,
            @NonNull TextView fullscreenSleepWarnScreenWarnText,
            @NonNull TextView fullscreenSleepWarnScreenWarnText02, @NonNull ImageView icon,
            @NonNull ConstraintLayout leftBox, @NonNull ImageView littleShowLittleWindow,
            @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingPb,
            @NonNull TextView loadingText, @NonNull TextView moreHelp, @NonNull TextView name,
            @NonNull LinearLayout notification, @NonNull ImageView notificationImg,
            @NonNull TextView notificationText, @NonNull LinearLayout offlineLayout,
            @NonNull FrameLayout offlineWran, @NonNull ImageView play, @NonNull LinearLayout playback,
            @NonNull ImageView playbackImg, @NonNull TextView playbackText,
            @NonNull InnerScrollView powerOfflineLayout,
            @NonNull TextView powerOfflineLayoutTitle, @NonNull TextView recordTime,
            @NonNull ImageView refreshFullscreen, @NonNull LinearLayout rightBox,
            @NonNull ConstraintLayout root, @NonNull LinearLayout settings,
            @NonNull ImageView settingsImg, @NonNull TextView settingsText, @NonNull LinearLayout share,
            @NonNull ImageView shareImg, @NonNull TextView shareText, @NonNull ImageView signal,
            @NonNull FrameLayout sleepMask, @NonNull TextView sleepTitle,
            @NonNull ConstraintLayout sleepWarnScreen, @NonNull TextView sleepWarnScreenAgreen,
            @NonNull ConstraintLayout sleepWarnScreenCancel,
            @NonNull TextView sleepWarnScreenDownCount, @NonNull ProgressBar sleepWarnScreenLoading,
            @NonNull TextView sleepWarnScreenText, @NonNull TextView sleepWarnScreenWarnText,
            @NonNull TextView sleepWarnScreenWarnText02, @NonNull ImageView snapshot,
            @NonNull ImageView snapshot2, @NonNull FrameLayout startUpLoading,
            @NonNull LinearLayout startUpLoadingLine,
            @NonNull ProgressBar startUpLoadingProgress, @NonNull TextView startUpLoadingText,
            @NonNull LinearLayout switchingLayout, @NonNull ProgressBar switchingPb,
            @NonNull TextView switchingText, @NonNull ZoomTextureView textureView,
            @NonNull ZoomTextureView textureView02, @NonNull FrameLayout videoLayout,
            @NonNull FrameLayout videoLayout2, @NonNull TextView videoStream,
            @NonNull TextView videoStream2, @NonNull TextView wakenUp) {
        // Plain stores with no checks of their own; the @NonNull marks rely on bind having
        // rejected nulls first.
        this.rootView = rootView;
        this.IBZ472OfflineLayout = IBZ472OfflineLayout;
        this.IBZ472OfflineLayoutContent1 = IBZ472OfflineLayoutContent1;
        this.IBZ472OfflineLayoutContent2 = IBZ472OfflineLayoutContent2;
        this.IBZ472OfflineLayoutContent3 = IBZ472OfflineLayoutContent3;
        this.IBZ472OfflineLayoutTitle = IBZ472OfflineLayoutTitle;
        this.backBtn = backBtn;
        this.backLine = backLine;
        this.batteryView = batteryView;
        this.box = box;
        this.changeIcon = changeIcon;
        this.connectNet = connectNet;
        this.controllerBtnsBox = controllerBtnsBox;
        this.devStateList = devStateList;
        this.ethIcon = ethIcon;
        this.fullscreen = fullscreen;
        this.fullscreen2 = fullscreen2;
        this.fullscreenSleepWarnScreen = fullscreenSleepWarnScreen;
        this.fullscreenSleepWarnScreenAgreen = fullscreenSleepWarnScreenAgreen;
        this.fullscreenSleepWarnScreenCancel = fullscreenSleepWarnScreenCancel;
        this.fullscreenSleepWarnScreenDownCount = fullscreenSleepWarnScreenDownCount;
        this.fullscreenSleepWarnScreenLoading = fullscreenSleepWarnScreenLoading;
        this.fullscreenSleepWarnScreenText = fullscreenSleepWarnScreenText;
        this.fullscreenSleepWarnScreenWarnText = fullscreenSleepWarnScreenWarnText;
        this.fullscreenSleepWarnScreenWarnText02 = fullscreenSleepWarnScreenWarnText02;
        this.icon = icon;
        this.leftBox = leftBox;
        this.littleShowLittleWindow = littleShowLittleWindow;
        this.loadingLayout = loadingLayout;
        this.loadingPb = loadingPb;
        this.loadingText = loadingText;
        this.moreHelp = moreHelp;
        this.name = name;
        this.notification = notification;
        this.notificationImg = notificationImg;
        this.notificationText = notificationText;
        this.offlineLayout = offlineLayout;
        this.offlineWran = offlineWran;
        this.play = play;
        this.playback = playback;
        this.playbackImg = playbackImg;
        this.playbackText = playbackText;
        this.powerOfflineLayout = powerOfflineLayout;
        this.powerOfflineLayoutTitle = powerOfflineLayoutTitle;
        this.recordTime = recordTime;
        this.refreshFullscreen = refreshFullscreen;
        this.rightBox = rightBox;
        this.root = root;
        this.settings = settings;
        this.settingsImg = settingsImg;
        this.settingsText = settingsText;
        this.share = share;
        this.shareImg = shareImg;
        this.shareText = shareText;
        this.signal = signal;
        this.sleepMask = sleepMask;
        this.sleepTitle = sleepTitle;
        this.sleepWarnScreen = sleepWarnScreen;
        this.sleepWarnScreenAgreen = sleepWarnScreenAgreen;
        this.sleepWarnScreenCancel = sleepWarnScreenCancel;
        this.sleepWarnScreenDownCount = sleepWarnScreenDownCount;
        this.sleepWarnScreenLoading = sleepWarnScreenLoading;
        this.sleepWarnScreenText = sleepWarnScreenText;
        this.sleepWarnScreenWarnText = sleepWarnScreenWarnText;
        this.sleepWarnScreenWarnText02 = sleepWarnScreenWarnText02;
        this.snapshot = snapshot;
        this.snapshot2 = snapshot2;
        this.startUpLoading = startUpLoading;
        this.startUpLoadingLine = startUpLoadingLine;
        this.startUpLoadingProgress = startUpLoadingProgress;
        this.startUpLoadingText = startUpLoadingText;
        this.switchingLayout = switchingLayout;
        this.switchingPb = switchingPb;
        this.switchingText = switchingText;
        this.textureView = textureView;
        this.textureView02 = textureView02;
        this.videoLayout = videoLayout;
        this.videoLayout2 = videoLayout2;
        this.videoStream = videoStream;
        this.videoStream2 = videoStream2;
        this.wakenUp = wakenUp;
    }

    /**
     * Returns the top view of the wrapped tree, as ViewBinding requires. It is typed as
     * ConstraintLayout because bind casts to that class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach. With no parent, LayoutInflater cannot build layout
     * params for the root element, so the root's layout_ attributes from the XML are not applied.
     * Callers that later place the root in a container get those params only through the
     * three-argument form.
     */
    @NonNull
    public static ItemDeviceTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent, the
     * addView call throws NullPointerException after the tree has already been inflated.
     */
    @NonNull
    public static ItemDeviceTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when the caller asked to attach.
        // LayoutInflater returns the parent instead of the new view when it attaches, and bind
        // needs the layout's own root, so attaching is done by hand below. The parent is still
        // passed so that the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.item_device_two_layout, parent, false);
        if (attachToParent) {
            // Adds the view after the parent's existing children, using the params computed during
            // inflation. This runs before bind, so if bind then throws, the view stays attached to
            // the parent.
            parent.addView(root);
        }
        // Binds the view just inflated, so every id lookup runs against a tree built from
        // item_device_two_layout.
        return bind(root);
    }

    /**
     * Accepts any view tree, not only one from inflate, as long as every listed id sits below
     * rootView and rootView itself is a ConstraintLayout. The checks run in the listed order,
     * which is alphabetical by field name, and when several ids are absent only the first in that
     * order is reported. For example, a tree lacking both back_btn and snapshot fails with the
     * name of back_btn, and snapshot is never looked up.
     */
    @NonNull
    public static ItemDeviceTwoLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its id can be reported below.
        int id;
        // The block normally ends at the return near its end. Control leaves it only through a
        // break, so the code after the block runs only when a view was not found.
        missingId: {
            // id is set before each lookup rather than after it. When a break leaves the block, id
            // still holds the value that failed, and the message names it.
            id = R.id.IBZ472_offline_layout;
            // findChildViewById searches the children of rootView and their descendants, never
            // rootView itself, and returns the first match in child order. With duplicate ids, the
            // earlier subtree wins. A rootView that is not a ViewGroup yields null here, so bind
            // fails on this very first id.
            InnerScrollView IBZ472OfflineLayout = ViewBindings.findChildViewById(rootView, id);
            // A null is the only failure path inside the block. No partial binding is returned;
            // the locals already found are simply dropped.
            if (IBZ472OfflineLayout == null) {
                break missingId;
            }

            id = R.id.IBZ472_offline_layout_content1;
            TextView IBZ472OfflineLayoutContent1 = ViewBindings.findChildViewById(rootView, id);
            if (IBZ472OfflineLayoutContent1 == null) {
                break missingId;
            }

            id = R.id.IBZ472_offline_layout_content2;
            TextView IBZ472OfflineLayoutContent2 = ViewBindings.findChildViewById(rootView, id);
            if (IBZ472OfflineLayoutContent2 == null) {
                break missingId;
            }

            id = R.id.IBZ472_offline_layout_content3;
            TextView IBZ472OfflineLayoutContent3 = ViewBindings.findChildViewById(rootView, id);
            if (IBZ472OfflineLayoutContent3 == null) {
                break missingId;
            }

            id = R.id.IBZ472_offline_layout_title;
            TextView IBZ472OfflineLayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (IBZ472OfflineLayoutTitle == null) {
                break missingId;
            }

            id = R.id.back_btn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.back_line;
            LinearLayout backLine = ViewBindings.findChildViewById(rootView, id);
            if (backLine == null) {
                break missingId;
            }

            // The id batteryView is camel case in the layout, unlike most ids here, so the field
            // name equals the id.
            id = R.id.batteryView;
            BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
            if (batteryView == null) {
                break missingId;
            }

            id = R.id.box;
            LinearLayout box = ViewBindings.findChildViewById(rootView, id);
            if (box == null) {
                break missingId;
            }

            // The local changeIcon is typed ChargingBatteryView although the id is change_icon.
            // The lookup relies on the layout declaring that class under this id.
            id = R.id.change_icon;
            ChargingBatteryView changeIcon = ViewBindings.findChildViewById(rootView, id);
            if (changeIcon == null) {
                break missingId;
            }

            id = R.id.connect_net;
            TextView connectNet = ViewBindings.findChildViewById(rootView, id);
            if (connectNet == null) {
                break missingId;
            }

            id = R.id.controller_btns_box;
            ConstraintLayout controllerBtnsBox = ViewBindings.findChildViewById(rootView, id);
            if (controllerBtnsBox == null) {
                break missingId;
            }

            // devStateList is another camel-case id, used unchanged as the field name.
            id = R.id.devStateList;
            ConstraintLayout devStateList = ViewBindings.findChildViewById(rootView, id);
            if (devStateList == null) {
                break missingId;
            }

            id = R.id.eth_icon;
            ImageView ethIcon = ViewBindings.findChildViewById(rootView, id);
            if (ethIcon == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.fullscreen2;
            ImageView fullscreen2 = ViewBindings.findChildViewById(rootView, id);
            if (fullscreen2 == null) {
                break missingId;
            }

            id = R.id.fullscreen_sleep_warn_screen;
            ConstraintLayout fullscreenSleepWarnScreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenSleepWarnScreen == null) {
                break missingId;
            }

            id = R.id.fullscreen_sleep_warn_screen_agreen;
            TextView fullscreenSleepWarnScreenAgreen = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenSleepWarnScreenAgreen == null) {
                break missingId;
            }

            id = R.id.fullscreen_sleep_warn_screen_cancel;
            ConstraintLayout fullscreenSleepWarnScreenCancel = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenSleepWarnScreenCancel == null) {
                break missingId;
            }

            id = R.id.fullscreen_sleep_warn_screen_downCount;
            TextView fullscreenSleepWarnScreenDownCount = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenSleepWarnScreenDownCount == null) {
                break missingId;
            }

            id = R.id.fullscreen_sleep_warn_screen_loading;
            ProgressBar fullscreenSleepWarnScreenLoading = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenSleepWarnScreenLoading == null) {
                break missingId;
            }

            id = R.id.fullscreen_sleep_warn_screen_text;
            TextView fullscreenSleepWarnScreenText = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenSleepWarnScreenText == null) {
                break missingId;
            }

            id = R.id.fullscreen_sleep_warn_screen_warn_text;
            TextView fullscreenSleepWarnScreenWarnText = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenSleepWarnScreenWarnText == null) {
                break missingId;
            }

            id = R.id.fullscreen_sleep_warn_screen_warn_text02;
            TextView fullscreenSleepWarnScreenWarnText02 = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenSleepWarnScreenWarnText02 == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The leftBox and rightBox ids are camel case, so these field names equal their ids.
            id = R.id.leftBox;
            ConstraintLayout leftBox = ViewBindings.findChildViewById(rootView, id);
            if (leftBox == null) {
                break missingId;
            }

            id = R.id.little_showLittleWindow;
            ImageView littleShowLittleWindow = ViewBindings.findChildViewById(rootView, id);
            if (littleShowLittleWindow == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loading_pb;
            ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
            if (loadingPb == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.more_help;
            TextView moreHelp = ViewBindings.findChildViewById(rootView, id);
            if (moreHelp == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.notification;
            LinearLayout notification = ViewBindings.findChildViewById(rootView, id);
            if (notification == null) {
                break missingId;
            }

            id = R.id.notification_img;
            ImageView notificationImg = ViewBindings.findChildViewById(rootView, id);
            if (notificationImg == null) {
                break missingId;
            }

            id = R.id.notification_text;
            TextView notificationText = ViewBindings.findChildViewById(rootView, id);
            if (notificationText == null) {
                break missingId;
            }

            id = R.id.offline_layout;
            LinearLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
            if (offlineLayout == null) {
                break missingId;
            }

            // offline_wran is looked up exactly as written, so the spelling must match in the
            // layout and here.
            id = R.id.offline_wran;
            FrameLayout offlineWran = ViewBindings.findChildViewById(rootView, id);
            if (offlineWran == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.playback;
            LinearLayout playback = ViewBindings.findChildViewById(rootView, id);
            if (playback == null) {
                break missingId;
            }

            id = R.id.playback_img;
            ImageView playbackImg = ViewBindings.findChildViewById(rootView, id);
            if (playbackImg == null) {
                break missingId;
            }

            id = R.id.playback_text;
            TextView playbackText = ViewBindings.findChildViewById(rootView, id);
            if (playbackText == null) {
                break missingId;
            }

            id = R.id.power_offline_layout;
            InnerScrollView powerOfflineLayout = ViewBindings.findChildViewById(rootView, id);
            if (powerOfflineLayout == null) {
                break missingId;
            }

            id = R.id.power_offline_layout_title;
            TextView powerOfflineLayoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (powerOfflineLayoutTitle == null) {
                break missingId;
            }

            id = R.id.record_time;
            TextView recordTime = ViewBindings.findChildViewById(rootView, id);
            if (recordTime == null) {
                break missingId;
            }

            id = R.id.refresh_fullscreen;
            ImageView refreshFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (refreshFullscreen == null) {
                break missingId;
            }

            id = R.id.rightBox;
            LinearLayout rightBox = ViewBindings.findChildViewById(rootView, id);
            if (rightBox == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById only examines
            // descendants. A rootView that is not a ConstraintLayout throws ClassCastException
            // here instead of taking the null-check path. The cast sits in alphabetical position
            // between rightBox and settings, so that failure appears only after every earlier
            // lookup has succeeded.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.settings;
            LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.settings_img;
            ImageView settingsImg = ViewBindings.findChildViewById(rootView, id);
            if (settingsImg == null) {
                break missingId;
            }

            id = R.id.settings_text;
            TextView settingsText = ViewBindings.findChildViewById(rootView, id);
            if (settingsText == null) {
                break missingId;
            }

            id = R.id.share;
            LinearLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.share_img;
            ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
            if (shareImg == null) {
                break missingId;
            }

            id = R.id.share_text;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.signal;
            ImageView signal = ViewBindings.findChildViewById(rootView, id);
            if (signal == null) {
                break missingId;
            }

            id = R.id.sleep_mask;
            FrameLayout sleepMask = ViewBindings.findChildViewById(rootView, id);
            if (sleepMask == null) {
                break missingId;
            }

            id = R.id.sleep_title;
            TextView sleepTitle = ViewBindings.findChildViewById(rootView, id);
            if (sleepTitle == null) {
                break missingId;
            }

            id = R.id.sleep_warn_screen;
            ConstraintLayout sleepWarnScreen = ViewBindings.findChildViewById(rootView, id);
            if (sleepWarnScreen == null) {
                break missingId;
            }

            // Same agreen spelling as the fullscreen group, here with the sleep_warn_screen
            // prefix.
            id = R.id.sleep_warn_screen_agreen;
            TextView sleepWarnScreenAgreen = ViewBindings.findChildViewById(rootView, id);
            if (sleepWarnScreenAgreen == null) {
                break missingId;
            }

            id = R.id.sleep_warn_screen_cancel;
            ConstraintLayout sleepWarnScreenCancel = ViewBindings.findChildViewById(rootView, id);
            if (sleepWarnScreenCancel == null) {
                break missingId;
            }

            // Mixed-case id sleep_warn_screen_downCount, matching its fullscreen counterpart.
            id = R.id.sleep_warn_screen_downCount;
            TextView sleepWarnScreenDownCount = ViewBindings.findChildViewById(rootView, id);
            if (sleepWarnScreenDownCount == null) {
                break missingId;
            }

            id = R.id.sleep_warn_screen_loading;
            ProgressBar sleepWarnScreenLoading = ViewBindings.findChildViewById(rootView, id);
            if (sleepWarnScreenLoading == null) {
                break missingId;
            }

            id = R.id.sleep_warn_screen_text;
            TextView sleepWarnScreenText = ViewBindings.findChildViewById(rootView, id);
            if (sleepWarnScreenText == null) {
                break missingId;
            }

            id = R.id.sleep_warn_screen_warn_text;
            TextView sleepWarnScreenWarnText = ViewBindings.findChildViewById(rootView, id);
            if (sleepWarnScreenWarnText == null) {
                break missingId;
            }

            id = R.id.sleep_warn_screen_warn_text02;
            TextView sleepWarnScreenWarnText02 = ViewBindings.findChildViewById(rootView, id);
            if (sleepWarnScreenWarnText02 == null) {
                break missingId;
            }

            id = R.id.snapshot;
            ImageView snapshot = ViewBindings.findChildViewById(rootView, id);
            if (snapshot == null) {
                break missingId;
            }

            // snapshot2 has its own null check, so a layout with snapshot alone stops here and
            // reports snapshot2.
            id = R.id.snapshot2;
            ImageView snapshot2 = ViewBindings.findChildViewById(rootView, id);
            if (snapshot2 == null) {
                break missingId;
            }

            id = R.id.start_up_loading;
            FrameLayout startUpLoading = ViewBindings.findChildViewById(rootView, id);
            if (startUpLoading == null) {
                break missingId;
            }

            id = R.id.start_up_loading_line;
            LinearLayout startUpLoadingLine = ViewBindings.findChildViewById(rootView, id);
            if (startUpLoadingLine == null) {
                break missingId;
            }

            id = R.id.start_up_loading_progress;
            ProgressBar startUpLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (startUpLoadingProgress == null) {
                break missingId;
            }

            id = R.id.start_up_loading_text;
            TextView startUpLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (startUpLoadingText == null) {
                break missingId;
            }

            id = R.id.switching_layout;
            LinearLayout switchingLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchingLayout == null) {
                break missingId;
            }

            id = R.id.switching_pb;
            ProgressBar switchingPb = ViewBindings.findChildViewById(rootView, id);
            if (switchingPb == null) {
                break missingId;
            }

            id = R.id.switching_text;
            TextView switchingText = ViewBindings.findChildViewById(rootView, id);
            if (switchingText == null) {
                break missingId;
            }

            // texture_view uses underscores, but textureView02 in the next lookup does not. Both
            // resolve to ZoomTextureView.
            id = R.id.texture_view;
            ZoomTextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.textureView02;
            ZoomTextureView textureView02 = ViewBindings.findChildViewById(rootView, id);
            if (textureView02 == null) {
                break missingId;
            }

            id = R.id.video_layout;
            FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.video_layout2;
            FrameLayout videoLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout2 == null) {
                break missingId;
            }

            id = R.id.video_stream;
            TextView videoStream = ViewBindings.findChildViewById(rootView, id);
            if (videoStream == null) {
                break missingId;
            }

            id = R.id.video_stream2;
            TextView videoStream2 = ViewBindings.findChildViewById(rootView, id);
            if (videoStream2 == null) {
                break missingId;
            }

            // The last check. Reaching the return means every lookup above found a view.
            id = R.id.waken_up;
            TextView wakenUp = ViewBindings.findChildViewById(rootView, id);
            if (wakenUp == null) {
                break missingId;
            }

            // Casts rootView again rather than reusing root. Both give the same object, which is
            // stored in rootView and in root. The arguments follow the constructor's parameter
            // order exactly.
            return new ItemDeviceTwoLayoutBinding((ConstraintLayout) rootView, IBZ472OfflineLayout,
                    IBZ472OfflineLayoutContent1, IBZ472OfflineLayoutContent2, IBZ472OfflineLayoutContent3,
                    IBZ472OfflineLayoutTitle, backBtn, backLine, batteryView, box, changeIcon, connectNet,
                    controllerBtnsBox, devStateList, ethIcon, fullscreen, fullscreen2,
                    fullscreenSleepWarnScreen, fullscreenSleepWarnScreenAgreen,
                    fullscreenSleepWarnScreenCancel, fullscreenSleepWarnScreenDownCount,
                    fullscreenSleepWarnScreenLoading, fullscreenSleepWarnScreenText,
                    fullscreenSleepWarnScreenWarnText, fullscreenSleepWarnScreenWarnText02, icon, leftBox,
                    littleShowLittleWindow, loadingLayout, loadingPb, loadingText, moreHelp, name,
                    notification, notificationImg, notificationText, offlineLayout, offlineWran, play,
                    playback, playbackImg, playbackText, powerOfflineLayout, powerOfflineLayoutTitle,
                    recordTime, refreshFullscreen, rightBox, root, settings, settingsImg, settingsText, share,
                    shareImg, shareText, signal, sleepMask, sleepTitle, sleepWarnScreen, sleepWarnScreenAgreen,
                    sleepWarnScreenCancel, sleepWarnScreenDownCount, sleepWarnScreenLoading,
                    sleepWarnScreenText, sleepWarnScreenWarnText, sleepWarnScreenWarnText02, snapshot,
                    snapshot2, startUpLoading, startUpLoadingLine, startUpLoadingProgress,
                    startUpLoadingText, switchingLayout, switchingPb, switchingText, textureView,
                    textureView02, videoLayout, videoLayout2, videoStream, videoStream2, wakenUp);
        }
        // Reached only through a break. getResourceName returns the full name in
        // package:type/entry form, so for back_btn the message ends in the app package followed by
        // :id/back_btn.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a half-built binding. The
        // message is the fixed prefix joined to the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
