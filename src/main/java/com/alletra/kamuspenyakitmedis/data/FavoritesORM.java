/*
 * Stores favourite diseases in one SQLite table whose primary key is the disease id; each public
 * method opens the database and closes it again before returning, so no connection is held between
 * calls.
 */
package com.alletra.kamuspenyakitmedis.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alletra.kamuspenyakitmedis.model.Disease;

import java.util.ArrayList;
import java.util.List;

/** Favourite diseases, kept in SQLite and keyed by the disease id. */
public class FavoritesORM {
    /**
     * Creates the table when absent, so every public method works on a fresh install without a
     * separate setup step.
     */
    private static SQLiteDatabase open(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase("favorites.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS favorites (id INTEGER PRIMARY KEY, name TEXT, img TEXT, content TEXT, link TEXT)");
        return db;
    }

    public static void save(Context context, Disease disease) {
        SQLiteDatabase db = open(context);
        // Values bind in the table's column order; with id as primary key, saving the same disease
        // again replaces its row instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO favorites VALUES (?, ?, ?, ?, ?)", new Object[]{disease.getDiseaseId(),
                disease.getDiseaseName(), disease.getDiseaseImg(), disease.getDiseaseContent(), disease.getDiseaseLink()});
        db.close();
    }

    public static List<Disease> getFavorites(Context context) {
        List<Disease> favorites = new ArrayList<>();
        SQLiteDatabase db = open(context);
        // Sorted by name; the loop reads columns by position 0 to 4, so it depends on this select
        // order.
        Cursor cursor = db.rawQuery("SELECT id, name, img, content, link FROM favorites ORDER BY name", null);
        while (cursor.moveToNext()) {
            favorites.add(new Disease(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        db.close();
        return favorites;
    }

    public static void delete(Context context, Disease disease) {
        SQLiteDatabase db = open(context);
        // Matches on id only, so deleting a disease that was never saved changes nothing.
        db.delete("favorites", "id = ?", new String[]{String.valueOf(disease.getDiseaseId())});
        db.close();
    }
}
