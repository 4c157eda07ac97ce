package de.donmanfred;

import android.content.Context;

import anywheresoftware.b4a.BA;

/** Stand-in for the ResourceHelper library: reads the app's string resources by name. */
public class ResourceHelper {
    public void Initialize(BA ba) {
    }

    public String getString(BA ba, String name) {
        Context c = BA.applicationContext;
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }
}
