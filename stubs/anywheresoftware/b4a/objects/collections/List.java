package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;

/** Stand-in for the Basic4Android List: a wrapped ArrayList. */
public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public int getSize() {
        return getObject().size();
    }

    /**
     * Gives [a, b] without the (ArrayList) prefix that a Basic4Android List shows.
     */
    @Override
    public String toString() {
        return String.valueOf(getObject());
    }
}
