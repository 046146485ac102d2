// Stand-in for the StartApp SDK's Ad (the SDK is not served here): show() only marks a loaded ad
// as shown.
package com.startapp.android.publish;

public abstract class Ad {
    boolean loaded;
    boolean shown;

    public boolean show() {
        if (loaded)
            shown = true;
        return shown;
    }
}
