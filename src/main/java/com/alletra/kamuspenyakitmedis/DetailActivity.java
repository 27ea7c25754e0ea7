/*
 * Rebuilds one disease from the extras of the intent that starts this screen, titles the screen
 * with its name, shows its image and its content followed by its link, and stores it among the
 * favourites when the favourite button is tapped.
 */
package com.alletra.kamuspenyakitmedis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alletra.kamuspenyakitmedis.data.FavoritesORM;
import com.alletra.kamuspenyakitmedis.model.Disease;
import com.alletra.kamuspenyakitmedis.tools.Check;
import com.alletra.kamuspenyakitmedis.tools.PicassoCache;

/** Shows one disease and saves it as a favourite. */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        // A missing KEY_ID gives 0 and a missing text extra gives null; the object is final so the
        // click listener below can capture it.
        final Disease disease = new Disease(intent.getIntExtra("KEY_ID", 0), intent.getStringExtra("KEY_TITLE"),
                intent.getStringExtra("KEY_IMG"), intent.getStringExtra("KEY_CONTENT"), intent.getStringExtra("KEY_LINK"));
        setTitle(disease.getDiseaseName());
        // Picasso rejects an empty path, so a null or empty image skips loading; a failed load
        // shows the penyakit drawable instead.
        if (!Check.isEmpty(disease.getDiseaseImg())) {
            PicassoCache.getPicassoInstance(this)
                    .load(disease.getDiseaseImg())
                    .error(R.drawable.penyakit)
                    .into((ImageView) findViewById(R.id.detail_image));
        }
        ((TextView) findViewById(R.id.detail_content)).setText(disease.getDiseaseContent() + "\n" + disease.getDiseaseLink());
        findViewById(R.id.detail_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is an insert-or-replace keyed by the disease id, so tapping twice still
                // leaves one favourite.
                FavoritesORM.save(v.getContext(), disease);
            }
        });
    }
}
