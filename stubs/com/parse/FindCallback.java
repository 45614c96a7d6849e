/* Stand-in for the Parse Android SDK (1.9 line) and its cloud: the served versions lack members this app calls, and the cloud cannot be reached here. */
package com.parse;

import java.util.List;

public interface FindCallback<T extends ParseObject> {
    void done(List<T> objects, ParseException e);
}
