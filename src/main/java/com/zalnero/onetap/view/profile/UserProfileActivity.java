package com.zalnero.onetap.view.profile;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnero.onetap.R;

/**
 * The drawer's edit-profile screen. Shows the ProfileResponse passed as "data".
 */
public class UserProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        // The dashboard passes null when its profile has not arrived yet; the fields stay empty.
        ProfileResponse profile = getIntent().getParcelableExtra("data");
        if (profile != null) {
            ((TextView) findViewById(R.id.txt_name)).setText(profile.getName());
            ((TextView) findViewById(R.id.txt_lastname)).setText(profile.getLastname());
            ((TextView) findViewById(R.id.txt_mobile)).setText(profile.getMobileNumber());
            ((TextView) findViewById(R.id.txt_email)).setText(profile.getEmail());
        }
    }
}
