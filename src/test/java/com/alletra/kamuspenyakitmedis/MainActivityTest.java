/*
 * Drives MainActivity under Robolectric and checks the bundled data, the promo pager, the search
 * filter, the alphabet section headers and the favourites round trip through DetailActivity. JUnit
 * makes a new instance for each test, so every test gets a fresh activity from the field
 * initialisers. Other screens are never opened directly: tests take the intent the activity
 * started and build the target activity from it.
 */
package com.alletra.kamuspenyakitmedis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alletra.kamuspenyakitmedis.adapter.CustomPagerAdapter;
import com.alletra.kamuspenyakitmedis.adapter.FarmasiAdapter;
import com.alletra.kamuspenyakitmedis.data.FavoritesORM;
import com.alletra.kamuspenyakitmedis.model.AppHeader;
import com.alletra.kamuspenyakitmedis.model.Disease;
import com.alletra.kamuspenyakitmedis.tools.CircularImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs create, start and resume, so onResume has already filled the favourites grid
     * before any test body runs.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final ShadowActivity shadow = shadowOf(controller.get());
    private final ViewPager pager = controller.get().findViewById(R.id.pager);
    private final AdapterView<?> list = controller.get().findViewById(R.id.list);
    private final AdapterView<?> grid = controller.get().findViewById(R.id.favorites);

    /**
     * Asks the adapter for a new row view instead of reading a laid-out child, so it works even
     * when the list has not been drawn.
     */
    private static View row(AdapterView<?> view, int position) {
        return view.getAdapter().getView(position, null, view);
    }

    /**
     * Returns null for a hidden view, so a test checks that a section header is not shown by
     * comparing with null.
     */
    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    private void search(String text, int rows) throws InterruptedException {
        ((EditText) controller.get().findViewById(R.id.search)).setText(text);
        // The filter publishes on the main looper after working on another thread, so this polls
        // up to 200 times 10 ms apart, about two seconds, idling the looper until the row count
        // matches.
        for (int i = 0; i < 200 && list.getCount() != rows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows, list.getCount());
    }

    /**
     * Builds the page for the given position directly and clicks its image, without scrolling the
     * pager.
     */
    private void tapPromo(int page) {
        ((View) pager.getAdapter().instantiateItem(pager, page)).findViewById(R.id.ivPager).performClick();
    }

    /**
     * Taps the star of the first favourite, checks that the confirm dialog names Anemia, presses
     * the given button and idles so the result is applied.
     */
    private void tapStarAndAnswer(int button) {
        row(grid, 0).findViewById(R.id.obat_star).performClick();
        var dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hapus Tanda Favorite Anemia ?", text(dialog.findViewById(android.R.id.content), R.id.tv_my_textview));
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithTheBundledData() {
        // The bundled data holds three promos and six diseases, and no favourite exists yet.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(6, list.getCount());
        assertEquals(0, grid.getCount());
    }

    @Test
    public void promoCardsOpenWhatTheirTagSays() {
        // Page 0 opens WebActivity; the test then starts that activity from the same intent and
        // checks the page its WebView loaded.
        tapPromo(0);
        var web = shadow.getNextStartedActivity();
        assertEquals("Info Sehat", web.getStringExtra("extra_title"));
        ViewGroup page = Robolectric.buildActivity(WebActivity.class, web).setup().get().findViewById(android.R.id.content);
        assertEquals("https://www.who.int/", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        tapPromo(1);
        // The second promo only shows a toast and starts nothing.
        assertEquals("native under contruction", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        tapPromo(2);
        assertEquals("market://details?id=com.example.beautytips", shadow.getNextStartedActivity().getDataString());
        // A null header and a header with a null tag must not make a tap throw, and the last tap
        // must start a view of link x.
        pager.setAdapter(new CustomPagerAdapter(Arrays.asList(null, new AppHeader("", "", "", null, "x")), controller.get()));
        tapPromo(0);
        tapPromo(1);
        assertEquals("x", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void searchNarrowsTheListAndHeadersFollow() throws InterruptedException {
        // Matching ignores case, and the only remaining row shows its own header because sections
        // follow the filtered list.
        search("PAK", 1);
        assertEquals("Campak", text(row(list, 0), R.id.farmasi_title));
        assertEquals("C", text(row(list, 0), R.id.header_text));
        search("", 6);
        // With the full list back, row 4 shares its first letter with row 3, so its header stays
        // hidden.
        assertNull(text(row(list, 4), R.id.header_text));
    }

    @Test
    public void tappingARowOpensItsDetail() {
        row(list, 4).performClick();
        var started = shadow.getNextStartedActivityForResult();
        // Rows start the detail screen for a result with request code 96, passing the disease id.
        assertEquals(96, started.requestCode);
        assertEquals(5, started.intent.getIntExtra("KEY_ID", 0));
        var detail = Robolectric.buildActivity(DetailActivity.class, started.intent).setup().get();
        assertEquals("Campak", detail.getTitle());
        // The detail text is the content, a newline and the link.
        assertEquals("Ruam merah di kulit.\nhttps://id.wikipedia.org/wiki/Campak",
                text(detail.findViewById(android.R.id.content), R.id.detail_content));
    }

    @Test
    public void sectionsFollowFirstLettersInListOrder() {
        var diseases = new ArrayList<Disease>();
        // Mixed case, an empty name and a null name show how the adapter's sections treat each
        // kind of name.
        for (String name : new String[]{"asma", "Anemia", "", null, "Batuk", "Asam urat"})
            diseases.add(new Disease(diseases.size(), name, "", "", ""));
        var adapter = new FarmasiAdapter(controller.get(), diseases);
        // Traced: asma opens A at 0, Anemia stays in A, the empty name opens a blank section at 2,
        // null opens another at 3, Batuk opens B at 4, and Asam urat opens a second A at 5 because
        // only a change from the previous letter starts a section.
        assertEquals("[A, , , B, A]", Arrays.toString(adapter.getSections()));
        assertEquals(2, adapter.getSectionForPosition(3));
        assertEquals(5, adapter.getPositionForSection(4));
        // A row with an empty name shows the badge image, so its text child is gone.
        assertEquals(View.GONE, ((CircularImageView) adapter.getView(2, null, list)
                .findViewById(R.id.farmasi_image)).getTextView().getVisibility());
    }

    @Test
    public void favouriteIsSavedShownOpenedAndRemoved() {
        row(list, 0).performClick();
        Robolectric.buildActivity(DetailActivity.class, shadow.getNextStartedActivity()).setup().get()
                .findViewById(R.id.detail_favorite).performClick();
        // Pausing and resuming reruns onResume, which reloads the grid from the database.
        controller.pause().resume();
        assertEquals("Anemia", text(row(grid, 0), R.id.obat_title));
        row(grid, 0).performClick();
        assertEquals(1, shadow.getNextStartedActivity().getIntExtra("KEY_ID", 0));
        // Cancelling keeps the favourite; confirming then removes it from both the grid and the
        // database.
        tapStarAndAnswer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, grid.getCount());
        tapStarAndAnswer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, grid.getCount());
        assertEquals(0, FavoritesORM.getFavorites(controller.get()).size());
    }
}
