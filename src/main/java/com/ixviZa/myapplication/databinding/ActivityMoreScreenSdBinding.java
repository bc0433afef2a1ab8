/*
 * Wraps the view tree of the activity_more_screen_sd layout and holds a typed reference to each
 * view that the layout's ids name, so callers reach those views as fields instead of searching the
 * tree. Creation runs one way. Either inflate method builds the tree from that layout and passes
 * its root to bind. bind looks up each child id, casts the result to the field's view type, and
 * passes every view to the private constructor. bind fails with a NullPointerException that names
 * the first id it cannot find, so any binding that exists has all its fields set. Instances share
 * no state beyond the views they point at.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixviZa.myapplication.common.myview.LittleTimelineView;
import com.ixviZa.myapplication.common.myview.MyToolBar;
import com.ixviZa.myapplication.common.myview.TimelineView;
import com.ixviZa.myapplication.common.myview.ZoomTextureView;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing this layout. The
 * constructor is private, so every instance comes from bind, either directly or through one of the
 * inflate methods.
 */
public final class ActivityMoreScreenSdBinding implements ViewBinding {
    /**
     * Outermost view of the bound tree, returned by getRoot. bind stores this same object in
     * moreScreenSdRoot, so the two fields always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is final and holds the child view that bind found under the matching
     * id. None is null in a constructed binding, because bind stops before construction when any
     * lookup comes back empty.
     */
    @NonNull
    public final TextView activityListStateBtn;

    @NonNull
    public final ConstraintLayout activitySelected;

    @NonNull
    public final TextView cloudStorage;

    @NonNull
    public final ConstraintLayout controllerLayout;

    /**
     * Many views here come in numbered pairs, such as controllerLayout and controllerLayout2 or
     * play and play1. Each member of a pair has its own id and is looked up on its own, so
     * changing one in the layout does not affect the other.
     */
    @NonNull
    public final ConstraintLayout controllerLayout2;

    @NonNull
    public final LinearLayout date;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ConstraintLayout downLoadLayout;

    @NonNull
    public final ImageView eventImage;

    @NonNull
    public final ImageView fullscreen;

    @NonNull
    public final ImageView fullscreen2;

    /**
     * First of eight fullscreenSleepWarnScreen fields. They match the eight sleepWarnScreen fields
     * further down by type and suffix but use separate ids, so neither group is derived from the
     * other.
     */
    @NonNull
    public final ConstraintLayout fullscreenSleepWarnScreen;

    @NonNull
    public final TextView fullscreenSleepWarnScreenAgreen;

    @NonNull
    public final ConstraintLayout fullscreenSleepWarnScreenCancel;

    @NonNull
    public final TextView fullscreenSleepWarnScreenDownCount;

    @NonNull
    public final ProgressBar fullscreenSleepWarnScreenLoading;

    @NonNull
    public final TextView fullscreenSleepWarnScreenText;

    @NonNull
    public final TextView fullscreenSleepWarnScreenWarnText;

    @NonNull
    public final TextView fullscreenSleepWarnScreenWarnText02;

    @NonNull
    public final ConstraintLayout id1;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView littleShowLittleWindow;

    /**
     * Typed as an app view class rather than a platform class. The id lookup is checked the same
     * way, and only the cast at assignment in bind ties this id to LittleTimelineView.
     */
    @NonNull
    public final LittleTimelineView littleTimeline;

    @NonNull
    public final ConstraintLayout littleTimelineBox;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout loadingLayout2;

    @NonNull
    public final ProgressBar loadingPb;

    @NonNull
    public final TextView loadingText;

    /**
     * Not found by an id lookup. bind takes the passed root itself and casts it to
     * ConstraintLayout, so this field is the same object getRoot returns, not a child of it.
     */
    @NonNull
    public final ConstraintLayout moreScreenSdRoot;

    @NonNull
    public final MyToolBar myToolBar;

    @NonNull
    public final LinearLayout noneRecordLayout;

    @NonNull
    public final LinearLayout noneRecordLayout2;

    @NonNull
    public final TextView noneRecordText;

    @NonNull
    public final TextView noneRecordText2;

    @NonNull
    public final ImageView play;

    @NonNull
    public final ImageView play1;

    @NonNull
    public final ImageView record;

    @NonNull
    public final ImageView record2;

    @NonNull
    public final TextView recordTime;

    @NonNull
    public final ImageView screenshot;

    @NonNull
    public final ImageView screenshot2;

    @NonNull
    public final TextView sdStorage;

    /**
     * Second warn-screen group, bound independently of the fullscreenSleepWarnScreen group. If the
     * layout drops this group, bind fails at its first id, sleep_warn_screen.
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

    @NonNull
    public final ZoomTextureView textureView;

    @NonNull
    public final ZoomTextureView textureView2;

    /**
     * TimelineView and LittleTimelineView are distinct classes under distinct ids, so this field
     * and littleTimeline are never the same view.
     */
    @NonNull
    public final TimelineView timeline;

    @NonNull
    public final ConstraintLayout videoLayout;

    @NonNull
    public final ConstraintLayout videoLayout2;

    @NonNull
    public final ImageView volume;

    @NonNull
    public final ImageView volume2;

    /**
     * Only stores the views and checks nothing itself, so the non-null guarantee rests on bind.
     * Many parameters share a type, so swapping two TextView or ImageView arguments in the call
     * from bind would still compile and would point fields at the wrong views.
     */
    private ActivityMoreScreenSdBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView activityListStateBtn, @NonNull ConstraintLayout activitySelected,
            @NonNull TextView cloudStorage, @NonNull ConstraintLayout controllerLayout,
            @NonNull ConstraintLayout controllerLayout2, @NonNull LinearLayout date,
            @NonNull TextView dateText, @NonNull ConstraintLayout downLoadLayout,
            @NonNull ImageView eventImage, @NonNull ImageView fullscreen,
            @NonNull ImageView fullscreen2,
            @NonNull ConstraintLayout fullscreenSleepWarnScreen,
            @NonNull TextView fullscreenSleepWarnScreenAgreen,
            @NonNull ConstraintLayout fullscreenSleepWarnScreenCancel,
            @NonNull TextView fullscreenSleepWarnScreenDownCount,
            @NonNull ProgressBar fullscreenSleepWarnScreenLoading,
            @NonNull TextView fullscreenSleepWarnScreenText,
            @NonNull TextView fullscreenSleepWarnScreenWarnText,
            @NonNull TextView fullscreenSleepWarnScreenWarnText02, @NonNull ConstraintLayout id1,
            @NonNull LinearLayout linearLayout, @NonNull ImageView littleShowLittleWindow,
            @NonNull LittleTimelineView littleTimeline,
            @NonNull ConstraintLayout littleTimelineBox, @NonNull LinearLayout loadingLayout,
            @NonNull LinearLayout loadingLayout2, @NonNull ProgressBar loadingPb,
            @NonNull TextView loadingText, @NonNull ConstraintLayout moreScreenSdRoot,
            @NonNull MyToolBar myToolBar, @NonNull LinearLayout noneRecordLayout,
            @NonNull LinearLayout noneRecordLayout2, @NonNull TextView noneRecordText,
            @NonNull TextView noneRecordText2, @NonNull ImageView play, @NonNull ImageView play1,
            @NonNull ImageView record, @NonNull ImageView record2, @NonNull TextView recordTime,
            @NonNull ImageView screenshot, @NonNull ImageView screenshot2,
            @NonNull TextView sdStorage, @NonNull ConstraintLayout sleepWarnScreen,
            @NonNull TextView sleepWarnScreenAgreen,
            @NonNull ConstraintLayout sleepWarnScreenCancel,
            @NonNull TextView sleepWarnScreenDownCount,
            @NonNull ProgressBar sleepWarnScreenLoading, @NonNull TextView sleepWarnScreenText,
            @NonNull TextView sleepWarnScreenWarnText,
            @NonNull TextView sleepWarnScreenWarnText02,
            @NonNull ZoomTextureView textureView, @NonNull ZoomTextureView textureView2,
            @NonNull TimelineView timeline, @NonNull ConstraintLayout videoLayout,
            @NonNull ConstraintLayout videoLayout2, @NonNull ImageView volume,
            @NonNull ImageView volume2) {
        // Assignments copy references only, and the views stay part of their tree. A binding kept
        // after its tree is discarded still keeps every one of these views reachable.
        this.rootView = rootView;
        this.activityListStateBtn = activityListStateBtn;
        this.activitySelected = activitySelected;
        this.cloudStorage = cloudStorage;
        this.controllerLayout = controllerLayout;
        this.controllerLayout2 = controllerLayout2;
        this.date = date;
        this.dateText = dateText;
        this.downLoadLayout = downLoadLayout;
        this.eventImage = eventImage;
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
        this.id1 = id1;
        this.linearLayout = linearLayout;
        this.littleShowLittleWindow = littleShowLittleWindow;
        this.littleTimeline = littleTimeline;
        this.littleTimelineBox = littleTimelineBox;
        this.loadingLayout = loadingLayout;
        this.loadingLayout2 = loadingLayout2;
        this.loadingPb = loadingPb;
        this.loadingText = loadingText;
        this.moreScreenSdRoot = moreScreenSdRoot;
        this.myToolBar = myToolBar;
        this.noneRecordLayout = noneRecordLayout;
        this.noneRecordLayout2 = noneRecordLayout2;
        this.noneRecordText = noneRecordText;
        this.noneRecordText2 = noneRecordText2;
        this.play = play;
        this.play1 = play1;
        this.record = record;
        this.record2 = record2;
        this.recordTime = recordTime;
        this.screenshot = screenshot;
        this.screenshot2 = screenshot2;
        this.sdStorage = sdStorage;
        this.sleepWarnScreen = sleepWarnScreen;
        this.sleepWarnScreenAgreen = sleepWarnScreenAgreen;
        this.sleepWarnScreenCancel = sleepWarnScreenCancel;
        this.sleepWarnScreenDownCount = sleepWarnScreenDownCount;
        this.sleepWarnScreenLoading = sleepWarnScreenLoading;
        this.sleepWarnScreenText = sleepWarnScreenText;
        this.sleepWarnScreenWarnText = sleepWarnScreenWarnText;
        this.sleepWarnScreenWarnText02 = sleepWarnScreenWarnText02;
        this.textureView = textureView;
        this.textureView2 = textureView2;
        this.timeline = timeline;
        this.videoLayout = videoLayout;
        this.videoLayout2 = videoLayout2;
        this.volume = volume;
        this.volume2 = volume2;
    }

    /**
     * Returns the outermost view, the one a caller shows or attaches. It is the same object as
     * moreScreenSdRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the root's own layout_ width, height and
     * margin attributes, because there is no container to build layout params for.
     */
    @NonNull
    public static ActivityMoreScreenSdBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, the only combination in which a
        // null parent is allowed.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null. Otherwise inflation succeeds and the
     * addView call below throws NullPointerException.
     */
    @NonNull
    public static ActivityMoreScreenSdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to LayoutInflater only so it can build matching layout params for the
        // root. attachToRoot is always false here, so the inflater returns the layout's own root
        // rather than the parent, and that root is what bind needs.
        View root = inflater.inflate(R.layout.activity_more_screen_sd, parent, false);
        // Attaching is done by hand after inflation, so the tree passed to bind is the layout root
        // whether or not it was added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after any attaching. If an id is missing, bind throws while the new root is
        // already a child of parent, and that added view is not removed.
        return bind(root);
    }

    /**
     * Accepts any view, not only one from inflate. rootView must be a ConstraintLayout or a cast
     * throws ClassCastException, and each id below must be found beneath it or the method throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityMoreScreenSdBinding bind(@NonNull View rootView) {
        // id starts at the first lookup's id and is overwritten just before each later lookup.
        // When a lookup fails, id still holds the id that failed, which is what the message after
        // the block reports. Each id must be set before its call, not after.
        int id = R.id.activity_list_state_btn;
        // Any missing child view leaves this block with its id, reported below.
        missingId: {
            // findChildViewById searches below rootView and returns null when nothing matches. The
            // result goes into a typed local, so a view of another class under this id throws
            // ClassCastException at assignment instead of yielding null.
            TextView activityListStateBtn = ViewBindings.findChildViewById(rootView, id);
            if (activityListStateBtn == null) {
                // break leaves the labeled block and skips every later lookup and the constructor.
                // Only this first missing id is reported, even if later ones are also absent.
                break missingId;
            }
            // Lookups follow the fields' declaration order. Reordering them changes which id is
            // reported when several are missing, but not the result when all are present.
            id = R.id.activitySelected;
            ConstraintLayout activitySelected = ViewBindings.findChildViewById(rootView, id);
            if (activitySelected == null) {
                break missingId;
            }
            id = R.id.cloud_storage;
            TextView cloudStorage = ViewBindings.findChildViewById(rootView, id);
            if (cloudStorage == null) {
                break missingId;
            }
            id = R.id.controller_layout;
            ConstraintLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
            if (controllerLayout == null) {
                break missingId;
            }
            id = R.id.controller_layout2;
            ConstraintLayout controllerLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (controllerLayout2 == null) {
                break missingId;
            }
            id = R.id.date;
            LinearLayout date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.downLoadLayout;
            ConstraintLayout downLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (downLoadLayout == null) {
                break missingId;
            }
            id = R.id.event_image;
            ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
            if (eventImage == null) {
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
            // The eight fullscreen_sleep_warn_screen ids checked from here are separate from the
            // eight sleep_warn_screen ids checked later. A layout lacking both groups is reported
            // at this group's first id, because it comes earlier.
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
            id = R.id.id1;
            ConstraintLayout id1 = ViewBindings.findChildViewById(rootView, id);
            if (id1 == null) {
                break missingId;
            }
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.little_showLittleWindow;
            ImageView littleShowLittleWindow = ViewBindings.findChildViewById(rootView, id);
            if (littleShowLittleWindow == null) {
                break missingId;
            }
            // Same lookup as for platform views. If the layout declares a different class under
            // littleTimeline, this assignment fails with ClassCastException rather than a
            // missing-view error.
            id = R.id.littleTimeline;
            LittleTimelineView littleTimeline = ViewBindings.findChildViewById(rootView, id);
            if (littleTimeline == null) {
                break missingId;
            }
            id = R.id.littleTimelineBox;
            ConstraintLayout littleTimelineBox = ViewBindings.findChildViewById(rootView, id);
            if (littleTimelineBox == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.loading_layout2;
            LinearLayout loadingLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout2 == null) {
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
            // Not a lookup, because the root itself is cast. A root that is not a ConstraintLayout
            // fails here with ClassCastException even when every earlier id was found. id is left
            // unchanged because this step cannot produce a missing view.
            ConstraintLayout moreScreenSdRoot = (ConstraintLayout) rootView;
            id = R.id.my_tool_bar;
            MyToolBar myToolBar = ViewBindings.findChildViewById(rootView, id);
            if (myToolBar == null) {
                break missingId;
            }
            id = R.id.none_record_layout;
            LinearLayout noneRecordLayout = ViewBindings.findChildViewById(rootView, id);
            if (noneRecordLayout == null) {
                break missingId;
            }
            id = R.id.none_record_layout2;
            LinearLayout noneRecordLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (noneRecordLayout2 == null) {
                break missingId;
            }
            id = R.id.none_record_text;
            TextView noneRecordText = ViewBindings.findChildViewById(rootView, id);
            if (noneRecordText == null) {
                break missingId;
            }
            id = R.id.none_record_text2;
            TextView noneRecordText2 = ViewBindings.findChildViewById(rootView, id);
            if (noneRecordText2 == null) {
                break missingId;
            }
            id = R.id.play;
            ImageView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }
            id = R.id.play1;
            ImageView play1 = ViewBindings.findChildViewById(rootView, id);
            if (play1 == null) {
                break missingId;
            }
            id = R.id.record;
            ImageView record = ViewBindings.findChildViewById(rootView, id);
            if (record == null) {
                break missingId;
            }
            id = R.id.record2;
            ImageView record2 = ViewBindings.findChildViewById(rootView, id);
            if (record2 == null) {
                break missingId;
            }
            id = R.id.record_time;
            TextView recordTime = ViewBindings.findChildViewById(rootView, id);
            if (recordTime == null) {
                break missingId;
            }
            id = R.id.screenshot;
            ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
            if (screenshot == null) {
                break missingId;
            }
            id = R.id.screenshot2;
            ImageView screenshot2 = ViewBindings.findChildViewById(rootView, id);
            if (screenshot2 == null) {
                break missingId;
            }
            id = R.id.sd_storage;
            TextView sdStorage = ViewBindings.findChildViewById(rootView, id);
            if (sdStorage == null) {
                break missingId;
            }
            id = R.id.sleep_warn_screen;
            ConstraintLayout sleepWarnScreen = ViewBindings.findChildViewById(rootView, id);
            if (sleepWarnScreen == null) {
                break missingId;
            }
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
            id = R.id.texture_view;
            ZoomTextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }
            id = R.id.texture_view2;
            ZoomTextureView textureView2 = ViewBindings.findChildViewById(rootView, id);
            if (textureView2 == null) {
                break missingId;
            }
            id = R.id.timeline;
            TimelineView timeline = ViewBindings.findChildViewById(rootView, id);
            if (timeline == null) {
                break missingId;
            }
            id = R.id.video_layout;
            ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }
            id = R.id.video_layout2;
            ConstraintLayout videoLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout2 == null) {
                break missingId;
            }
            id = R.id.volume;
            ImageView volume = ViewBindings.findChildViewById(rootView, id);
            if (volume == null) {
                break missingId;
            }
            // Last lookup. Passing this check means every lookup succeeded, so every local is
            // non-null when the constructor runs.
            id = R.id.volume2;
            ImageView volume2 = ViewBindings.findChildViewById(rootView, id);
            if (volume2 == null) {
                break missingId;
            }

            // The root is cast again instead of reusing moreScreenSdRoot, and both casts yield the
            // same object. The arguments must stay in the constructor's parameter order, which the
            // compiler checks only by type.
            return new ActivityMoreScreenSdBinding((ConstraintLayout) rootView, activityListStateBtn,
                    activitySelected, cloudStorage, controllerLayout, controllerLayout2, date,
                    dateText, downLoadLayout, eventImage, fullscreen, fullscreen2,
                    fullscreenSleepWarnScreen, fullscreenSleepWarnScreenAgreen,
                    fullscreenSleepWarnScreenCancel, fullscreenSleepWarnScreenDownCount,
                    fullscreenSleepWarnScreenLoading, fullscreenSleepWarnScreenText,
                    fullscreenSleepWarnScreenWarnText, fullscreenSleepWarnScreenWarnText02, id1,
                    linearLayout, littleShowLittleWindow, littleTimeline, littleTimelineBox,
                    loadingLayout, loadingLayout2, loadingPb, loadingText, moreScreenSdRoot,
                    myToolBar, noneRecordLayout, noneRecordLayout2, noneRecordText, noneRecordText2,
                    play, play1, record, record2, recordTime, screenshot, screenshot2, sdStorage,
                    sleepWarnScreen, sleepWarnScreenAgreen, sleepWarnScreenCancel,
                    sleepWarnScreenDownCount, sleepWarnScreenLoading, sleepWarnScreenText,
                    sleepWarnScreenWarnText, sleepWarnScreenWarnText02, textureView, textureView2,
                    timeline, videoLayout, videoLayout2, volume, volume2);
        }
        // Reached only through a break. getResourceName turns the int id into its full name of the
        // form package:type/entry. For example, a layout without loading_pb is reported as
        // id/loading_pb after every earlier id, activity_list_state_btn through loading_layout2,
        // was found. If the id has no resource name, Resources.NotFoundException is thrown here
        // instead.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message is built with concat onto the fixed prefix, and this path returns nothing.
        // The caller gets this exception in place of a binding, never a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
