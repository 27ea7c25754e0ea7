/*
 * Loads the bundled promos and diseases from the data.json asset, gives the promos to the pager
 * and the diseases to the searchable list, and ties the search box to that list's filter. The
 * favourites grid starts empty here and is refilled from the database in onResume, so it also
 * shows favourites saved on the detail screen once the user comes back. Any read or parse error
 * stops the activity with an IllegalStateException.
 */
package com.alletra.kamuspenyakitmedis;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alletra.kamuspenyakitmedis.adapter.CustomPagerAdapter;
import com.alletra.kamuspenyakitmedis.adapter.FarmasiAdapter;
import com.alletra.kamuspenyakitmedis.adapter.FavoritesAdapter;
import com.alletra.kamuspenyakitmedis.data.FavoritesORM;
import com.alletra.kamuspenyakitmedis.model.AppHeader;
import com.alletra.kamuspenyakitmedis.model.Disease;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

/** The main screen: promo cards, the searchable disease list and the favourites grid. */
public class MainActivity extends AppCompatActivity {
    private FavoritesAdapter favoritesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ArrayList<AppHeader> promos = new ArrayList<>();
        ArrayList<Disease> diseases = new ArrayList<>();
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one string; an empty file makes next() throw, which the catch below
            // rethrows.
            JSONObject data = new JSONObject(new Scanner(getAssets().open("data.json")).useDelimiter("\\A").next());
            JSONArray items = data.getJSONArray("promos");
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                // getString throws when a key is missing, while img is read with optString and
                // becomes an empty string, which the detail screen treats as no image.
                promos.add(new AppHeader(o.getString("name"), o.getString("desc"), o.optString("img"),
                        o.getString("tag"), o.getString("link")));
            }
            items = data.getJSONArray("diseases");
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                diseases.add(new Disease(o.getInt("id"), o.getString("name"), o.optString("img"),
                        o.getString("content"), o.getString("link")));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        ((ViewPager) findViewById(R.id.pager)).setAdapter(new CustomPagerAdapter(promos, this));

        final FarmasiAdapter farmasiAdapter = new FarmasiAdapter(this, diseases);
        ((ListView) findViewById(R.id.list)).setAdapter(farmasiAdapter);
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter does its work on another thread and publishes later, so the list changes
                // a moment after each keystroke, not at once.
                farmasiAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Kept in a field because onResume refills it; onCreate always runs before the first
        // onResume, so the field is set by then.
        favoritesAdapter = new FavoritesAdapter(this);
        ((GridView) findViewById(R.id.favorites)).setAdapter(favoritesAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the table on every resume, the first included, so a disease saved on the detail
        // screen appears when this screen returns to the front.
        favoritesAdapter.setList(FavoritesORM.getFavorites(this));
    }
}
