/*
 * Binds the play button of a MainActivity to its trigger field and sends debounced clicks to
 * onClicked; unbind undoes both links once.
 */
package com.evderex.vestifm;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View triggerView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the play button must already be in that view tree
    // or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.playBtn, "field 'trigger' and method 'onClicked'");
    target.trigger = Utils.castView(view, R.id.playBtn, "field 'trigger'", ImageButton.class);
    // Kept separately so unbind can still clear the listener after target is set to null.
    triggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trigger = null;

    triggerView.setOnClickListener(null);
    triggerView = null;
  }
}
