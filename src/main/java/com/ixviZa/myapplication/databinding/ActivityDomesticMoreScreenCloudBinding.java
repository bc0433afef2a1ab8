/*
 * Binds the views of the activity_domestic__more_screen_cloud layout to typed, final fields, so
 * callers can reach each child without their own id lookups. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated root to bind. Both paths end
 * in bind, which finds every required child by id in a fixed order and passes them all to the
 * private constructor. If any child is absent, bind stops at the first one and throws a
 * NullPointerException naming its resource, so a binding that is returned has every field set. The
 * root must be a ConstraintLayout, because bind casts it to that type.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;
import com.ixviZa.myapplication.common.myview.ZoomTextureView;

/**
 * Immutable holder: every field is final and set once in the constructor, and getRoot exposes the
 * same root view that bind received.
 */
public final class ActivityDomesticMoreScreenCloudBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it, and
     * moreScreenCloudRoot refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public fields are read directly by callers. Each comes from one findChildViewById call in
     * bind and is non-null, because bind refuses to build a binding when any lookup returns null.
     */
    @NonNull
    public final LinearLayout backBtnsBox;

    @NonNull
    public final TextView cloudStorage;

    @NonNull
    public final ConstraintLayout controllerLayout;

    @NonNull
    public final ConstraintLayout controllerLayout2;

    @NonNull
    public final LinearLayout date;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ConstraintLayout downLoadLayout;

    @NonNull
    public final LinearLayout downLoadLayoutContent;

    @NonNull
    public final ProgressBar downLoadLayoutContentProgress;

    @NonNull
    public final TextView downLoadLayoutContentText;

    @NonNull
    public final LinearLayout downLoadLayoutMark;

    @NonNull
    public final ImageView fullscreen;

    /**
     * Many views come in pairs, such as fullscreen and fullscreen2, play and play1, or volume and
     * volume2. Each member of a pair has its own id and its own field, and bind requires both to
     * be present.
     */
    @NonNull
    public final ImageView fullscreen2;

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

    /**
     * Bound from R.id.id1 like every other child; the field name follows that id.
     */
    @NonNull
    public final ConstraintLayout id1;

    @NonNull
    public final FrameLayout listBox;

    @NonNull
    public final ImageView littleShowLittleWindow;

    @NonNull
    public final ConstraintLayout littleTimelineBox;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout loadingLayout2;

    @NonNull
    public final ProgressBar loadingLayout2Progress;

    @NonNull
    public final TextView loadingLayout2Text;

    @NonNull
    public final ProgressBar loadingPb;

    @NonNull
    public final TextView loadingText;

    /**
     * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout moreScreenCloudRoot;

    @NonNull
    public final MyToolBar myToolbar;

    @NonNull
    public final LinearLayout noneRecordLayout;

    @NonNull
    public final LinearLayout noneRecordLayout2;

    @NonNull
    public final TextView noneRecordText;

    @NonNull
    public final TextView noneRecordText2;

    @NonNull
    public final TextView notice;

    @NonNull
    public final ImageView play;

    @NonNull
    public final ImageView play1;

    @NonNull
    public final SeekBar progress;

    /**
     * The field name follows the id progress_secone; renaming either one means changing the
     * matching lookup in bind as well.
     */
    @NonNull
    public final SeekBar progressSecone;

    @NonNull
    public final ImageView record;

    @NonNull
    public final ImageView record2;

    @NonNull
    public final TextView recordTime;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView screenshot;

    @NonNull
    public final ImageView screenshot2;

    @NonNull
    public final TextView sdStorage;

    @NonNull
    public final TextView speed;

    @NonNull
    public final TextView speed2;

    @NonNull
    public final TextView timeText;

    /**
     * ZoomTextureView is a project view type. bind only requires that the view under
     * R.id.texture_view can be assigned to it; a view of another class under that id makes the
     * assignment in bind fail with a ClassCastException.
     */
    @NonNull
    public final ZoomTextureView textureView;

    @NonNull
    public final ZoomTextureView textureView2;

    @NonNull
    public final ConstraintLayout videoLayout;

    @NonNull
    public final ConstraintLayout videoLayout2;

    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final ImageView volume;

    @NonNull
    public final ImageView volume2;

    /**
     * Private, so bind is the only way to create a binding. It stores each argument unchanged and
     * makes no checks of its own, relying on bind to have rejected nulls already. The argument
     * order must match the call in bind exactly: many neighbouring parameters share a type, so
     * swapping two of them would still compile but put the wrong view in a field.
     */
    private ActivityDomesticMoreScreenCloudBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout backBtnsBox, @NonNull TextView cloudStorage,
            @NonNull ConstraintLayout controllerLayout, @NonNull ConstraintLayout controllerLayout2,
            @NonNull LinearLayout date, @NonNull TextView dateText,
            @NonNull ConstraintLayout downLoadLayout, @NonNull LinearLayout downLoadLayoutContent,
            @NonNull ProgressBar downLoadLayoutContentProgress,
            @NonNull TextView downLoadLayoutContentText, @NonNull LinearLayout downLoadLayoutMark,
            @NonNull ImageView fullscreen, @NonNull ImageView fullscreen2,
            @NonNull ConstraintLayout fullscreenSleepWarnScreen,
            @NonNull TextView fullscreenSleepWarnScreenAgreen,
            @NonNull ConstraintLayout fullscreenSleepWarnScreenCancel,
            @NonNull TextView fullscreenSleepWarnScreenDownCount,
            @NonNull ProgressBar fullscreenSleepWarnScreenLoading,
            @NonNull TextView fullscreenSleepWarnScreenText,
            @NonNull TextView fullscreenSleepWarnScreenWarnText,
            @NonNull TextView fullscreenSleepWarnScreenWarnText02, @NonNull ConstraintLayout id1,
            @NonNull FrameLayout listBox, @NonNull ImageView littleShowLittleWindow,
            @NonNull ConstraintLayout littleTimelineBox, @NonNull LinearLayout loadingLayout,
            @NonNull LinearLayout loadingLayout2, @NonNull ProgressBar loadingLayout2Progress,
            @NonNull TextView loadingLayout2Text, @NonNull ProgressBar loadingPb,
            @NonNull TextView loadingText, @NonNull ConstraintLayout moreScreenCloudRoot,
            @NonNull MyToolBar myToolbar, @NonNull LinearLayout noneRecordLayout,
            @NonNull LinearLayout noneRecordLayout2, @NonNull TextView noneRecordText,
            @NonNull TextView noneRecordText2, @NonNull TextView notice, @NonNull ImageView play,
            @NonNull ImageView play1, @NonNull SeekBar progress, @NonNull SeekBar progressSecone,
            @NonNull ImageView record, @NonNull ImageView record2, @NonNull TextView recordTime,
            @NonNull RecyclerView recyclerView, @NonNull ImageView screenshot,
            @NonNull ImageView screenshot2, @NonNull TextView sdStorage, @NonNull TextView speed,
            @NonNull TextView speed2, @NonNull TextView timeText, @NonNull ZoomTextureView textureView,
            @NonNull ZoomTextureView textureView2, @NonNull ConstraintLayout videoLayout,
            @NonNull ConstraintLayout videoLayout2, @NonNull ViewFlipper viewFlipper,
            @NonNull ImageView volume, @NonNull ImageView volume2) {
        // rootView and moreScreenCloudRoot receive the same object from bind, so either reference
        // reaches the layout root.
        this.rootView = rootView;
        this.backBtnsBox = backBtnsBox;
        this.cloudStorage = cloudStorage;
        this.controllerLayout = controllerLayout;
        this.controllerLayout2 = controllerLayout2;
        this.date = date;
        this.dateText = dateText;
        this.downLoadLayout = downLoadLayout;
        this.downLoadLayoutContent = downLoadLayoutContent;
        this.downLoadLayoutContentProgress = downLoadLayoutContentProgress;
        this.downLoadLayoutContentText = downLoadLayoutContentText;
        this.downLoadLayoutMark = downLoadLayoutMark;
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
        this.listBox = listBox;
        this.littleShowLittleWindow = littleShowLittleWindow;
        this.littleTimelineBox = littleTimelineBox;
        this.loadingLayout = loadingLayout;
        this.loadingLayout2 = loadingLayout2;
        this.loadingLayout2Progress = loadingLayout2Progress;
        this.loadingLayout2Text = loadingLayout2Text;
        this.loadingPb = loadingPb;
        this.loadingText = loadingText;
        this.moreScreenCloudRoot = moreScreenCloudRoot;
        this.myToolbar = myToolbar;
        this.noneRecordLayout = noneRecordLayout;
        this.noneRecordLayout2 = noneRecordLayout2;
        this.noneRecordText = noneRecordText;
        this.noneRecordText2 = noneRecordText2;
        this.notice = notice;
        this.play = play;
        this.play1 = play1;
        this.progress = progress;
        this.progressSecone = progressSecone;
        this.record = record;
        this.record2 = record2;
        this.recordTime = recordTime;
        this.recyclerView = recyclerView;
        this.screenshot = screenshot;
        this.screenshot2 = screenshot2;
        this.sdStorage = sdStorage;
        this.speed = speed;
        this.speed2 = speed2;
        this.timeText = timeText;
        this.textureView = textureView;
        this.textureView2 = textureView2;
        this.videoLayout = videoLayout;
        this.videoLayout2 = videoLayout2;
        this.viewFlipper = viewFlipper;
        this.volume = volume;
        this.volume2 = volume2;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root without any lookup, so repeated
     * calls cost nothing.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Short form for callers with no container: the layout is inflated with no parent and is not
     * attached anywhere, so the root's own layout parameters are not resolved against any
     * container.
     */
    @NonNull
    public static ActivityDomesticMoreScreenCloudBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegating with parent null and attachToParent false means the parent.addView branch is
        // never taken, so a null parent does no harm on this path.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and can add it to parent. When attachToParent is true, parent must be
     * non-null, because the code calls parent.addView on it directly.
     */
    @NonNull
    public static ActivityDomesticMoreScreenCloudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to LayoutInflater, so the layout's root comes back instead of the
        // parent. parent is still used to work out the root's layout parameters, and attaching,
        // when asked for, is done by hand just below.
        View root = inflater.inflate(R.layout.activity_domestic__more_screen_cloud, parent, false);
        // Adding after inflation keeps the returned view the layout's own root, which bind needs
        // because it casts that view to ConstraintLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attaching, so if a child is missing the exception is thrown while
        // the root is already added to parent.
        return bind(root);
    }

    /**
     * Accepts a root inflated anywhere; lookups search that root's descendants. Lookups run top to
     * bottom and stop at the first failure, so fixing the reported view can expose another missing
     * one on the next run.
     */
    @NonNull
    public static ActivityDomesticMoreScreenCloudBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // The labeled block is a single exit for every failed lookup: break missingId jumps past
        // the return to the throw, and id still holds the id that failed. For example, if
        // back_btns_box and cloud_storage are found but controller_layout is not, id equals
        // R.id.controller_layout at the break, and the message names controller_layout.
        missingId: {
            // id is reassigned before each lookup. The assignment must stay ahead of
            // findChildViewById so that a failure reports the right name.
            id = R.id.back_btns_box;
            // findChildViewById returns null when no descendant has this id. The view's class is
            // checked only at this assignment, so a view of another class under the same id throws
            // ClassCastException instead of reaching the missing-id message.
            LinearLayout backBtnsBox = ViewBindings.findChildViewById(rootView, id);
            if (backBtnsBox == null) {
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

            id = R.id.downLoadLayout_content;
            LinearLayout downLoadLayoutContent = ViewBindings.findChildViewById(rootView, id);
            if (downLoadLayoutContent == null) {
                break missingId;
            }

            id = R.id.downLoadLayout_content_progress;
            ProgressBar downLoadLayoutContentProgress = ViewBindings.findChildViewById(rootView, id);
            if (downLoadLayoutContentProgress == null) {
                break missingId;
            }

            id = R.id.downLoadLayout_content_text;
            TextView downLoadLayoutContentText = ViewBindings.findChildViewById(rootView, id);
            if (downLoadLayoutContentText == null) {
                break missingId;
            }

            id = R.id.downLoadLayout_mark;
            LinearLayout downLoadLayoutMark = ViewBindings.findChildViewById(rootView, id);
            if (downLoadLayoutMark == null) {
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

            id = R.id.id1;
            ConstraintLayout id1 = ViewBindings.findChildViewById(rootView, id);
            if (id1 == null) {
                break missingId;
            }

            id = R.id.list_box;
            FrameLayout listBox = ViewBindings.findChildViewById(rootView, id);
            if (listBox == null) {
                break missingId;
            }

            id = R.id.little_showLittleWindow;
            ImageView littleShowLittleWindow = ViewBindings.findChildViewById(rootView, id);
            if (littleShowLittleWindow == null) {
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

            id = R.id.loading_layout2_progress;
            ProgressBar loadingLayout2Progress = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout2Progress == null) {
                break missingId;
            }

            id = R.id.loading_layout2_text;
            TextView loadingLayout2Text = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout2Text == null) {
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

            // The root is not searched for; it is cast directly. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the remaining lookups run,
            // and never reaches the missing-id message.
            ConstraintLayout moreScreenCloudRoot = (ConstraintLayout) rootView;

            // The view under this id must be the project's MyToolBar class; a toolbar of any other
            // class fails the assignment.
            id = R.id.myToolbar;
            MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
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

            id = R.id.notice;
            TextView notice = ViewBindings.findChildViewById(rootView, id);
            if (notice == null) {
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

            // progress and progress_secone are separate SeekBar lookups, and both must exist for
            // bind to succeed.
            id = R.id.progress;
            SeekBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progress_secone;
            SeekBar progressSecone = ViewBindings.findChildViewById(rootView, id);
            if (progressSecone == null) {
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

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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

            id = R.id.speed;
            TextView speed = ViewBindings.findChildViewById(rootView, id);
            if (speed == null) {
                break missingId;
            }

            id = R.id.speed2;
            TextView speed2 = ViewBindings.findChildViewById(rootView, id);
            if (speed2 == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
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

            // Lookups search the whole tree under rootView, so a view nested inside another bound
            // container is still found directly. The binding does not record which container holds
            // which view.
            id = R.id.viewFlipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            id = R.id.volume;
            ImageView volume = ViewBindings.findChildViewById(rootView, id);
            if (volume == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means every required view was
            // found.
            id = R.id.volume2;
            ImageView volume2 = ViewBindings.findChildViewById(rootView, id);
            if (volume2 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. moreScreenCloudRoot and
            // the cast rootView are the same object, passed in two positions.
            return new ActivityDomesticMoreScreenCloudBinding((ConstraintLayout) rootView,
                    backBtnsBox, cloudStorage, controllerLayout, controllerLayout2, date, dateText,
                    downLoadLayout, downLoadLayoutContent, downLoadLayoutContentProgress,
                    downLoadLayoutContentText, downLoadLayoutMark, fullscreen, fullscreen2,
                    fullscreenSleepWarnScreen, fullscreenSleepWarnScreenAgreen,
                    fullscreenSleepWarnScreenCancel, fullscreenSleepWarnScreenDownCount,
                    fullscreenSleepWarnScreenLoading, fullscreenSleepWarnScreenText,
                    fullscreenSleepWarnScreenWarnText, fullscreenSleepWarnScreenWarnText02, id1,
                    listBox, littleShowLittleWindow, littleTimelineBox, loadingLayout, loadingLayout2,
                    loadingLayout2Progress, loadingLayout2Text, loadingPb, loadingText,
                    moreScreenCloudRoot, myToolbar, noneRecordLayout, noneRecordLayout2,
                    noneRecordText, noneRecordText2, notice, play, play1, progress, progressSecone,
                    record, record2, recordTime, recyclerView, screenshot, screenshot2, sdStorage,
                    speed, speed2, timeText, textureView, textureView2, videoLayout, videoLayout2, viewFlipper,
                    volume, volume2);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full name in the
        // package:type/entry form, which is easier to match against the layout file than the
        // number. It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of bind and inflate need no try block. The
        // failure shows up at inflation time instead of later, when a field would first be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
