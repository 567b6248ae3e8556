/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view in
 * source and stores it in the fragment's field. For each clickable view it installs a listener
 * that sends the click to target.onViewClicked, so that one method gets every click and must tell
 * them apart by view id. The clickable views are also kept in this object's own fields so unbind
 * can detach their listeners later. The constructor runs once after the layout exists and unbind
 * runs once after it; a second unbind throws.
 */
package com.solravo.phonefilm.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.phonefilm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null marks the binding as cleared, which is how a repeated
   * unbind is detected.
   */
  private MineFragment target;

  /**
   * Each of these View fields keeps one clicked view so unbind can remove its listener. They are
   * set only in the constructor and set to null in unbind.
   */
  private View view7f090142;

  private View view7f0902d3;

  private View view7f0902be;

  private View view7f0902ce;

  private View view7f0902d0;

  private View view7f0902d1;

  private View view7f0902e2;

  private View view7f0902fc;

  private View view7f0902fd;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from source, and the error names the quoted
    // field, so the layout must contain every id used here.
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_bar_center_text, "field 'titleCenter'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_right_text_view, "field 'title'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field's type and
    // then reused for the listener. castView fails if the view is not of the given class.
    view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", CircleImageView.class);
    view7f090142 = view;
    // DebouncingOnClickListener passes a click on through doClick but drops clicks that arrive in
    // quick succession, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTipsLogin, "field 'tvTipsLogin' and method 'onViewClicked'");
    target.tvTipsLogin = Utils.castView(view, R.id.tvTipsLogin, "field 'tvTipsLogin'", TextView.class);
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.llNoLogin, "field 'llNoLogin'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.llIsLogin = Utils.findRequiredViewAsType(source, R.id.llIsLogin, "field 'llIsLogin'", LinearLayout.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDeviceStatus, "field 'tvDeviceStatus' and method 'onViewClicked'");
    target.tvDeviceStatus = Utils.castView(view, R.id.tvDeviceStatus, "field 'tvDeviceStatus'", TextView.class);
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.llDevice, "field 'llDevice'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvConUs, "field 'tvConUs' and method 'onViewClicked'");
    target.tvConUs = Utils.castView(view, R.id.tvConUs, "field 'tvConUs'", TextView.class);
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatistics, "field 'tvStatistics' and method 'onViewClicked'");
    target.tvStatistics = Utils.castView(view, R.id.tvStatistics, "field 'tvStatistics'", TextView.class);
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCredits, "field 'tvCredits' and method 'onViewClicked'");
    target.tvCredits = Utils.castView(view, R.id.tvCredits, "field 'tvCredits'", TextView.class);
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOutLogin, "field 'tvOutLogin' and method 'onViewClicked'");
    target.tvOutLogin = Utils.castView(view, R.id.tvOutLogin, "field 'tvOutLogin'", TextView.class);
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipsLoginContent = Utils.findRequiredViewAsType(source, R.id.tvTipsLoginContent, "field 'tvTipsLoginContent'", TextView.class);
    // title_bar_right_text_view is looked up a second time. It was already bound to the title
    // field; here it only gets a listener, which is stored separately in view7f0902fd so unbind
    // can clear it.
    view = Utils.findRequiredView(source, R.id.title_bar_right_text_view, "method 'onViewClicked'");
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_bar_right_image has no field in the fragment and is bound here only as a click target.
    view = Utils.findRequiredView(source, R.id.title_bar_right_image, "method 'onViewClicked'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is set to null before anything else, so a
    // second call sees null and throws instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they stop holding the old layout after
    // unbind.
    target.titleCenter = null;
    target.title = null;
    target.ivHeader = null;
    target.tvTipsLogin = null;
    target.llNoLogin = null;
    target.tvEmail = null;
    target.tvCompany = null;
    target.tvNation = null;
    target.llIsLogin = null;
    target.tvDevice = null;
    target.tvDeviceStatus = null;
    target.llDevice = null;
    target.llBottom = null;
    target.tvConUs = null;
    target.tvStatistics = null;
    target.tvCredits = null;
    target.tvOutLogin = null;
    target.tvTipsLoginContent = null;

    // Listeners are removed before the fields are set to null. Each anonymous listener captures
    // target, so a view that kept its listener would keep the fragment reachable.
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
  }
}
