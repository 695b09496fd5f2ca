package com.rensania.ricerecipeenglish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.rensania.ricerecipeenglish.adapter.RecyclerAdapter;
import com.rensania.ricerecipeenglish.database.SQLiteHelper;

/**
 * The launcher: lists every recipe, or the favourites when started with the "favourite" extra.
 */
public class SubItemListActivity extends Activity {

    // How many times the list screen has been created in this run.
    public static int count_ads = 0;
    /**
     * Static, so it holds the most recently created list screen until another replaces it.
     */
    private static SubItemListActivity instance;

    public static SubItemListActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Static, so it counts across every list screen in the process, favourites included. Tests
        // reset it.
        count_ads++;
        SQLiteHelper helper = new SQLiteHelper(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setAdapter(new RecyclerAdapter(this, getIntent().getBooleanExtra("favourite", false)
                ? helper.dataOffavourite() : helper.dataOfRecipes()));
        setContentView(recyclerView);
    }

    // True while no interstitial is to be tried before a recipe opens.
    public boolean skipAds() {
        // After the first onCreate the count is 1, so this gives true. The second list screen
        // makes it 2, which gives false.
        return count_ads < 2;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.favourites);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Favourites is the only menu item, so any selection opens a new list with the favourite
        // extra.
        startActivity(new Intent(this, SubItemListActivity.class).putExtra("favourite", true));
        return true;
    }
}
