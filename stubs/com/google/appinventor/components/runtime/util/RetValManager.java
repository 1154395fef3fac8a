// Stand-in for App Inventor's runtime class util.RetValManager. App Inventor sends errors to its
// live-testing companion; there is none here, so the text goes to the Android log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager
{
    public static void sendError(final String error) {
        Log.e("RetValManager", error);
    }
}
