/*
 * Robolectric tests that launch the language picker through the package's launcher intent. They
 * check the list of nine languages, the single check mark, the theme and button colour taken from
 * a stored theme index, and which actions write to the default SharedPreferences. Every test uses
 * the same default preferences as the app, and several assert that the store is still empty, so
 * they rely on each test starting with no stored values. Layout and the ad callback are queued on
 * the main looper, so the helpers idle it before inspecting rows.
 */
package am.tm.scientific.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ActivityLanguageTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /** Launches the screen the way the launcher does, from the manifest's launcher intent. */
    private ActivityLanguage launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails here if the manifest's launcher entry stops pointing at ActivityLanguage, rather
        // than later with a confusing view lookup.
        assertEquals(ActivityLanguage.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(ActivityLanguage.class, intent).setup().get();
    }

    private static ListView list(ActivityLanguage activity) {
        return activity.findViewById(R.id.listViewLanguage);
    }

    /** Lets the screen draw, then returns the position of the only row that shows the check mark, or -1. */
    private static int tickedRow(ActivityLanguage activity) {
        // Runs the queued layout passes so the ListView has created its row views before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = list(activity);
        assertEquals(9, listView.getChildCount());
        int ticked = -1;
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (listView.getChildAt(i).findViewById(R.id.imageViewSelected).getVisibility() == View.VISIBLE) {
                // A second visible check mark fails here, so the helper also proves that at most
                // one row is ticked.
                assertEquals("more than one row ticked", -1, ticked);
                ticked = i;
            }
        }
        return ticked;
    }

    private static void tap(ActivityLanguage activity, int position) {
        ListView listView = list(activity);
        // Builds a fresh row view from the adapter and passes id 0, not the adapter's item id.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, 0);
    }

    private static int buttonColor(ActivityLanguage activity) {
        // Throws ClassCastException if the button's background stops being a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(R.id.btnContinue).getBackground()).getColor();
    }

    @Test
    public void opensWithNineLanguagesAndEnglishTicked() {
        ActivityLanguage activity = launch();

        assertEquals("Select Language", activity.getTitle().toString());
        // Checks that the action bar shows the Up arrow that upClosesWithoutStoring later presses.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(0, tickedRow(activity));
        String[] names = {"English", "Portuguese", "Spanish", "French", "Russian", "Chinese", "Hindi", "German", "Japanese"};
        for (int i = 0; i < names.length; i++) {
            TextView row = list(activity).getChildAt(i).findViewById(R.id.textViewLanguage);
            assertEquals(names[i], row.getText().toString());
        }
        // Nothing stored reads as theme 0.
        assertEquals(context.getColor(R.color.colorTheme1), buttonColor(activity));
    }

    @Test
    public void themeIndexPicksThemeAndButtonColorOrKeepsManifestTheme() {
        int theme1 = context.getColor(R.color.colorTheme1);
        int theme7 = context.getColor(R.color.colorTheme7);
        // Stored index, then the expected colorPrimary and button colour.
        int[][] cases = {{6, theme7, theme7}, {7, theme1, 0}};
        for (int[] c : cases) {
            // commit() writes synchronously, so the index is stored before launch() creates the
            // activity that reads it.
            prefs.edit().putInt("selected_theme_color", c[0]).commit();
            ActivityLanguage activity = launch();
            TypedValue primary = new TypedValue();
            // With resolveRefs true, primary.data holds the resolved colour value rather than a
            // resource reference.
            activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);

            assertEquals(c[1], primary.data);
            assertEquals(c[2], buttonColor(activity));
        }
    }

    @Test
    public void tapMovesTickWithoutStoring() {
        ActivityLanguage activity = launch();
        tap(activity, 3);

        assertEquals(3, tickedRow(activity));
        // An empty store shows that the tap only moved the tick and wrote no key.
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void continueStoresTickedLanguageAndNextLaunchTicksIt() {
        // With nothing tapped, Continue stores English as it is listed.
        launch().findViewById(R.id.btnContinue).performClick();
        // English is stored with country US; French below is stored with CA.
        assertEquals("US", prefs.getString("pref_language_country", null));

        ActivityLanguage activity = launch();
        tap(activity, 3);
        activity.findViewById(R.id.btnContinue).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("French", prefs.getString("pref_selected_language", null));
        assertEquals("fr", prefs.getString("pref_language_code", null));
        assertEquals("CA", prefs.getString("pref_language_country", null));
        // A fresh launch reads the stored language and ticks row 3 again.
        assertEquals(3, tickedRow(launch()));
    }

    @Test
    public void upClosesWithoutStoring() {
        ActivityLanguage activity = launch();
        tap(activity, 3);
        // Presses Up after a tap; the screen must close without storing the tapped language.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void bannerShowsOnceTheAdLoads() {
        // Only create() runs and the looper is not idled, so the AdView's posted onAdLoaded has
        // not run yet.
        ActivityLanguage activity = Robolectric.buildActivity(ActivityLanguage.class).create().get();
        View adView = activity.findViewById(R.id.adView);
        assertFalse(adView.getVisibility() == View.VISIBLE);

        // Idling runs the posted load callback, after which the banner is expected to be visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
    }
}
