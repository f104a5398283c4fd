/*
 * Binds three views of a SupportActivity layout into the activity's fields and clears them again.
 * The constructor looks each view up by id under a root view. Unbind nulls the same fields and
 * works once per binding object, since a second call finds the target cleared and throws.
 */
package com.zalnero.onetap.view.support;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnero.onetap.R;

public class SupportActivity_ViewBinding implements Unbinder {
    private SupportActivity target;

    public SupportActivity_ViewBinding(SupportActivity target) {
        // Without an explicit root, views are found from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SupportActivity_ViewBinding(SupportActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.lavActionBar = Utils.findRequiredViewAsType(source, R.id.lav_actionBar, "field 'lavActionBar'", LottieAnimationView.class);
        target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    }

    @Override
    public void unbind() {
        SupportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lavActionBar = null;
        target.txtMobile = null;
        target.txtEmail = null;
    }
}
