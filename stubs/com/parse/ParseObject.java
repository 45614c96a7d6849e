/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An object of a named class. Saved objects live in one in-memory store by class; what a query
 * returns is made anew from the stored rows, as the subclass registered for that class.
 */
public class ParseObject {
    static final Map<String, List<ParseObject>> store = new HashMap<String, List<ParseObject>>();
    private static final Map<String, Class<? extends ParseObject>> subclasses =
            new HashMap<String, Class<? extends ParseObject>>();
    private static int lastObjectId = 0;

    private final String className;
    private String objectId;
    private final Map<String, Object> data = new HashMap<String, Object>();

    public ParseObject() {
        this.className = getClassName(getClass());
    }

    public ParseObject(String className) {
        this.className = className;
    }

    static String getClassName(Class<? extends ParseObject> subclass) {
        return subclass.getAnnotation(ParseClassName.class).value();
    }

    public static void registerSubclass(Class<? extends ParseObject> subclass) {
        subclasses.put(getClassName(subclass), subclass);
    }

    static ParseObject fromStore(ParseObject row) {
        ParseObject object;
        Class<? extends ParseObject> subclass = subclasses.get(row.className);
        try {
            object = subclass == null ? new ParseObject(row.className) : subclass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot make a " + row.className, e);
        }
        object.objectId = row.objectId;
        object.data.putAll(row.data);
        return object;
    }

    public Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        Object value = data.get(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean getBoolean(String key) {
        Object value = data.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public Date getDate(String key) {
        Object value = data.get(key);
        return value instanceof Date ? (Date) value : null;
    }

    public ParseFile getParseFile(String key) {
        Object value = data.get(key);
        return value instanceof ParseFile ? (ParseFile) value : null;
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    /** Adds the object to the store, or updates its stored row when it was saved or found before. */
    public void saveInBackground() {
        synchronized (store) {
            List<ParseObject> rows = store.get(className);
            if (rows == null) {
                rows = new ArrayList<ParseObject>();
                store.put(className, rows);
            }
            ParseObject row = new ParseObject(className);
            row.data.putAll(data);
            if (objectId == null) {
                objectId = Integer.toString(++lastObjectId);
            } else {
                for (int i = 0; i < rows.size(); i++) {
                    if (objectId.equals(rows.get(i).objectId)) {
                        rows.remove(i);
                        break;
                    }
                }
            }
            row.objectId = objectId;
            rows.add(row);
        }
    }
}
