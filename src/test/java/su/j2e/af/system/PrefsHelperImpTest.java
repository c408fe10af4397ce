/*
 * Checks that values written through one PrefsHelperImp are read back by another built on a
 * different activity, because both use the app's default preferences.
 */
package su.j2e.af.system;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import su.j2e.af.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperImpTest {

    @Test
    public void valuesPutInOneActivityAreReadInAnother() {
        PrefsHelper writer = new PrefsHelperImp(Robolectric.buildActivity(AppActivity.class).setup().get());
        writer.putString("s", "text");
        writer.putInt("i", 42);
        writer.putBoolean("b", true);

        PrefsHelper reader = new PrefsHelperImp(Robolectric.buildActivity(AppActivity.class).setup().get());
        assertEquals("text", reader.getString("s", "def"));
        assertEquals(42, reader.getInt("i", -1));
        assertTrue(reader.getBoolean("b", false));
        // Keys never written return the caller's default for each type.
        assertEquals("def", reader.getString("never", "def"));
        assertEquals(-1, reader.getInt("never", -1));
        assertFalse(reader.getBoolean("never", false));
    }
}
