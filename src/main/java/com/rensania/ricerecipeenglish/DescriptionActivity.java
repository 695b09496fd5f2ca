/*
 * Fills the detail screen from one recipe passed in the launching intent and keeps a toggle in
 * step with that recipe's favourite mark. The toggle starts from checkExists on the recipe's id,
 * and each click writes the new state back through updatefavourite, so the list's favourites view
 * sees it.
 */
package com.rensania.ricerecipeenglish;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rensania.ricerecipeenglish.database.SQLiteHelper;
import com.rensania.ricerecipeenglish.model.DataModel;

import java.util.ArrayList;

/**
 * Shows the recipe at the "position" extra of the "data" list, with a favourite toggle.
 */
public class DescriptionActivity extends Activity {

    /**
     * The "data" extra must hold a serializable list of DataModel; a missing "position" extra
     * falls back to the first recipe. The image is looked up by its drawable name at run time, not
     * by a compiled resource id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        ArrayList<DataModel> arraylist = (ArrayList<DataModel>) getIntent().getSerializableExtra("data");
        final DataModel recipe = arraylist.get(getIntent().getIntExtra("position", 0));

        ((TextView) findViewById(R.id.txt_name)).setText(recipe.getName());
        ((ImageView) findViewById(R.id.image_view)).setImageResource(
                getResources().getIdentifier(recipe.getImage(), "drawable", getPackageName()));
        ((TextView) findViewById(R.id.txt_content)).setText(recipe.getContent());
        ((TextView) findViewById(R.id.txt_method)).setText(recipe.getMethod());

        final SQLiteHelper helper = new SQLiteHelper(this);
        final ToggleButton favourite = findViewById(R.id.btn_favourite);
        favourite.setChecked(helper.checkExists(recipe.getId()));
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A ToggleButton flips its checked state before the click listener runs, so
                // isChecked already gives the new state: turning it on writes 1 and turning it off
                // writes 0.
                helper.updatefavourite(recipe.getId(), favourite.isChecked() ? 1 : 0);
            }
        });
    }
}
