package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Stand-in for the Basic4Android JavaObject library: creates objects and runs methods by name
 * through reflection. A method is chosen by its name and by arguments that fit its parameters.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
    private Class<?> staticClass;

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        staticClass = Class.forName(className);
        setObject(null);
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        args = args == null ? new Object[0] : args;
        for (Constructor<?> c : Class.forName(className).getConstructors())
            if (fits(c.getParameterTypes(), args)) {
                setObject(c.newInstance(args));
                return this;
            }
        throw new NoSuchMethodException(className);
    }

    /** The current activity of the module, or its context when no activity is current. */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.getActivity() != null ? ba.getActivity() : ba.context);
        return this;
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        Object o = getObject();
        return invoke(o != null ? o.getClass() : staticClass, o, method, args == null ? new Object[0] : args);
    }

    /**
     * This stub also reaches non-public methods through setAccessible; B4A's JavaObject runs
     * public methods only.
     */
    public static Object invoke(Class<?> c, Object target, String name, Object[] args) throws Exception {
        for (Class<?> k = c; k != null; k = k.getSuperclass())
            for (Method m : k.getDeclaredMethods())
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    public static Method method(Class<?> c, String name, Class<?>... types) throws NoSuchMethodException {
        Method m = c.getMethod(name, types);
        m.setAccessible(true);
        return m;
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
                return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> p) {
        return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(p, 1), 0).getClass();
    }
}
