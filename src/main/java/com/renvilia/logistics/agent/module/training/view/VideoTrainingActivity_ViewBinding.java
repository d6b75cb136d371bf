/*
 * Connects VideoTrainingActivity's view fields to views found by id under a root view, which is
 * the decor view by default. It also routes clicks on the back, share and audio-play views to
 * onViewClicked. The constructor does all lookups and listener setup at once. unbind nulls the
 * fields and detaches the listeners, and it may run only once per binding.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.CustomVideoPlayer;
import com.renvilia.logistics.agent.widgets.SeekProgressView;
import com.renvilia.logistics.lib.widget.NetworkStateView;

public class VideoTrainingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VideoTrainingActivity target;

  /**
   * Views with click bindings are kept so unbind can detach their listeners later.
   */
  private View ivBackView;
  private View llShareView;
  private View rlPlayAudioView;

  @UiThread
  public VideoTrainingActivity_ViewBinding(VideoTrainingActivity target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTrainingActivity_ViewBinding(final VideoTrainingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view has another type. The
    // quoted field name appears in that error.
    target.nsvStateView = Utils.findRequiredViewAsType(source, R.id.nsv_state_view, "field 'nsvStateView'", NetworkStateView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomVideoPlayer.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated clicks. All three clickable views call the same
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llSee = Utils.findRequiredViewAsType(source, R.id.ll_see, "field 'llSee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlayAudio = Utils.findRequiredViewAsType(source, R.id.iv_play_audio, "field 'ivPlayAudio'", ImageView.class);
    target.seekbarPlayAudio = Utils.findRequiredViewAsType(source, R.id.seekbar_play_audio, "field 'seekbarPlayAudio'", SeekProgressView.class);
    target.tvAudioProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_progress_time, "field 'tvAudioProgressTime'", TextView.class);
    target.tvAudioTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_total_time, "field 'tvAudioTotalTime'", TextView.class);
    target.wvCourseDetail = Utils.findRequiredViewAsType(source, R.id.wv_course_detail, "field 'wvCourseDetail'", WebView.class);
    target.slvRelatedCourse = Utils.findRequiredViewAsType(source, R.id.slv_related_course, "field 'slvRelatedCourse'", RecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.llRelativeCourse = Utils.findRequiredViewAsType(source, R.id.ll_relative_course, "field 'llRelativeCourse'", LinearLayout.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    // rl_play_audio has no field in the activity, so only its listener is bound and the view is
    // held here just for unbind.
    view = Utils.findRequiredView(source, R.id.rl_play_audio, "method 'onViewClicked'");
    rlPlayAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTrainingActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reaches these fields sees null, which is why onDestroy checks
    // videoPlayer before use.
    target.nsvStateView = null;
    target.videoPlayer = null;
    target.ivBack = null;
    target.tvVideoTitle = null;
    target.tvTime = null;
    target.tvCount = null;
    target.llSee = null;
    target.llShare = null;
    target.ivPlayAudio = null;
    target.seekbarPlayAudio = null;
    target.tvAudioProgressTime = null;
    target.tvAudioTotalTime = null;
    target.wvCourseDetail = null;
    target.slvRelatedCourse = null;
    target.svContent = null;
    target.llRelativeCourse = null;
    target.llAudio = null;

    // Removing the listeners stops these views from holding references to the activity through the
    // click callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    rlPlayAudioView.setOnClickListener(null);
    rlPlayAudioView = null;
  }
}
