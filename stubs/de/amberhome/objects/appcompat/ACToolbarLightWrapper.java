package de.amberhome.objects.appcompat;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Stand-in for the AppCompat library's ACToolbarLight: a support Toolbar that serves as the
 * activity's action bar, so the options menu shows on it.
 */
public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    private BA ba;
    private String eventName;

    @Override
    public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        this.ba = ba;
        this.eventName = eventName;
        ((AppCompatActivity) ba.activity).setSupportActionBar(getObject());
    }

    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }

    /** Raises "name_navigationitemclick" when the navigation button is pressed. */
    public void InitMenuListener() {
        getObject().setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ba.raiseEvent(getObject(), eventName + "_navigationitemclick");
            }
        });
    }
}
