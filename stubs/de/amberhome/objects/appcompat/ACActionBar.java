package de.amberhome.objects.appcompat;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import anywheresoftware.b4a.BA;

/** Stand-in for the AppCompat library's ACActionBar: the activity's support action bar. */
public class ACActionBar {
    private ActionBar bar;

    public void Initialize(BA ba) {
        bar = ((AppCompatActivity) ba.getActivity()).getSupportActionBar();
    }

    public void setShowUpIndicator(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }
}
