/*
 * Binds the address form's views to the activity: three text fields, the default checkbox and the
 * save button, after the base binder has bound the toolbar parts. A save click reaches btnClick
 * through a debouncing listener, and unbind nulls the five fields so the activity stops holding
 * views.
 */
package com.alsavo.user.sgg.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.ui.BaseToolbarAty$$ViewBinder;

import info.hoang8f.widget.FButton;

public class AddaddressAty$$ViewBinder<T extends AddaddressAty> extends BaseToolbarAty$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
    // castView casts the found view to the field's type, so the layout view with this id must be a
    // CheckBox.
    view = finder.findRequiredView(source, R.id.cbox_defult, "field 'cboxDefult'");
    target.cboxDefult = finder.castView(view, R.id.cbox_defult, "field 'cboxDefult'");
    // The save button is bound both as a field and as the click source for btnClick.
    view = finder.findRequiredView(source, R.id.fbtn_save, "field 'fbtnSave' and method 'btnClick'");
    target.fbtnSave = finder.castView(view, R.id.fbtn_save, "field 'fbtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  /**
   * unbind clears the same fields that bind set.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.editName = null;
    target.editPhone = null;
    target.editAddress = null;
    target.cboxDefult = null;
    target.fbtnSave = null;
  }
}
