/*
 * Connects VideoActivity to its layout. It looks up each view by id, stores it in the activity's
 * matching field, and gives each clickable view a listener that calls the activity's handler.
 * ButterKnife.bind in onCreate builds it, and unbind reverses every assignment. A view missing
 * from the layout makes construction throw, with the field or method named in the message.
 */
package com.DraleLin.MagicVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here means the bindings were already released.
   */
  private VideoActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can detach its listener.
   */
  private View view2131230767;

  private View view2131230775;

  private View view2131230770;

  private View view2131230768;

  private View view2131230771;

  private View view2131230774;

  private View view2131230785;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception thrown when the id is absent or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.btnApplyFilter, "field 'btnApplyFilter' and method 'applyFilter'");
    target.btnApplyFilter = Utils.castView(view, R.id.btnApplyFilter, "field 'btnApplyFilter'", ImageView.class);
    view2131230767 = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier click is still being
    // dispatched, so rapid repeated taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReverseVideo, "field 'btnReverseVideo' and method 'reverseVideo'");
    target.btnReverseVideo = Utils.castView(view, R.id.btnReverseVideo, "field 'btnReverseVideo'", ImageView.class);
    view2131230774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reverseVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFlipVideo, "field 'btnFlipVideo' and method 'flipVideo'");
    target.btnFlipVideo = Utils.castView(view, R.id.btnFlipVideo, "field 'btnFlipVideo'", ImageView.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flipVideo();
      }
    });
    // Views that have no click handler are only looked up and cast.
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.llBottomLayout, "field 'llBottomLayout'", LinearLayout.class);
    target.hswFilters = Utils.findRequiredViewAsType(source, R.id.hswFilters, "field 'hswFilters'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'hideBottomLayout'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideBottomLayout();
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.llFilterContainer = Utils.findRequiredViewAsType(source, R.id.llFilterContainer, "field 'llFilterContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnGallery, "field 'btnGallery' and method 'doneThisVideo'");
    target.btnGallery = Utils.castView(view, R.id.btnGallery, "field 'btnGallery'", Button.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneThisVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeVideo, "field 'changeVideo' and method 'videoChange'");
    target.changeVideo = Utils.castView(view, R.id.changeVideo, "field 'changeVideo'", ImageView.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoChange();
      }
    });
    target.bottom_buttons = Utils.findRequiredViewAsType(source, R.id.bottom_buttons, "field 'bottom_buttons'", LinearLayout.class);
    // btnShare has no field in the activity, only the shareVideo handler, so its view is kept only
    // here.
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'shareVideo'");
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApplyFilter = null;
    target.btnReverseVideo = null;
    target.btnFlipVideo = null;
    target.llBottomLayout = null;
    target.hswFilters = null;
    target.btnBack = null;
    target.videoView = null;
    target.llFilterContainer = null;
    target.btnGallery = null;
    target.changeVideo = null;
    target.bottom_buttons = null;

    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230774.setOnClickListener(null);
    view2131230774 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
  }
}
