/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Answers from the stored objects of its class that match every whereEqualTo, in the asked order. */
public class ParseQuery<T extends ParseObject> {
    private final String className;
    private final Map<String, Object> equalTo = new LinkedHashMap<String, Object>();
    private String ascendingKey;

    private ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(Class<T> subclass) {
        return new ParseQuery<T>(ParseObject.getClassName(subclass));
    }

    public ParseQuery<T> whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    public ParseQuery<T> orderByAscending(String key) {
        ascendingKey = key;
        return this;
    }

    @SuppressWarnings("unchecked")
    public List<T> find() throws ParseException {
        if (!Parse.cloudReachable) {
            throw new ParseException(ParseException.CONNECTION_FAILED, "The cloud cannot be reached");
        }
        // Every matching row is returned with no cap, unlike Parse, whose queries return at most
        // 100 objects unless a limit is set.
        List<T> results = new ArrayList<T>();
        synchronized (ParseObject.store) {
            List<ParseObject> rows = ParseObject.store.get(className);
            for (ParseObject row : rows == null ? new ArrayList<ParseObject>() : rows) {
                boolean matches = true;
                for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
                    matches &= condition.getValue().equals(row.get(condition.getKey()));
                }
                if (matches) {
                    results.add((T) ParseObject.fromStore(row));
                }
            }
        }
        if (ascendingKey != null) {
            Collections.sort(results, new Comparator<T>() {
                @SuppressWarnings({ "rawtypes" })
                public int compare(T lhs, T rhs) {
                    Comparable left = (Comparable) lhs.get(ascendingKey);
                    Comparable right = (Comparable) rhs.get(ascendingKey);
                    if (left == null || right == null) {
                        return left == null ? (right == null ? 0 : 1) : -1;
                    }
                    return left.compareTo(right);
                }
            });
        }
        return results;
    }

    /** Runs the query now and hands its answer to the callback on the main thread. */
    public void findInBackground(final FindCallback<T> callback) {
        List<T> found = null;
        ParseException error = null;
        // The query runs on the calling thread, unlike Parse, which runs it off that thread, so a
        // caller on the main thread waits for it here.
        try {
            found = find();
        } catch (ParseException e) {
            error = e;
        }
        final List<T> results = found;
        final ParseException exception = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.done(results, exception);
            }
        });
    }
}
