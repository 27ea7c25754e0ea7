/*
 * Starts a view intent for the link, so whichever installed app handles the link's scheme opens
 * it.
 */
package com.alletra.kamuspenyakitmedis.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {
    public static void openPlayStore(Activity activity, String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
