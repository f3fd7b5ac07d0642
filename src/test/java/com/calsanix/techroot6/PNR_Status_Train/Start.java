/*
 * Builds pnr2 through Robolectric's full activity lifecycle, then prints its view tree depth
 * first, two spaces of indent per level.
 */
package com.calsanix.techroot6.PNR_Status_Train;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: launches pnr2 as Android does and prints what the screen shows, one line a view. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        pnr2 screen = Robolectric.buildActivity(pnr2.class).setup().get();
        System.out.println("Screen " + screen.getTitle());
        // android.R.id.content is the frame that holds the view set by setContentView, so the dump
        // starts one level above the form's layout.
        print(screen.findViewById(android.R.id.content), "");
    }

    /**
     * Any TextView, Button included, also shows its text in quotes. A ViewGroup recurses into each
     * child in order, and any other view ends that branch.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
