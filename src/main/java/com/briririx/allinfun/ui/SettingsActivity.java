/*
 * Shows the settings screen by adding a MainSettingsFragment to its container the first time the
 * activity is created.
 */
package com.briririx.allinfun.ui;

import android.os.Bundle;

import com.briririx.allinfun.free.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class SettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // here would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.mainSettingsFragmentContainer, new MainSettingsFragment());
        fragmentTransaction.commit();
    }
}
