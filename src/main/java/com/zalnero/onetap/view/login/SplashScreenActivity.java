/*
 * Shows the logo and scales it to 1.7 times its size on both axes over 400 ms. When the animation
 * ends, it opens the dashboard if AppUtils.isUserLogin returns non-null, and the login screen
 * otherwise. The logo is passed to the next screen as a shared element named "logo".
 */
package com.zalnero.onetap.view.login;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnero.onetap.R;
import com.zalnero.onetap.utils.AppUtils;
import com.zalnero.onetap.view.dashboard.DashboardActivity;

public class SplashScreenActivity extends AppCompatActivity {
    @BindView(R.id.img_zalnero_logo)
    ImageView imgZalneroLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Must run before initAnimation, which reads the bound imgZalneroLogo field.
        ButterKnife.bind(this);
        initAnimation();
    }

    private void initAnimation() {
        // Both scale calls go on the same ViewPropertyAnimator, so they run together. The end
        // action runs only if the animation ends normally, not if it is cancelled.
        imgZalneroLogo.animate().scaleX(1.7F).withEndAction(() ->
                nextScreen()).scaleY(1.7F)
                .setDuration(400).start();
    }

    private void nextScreen() {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,
                Pair.create(imgZalneroLogo, "logo"));
        if (AppUtils.isUserLogin(this) != null) {
            startActivity(new Intent(this, DashboardActivity.class), options.toBundle());
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // Only the login path adds FLAG_ACTIVITY_NEW_TASK; the dashboard intent has no extra
            // flags.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent, options.toBundle());
        }
        // The splash leaves the back stack, so Back from the next screen does not return to it.
        finish();
    }
}
