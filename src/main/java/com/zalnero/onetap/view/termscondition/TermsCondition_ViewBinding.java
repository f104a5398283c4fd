/*
 * Fills the TermsCondition WebView field from the layout and clears it again. Unbind works once
 * per binding, because the first call drops the target reference.
 */
package com.zalnero.onetap.view.termscondition;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnero.onetap.R;

public class TermsCondition_ViewBinding implements Unbinder {
  private TermsCondition target;

  public TermsCondition_ViewBinding(TermsCondition target) {
    // The search root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TermsCondition_ViewBinding(TermsCondition target, View source) {
    this.target = target;

    target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txt_terms, "field 'txtTerms'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsCondition target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTerms = null;
  }
}
