/*
 * Runs the app under Robolectric with native graphics on a 360 by 800 dp screen, saves the fifth
 * listed disease as a favourite, lets pending work settle, then prints every shown text and writes
 * a PNG of the main window. It asserts nothing, so it passes whenever nothing throws.
 */
package com.alletra.kamuspenyakitmedis;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app in Robolectric, prints the main screen's texts, writes target/screenshot.png. Not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // visible() attaches the window so the list lays out real children, which getChildAt below
        // needs.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        ListView list = main.get().findViewById(R.id.list);
        // Child 4 is the fifth laid-out row, which exists only if the screen is tall enough to
        // show it.
        list.getChildAt(4).performClick();
        Robolectric.buildActivity(DetailActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get()
                .findViewById(R.id.detail_favorite).performClick();
        main.pause().resume();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            // Twenty rounds of 20 ms real sleep and 100 ms of looper time, two seconds of looper
            // time in all, give background work time to post its results before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = main.get().getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality of 100 has no effect; the target folder must already
        // exist or opening the stream throws.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screenshot.png"));
    }

    private static void print(View view) {
        // Shown text views print their text, or their hint when empty, and the walk goes depth
        // first through every view group.
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
