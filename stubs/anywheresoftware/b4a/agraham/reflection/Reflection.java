package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

/** Stand-in for the Basic4Android Reflection library: runs methods of Target by name. */
public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    public Object RunMethod(String method) throws Exception {
        return JavaObject.invoke(Target.getClass(), Target, method, new Object[0]);
    }

    /**
     * Class.forName rejects primitive type names such as java.lang.int, which the Reflection
     * library accepts.
     */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        return JavaObject.method(Target.getClass(), method, Class.forName(type)).invoke(Target, arg);
    }
}
