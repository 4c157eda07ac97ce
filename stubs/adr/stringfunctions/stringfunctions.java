package adr.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Stand-in for the Basic4Android StringFunctions class module. Its members keep the names the
 * app calls them by; _vvvvvv5 splits a text at each separator.
 */
public class stringfunctions {
    public String _initialize(BA ba) {
        return "";
    }

    public List _vvvvvv5(String text, String separator) {
        List l = new List();
        l.Initialize();
        l.getObject().addAll(Arrays.asList(text.split(Pattern.quote(separator), -1)));
        return l;
    }
}
