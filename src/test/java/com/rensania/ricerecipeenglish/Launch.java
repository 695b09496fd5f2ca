/*
 * Gets the activity from the package manager's launch intent instead of naming a class, then runs
 * it through create, start and resume with that same intent. It then walks the view tree down to
 * the rows. It asserts nothing, so it fails only when some step throws.
 */
package com.rensania.ricerecipeenglish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: launches the launcher activity under Robolectric and prints each row's title. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ViewGroup list = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the view passed to setContentView, and that
        // view's first child holds one child per row.
        ViewGroup rows = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println(((TextView) rows.getChildAt(i).findViewById(R.id.txt_title)).getText());
        }
    }
}
