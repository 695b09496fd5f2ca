/*
 * Runs the app's screens under Robolectric and checks the recipe list, the detail screen,
 * favourites, which path a row tap takes, and the rating dialog. The helpers find rows by walking
 * down from android.R.id.content. tap clicks a row and returns the activity it started, or null if
 * it started none. SubItemListActivity.count_ads and RecyclerAdapter.flag are static, so their
 * values carry from one launch to the next. Tests reset them first and then rely on each launch
 * raising count_ads by one.
 */
package com.rensania.ricerecipeenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rensania.ricerecipeenglish.adapter.RecyclerAdapter;
import com.rensania.ricerecipeenglish.database.SQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RiceRecipeTest {

    /**
     * Static fields outlive the activities of earlier tests. Without this reset, the launch count,
     * and with it skipAds, would depend on which tests ran before.
     */
    @Before
    public void reset() {
        SubItemListActivity.count_ads = 0;
        RecyclerAdapter.flag = -1;
    }

    private static SubItemListActivity launch(Intent intent) {
        return Robolectric.buildActivity(SubItemListActivity.class, intent).setup().get();
    }

    /**
     * getChildAt returns null past the last row, and titles relies on that to stop.
     */
    private static View row(Activity list, int position) {
        ViewGroup content = list.findViewById(android.R.id.content);
        return ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(position);
    }

    private static List<String> titles(Activity list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; row(list, i) != null; i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    private static boolean badgeShown(Activity list, int position) {
        return row(list, position).findViewById(R.id.iv_rate).getVisibility() == View.VISIBLE;
    }

    private static Intent tap(Activity list, int position) {
        row(list, position).performClick();
        // Runs any work posted to the main looper by the click before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, int position, int flag) {
        assertEquals(DescriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("position", -1));
        assertEquals(flag, RecyclerAdapter.flag);
    }

    /**
     * Taps the row in a fresh list and builds DescriptionActivity from the intent that tap
     * started, so the extras are the ones the app really sends.
     */
    private static DescriptionActivity describe(int position) {
        return Robolectric.buildActivity(DescriptionActivity.class, tap(launch(null), position)).setup().get();
    }

    @Test
    public void launchListsEveryRecipe() {
        assertEquals(Arrays.asList("Plain Boiled Rice", "Vegetable Fried Rice", "Lemon Rice", "Jeera Rice",
                "Coconut Rice"), titles(launch(null)));
    }

    @Test
    public void laterLaunchKeepsTheDatabaseOnDisk() {
        // The mark made through the first launch's helper must still be read after a second launch
        // opens the database again.
        new SQLiteHelper(launch(null)).updatefavourite("2", 1);
        assertTrue(new SQLiteHelper(launch(null)).checkExists("2"));
    }

    @Test
    public void tapOpensRecipeOnEachPath() {
        // After reset, this launch makes count_ads 1, so skipAds is true and flag 1 is expected.
        // The next launch makes it 2, so skipAds is false and flag 0 is expected.
        assertOpens(tap(launch(null), 0), 0, 1);
        assertOpens(tap(launch(null), 1), 1, 0);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerAdapter.flag = -1;
        // With no active network the third launch's tap still opens row 4, but flag keeps the -1
        // set just above.
        assertOpens(tap(launch(null), 4), 4, -1);
    }

    @Test
    public void descriptionShowsRecipeAndTogglesFavourite() {
        DescriptionActivity activity = describe(2);
        assertEquals("Lemon Rice", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.txt_method)).getText().toString().contains("mustard"));
        ImageView image = activity.findViewById(R.id.image_view);
        assertEquals(R.drawable.rice_lemon, shadowOf(image.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.btn_favourite).performClick();
        // Row 2 holds the recipe with id "3", so the first click marks that id as a favourite and
        // the second click clears the mark.
        assertTrue(new SQLiteHelper(activity).checkExists("3"));
        activity.findViewById(R.id.btn_favourite).performClick();
        assertFalse(new SQLiteHelper(activity).checkExists("3"));
    }

    private static List<String> favourites() {
        SubItemListActivity list = launch(null);
        RoboMenu menu = new RoboMenu(list);
        list.onCreateOptionsMenu(menu);
        // Only one menu item is added, so item 0 is the favourites entry. The started intent
        // carries the "favourite" extra into a second list.
        list.onOptionsItemSelected(menu.getItem(0));
        return titles(launch(shadowOf(list).getNextStartedActivity()));
    }

    @Test
    public void favouritesMenuListsMarkedRecipesOnly() {
        assertTrue(favourites().isEmpty());
        describe(1).findViewById(R.id.btn_favourite).performClick();
        assertEquals(Arrays.asList("Vegetable Fried Rice"), favourites());
    }

    private static DialogFragment tapBadge(SubItemListActivity list) {
        assertTrue(badgeShown(list, 0));
        assertFalse(badgeShown(list, 1));
        // A tap on the badged row starts no activity and opens the "custom-dialog" fragment
        // instead.
        assertNull(tap(list, 0));
        DialogFragment dialog = (DialogFragment) list.getFragmentManager().findFragmentByTag("custom-dialog");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void highRatingGoesToStoreAndHidesBadges() {
        // The first launch in a test gives count_ads 1 and shows no badge. The launch below gives
        // 2, and tapBadge expects the badge on row 0.
        assertFalse(badgeShown(launch(null), 0));
        SubItemListActivity list = launch(null);
        ViewGroup content = tapBadge(list).getDialog().findViewById(android.R.id.content);
        ViewGroup body = (ViewGroup) content.getChildAt(0);
        ((RatingBar) body.getChildAt(2)).setRating(5);
        // The body's children are header, question, rating bar and rate button. A rating of 5
        // passes the dialog's threshold of 4, so the store page opens, and the app records
        // flag_rate and hides the badges.
        body.getChildAt(3).performClick();
        assertTrue(PrefUtils.loadBoolean(list));
        assertEquals("market://details?id=com.rensania.ricerecipeenglish",
                shadowOf(list).getNextStartedActivity().getDataString());
        assertFalse(badgeShown(list, 0) || badgeShown(list, 2) || badgeShown(list, 3));
    }

    @Test
    public void closingDialogWithoutRatingStoresLater() {
        // This launch then makes count_ads 2, the same count at which tapBadge expects the badge
        // to show.
        SubItemListActivity.count_ads = 1;
        SubItemListActivity list = launch(null);
        tapBadge(list).getDialog().cancel();
        // Lets the cancel callbacks that are queued on the main looper reach the app's listener
        // before its stored flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefUtils.loadBooleanLater(list));
        assertFalse(PrefUtils.loadBoolean(list) || badgeShown(list, 0));
    }
}
