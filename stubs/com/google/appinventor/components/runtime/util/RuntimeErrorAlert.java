// Stand-in for the App Inventor component runtime: the alert that reports a runtime error.
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.app.AlertDialog;

public class RuntimeErrorAlert {
    /** An alert on the screen with one button, which ends the screen. */
    public static void alert(Object screen, String message, String title, String buttonText) {
        Activity activity = (Activity) screen;
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> activity.finish()).show();
    }
}
