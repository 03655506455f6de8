/*
 * Connects ConfigurationDialog's three view fields to the views with matching ids, and clears them
 * again through unbind.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;

public class ConfigurationDialog_ViewBinding implements Unbinder {
  private ConfigurationDialog target;

  @UiThread
  public ConfigurationDialog_ViewBinding(ConfigurationDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigurationDialog_ViewBinding(ConfigurationDialog target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type.
    target.rgGrade = Utils.findRequiredViewAsType(source, R.id.rgGrade, "field 'rgGrade'", RadioGroup.class);
    target.rbGeneral = Utils.findRequiredViewAsType(source, R.id.rbGeneral, "field 'rbGeneral'", RadioButton.class);
    target.rbMajor = Utils.findRequiredViewAsType(source, R.id.rbMajor, "field 'rbMajor'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigurationDialog target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgGrade = null;
    target.rbGeneral = null;
    target.rbMajor = null;
  }
}
