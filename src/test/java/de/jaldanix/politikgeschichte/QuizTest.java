package de.jaldanix.politikgeschichte;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Runs the activity in Robolectric, the app's host here, and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTest {

    /** Every sound the app created, in order. */
    protected final List<DataSource> sounds = new ArrayList<>();

    @Before
    public void tellHostAboutSounds() {
        // The host's media player only plays media it was told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    protected Ingenify start() {
        Ingenify activity = Robolectric.buildActivity(Ingenify.class).setup().get();
        idle(0);
        return activity;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(Ingenify activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(Ingenify activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int queryInt(Ingenify activity, String sql) {
        try (Cursor cursor = activity.myDB.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    protected static DataSource sound(int rawId) {
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://de.jaldanix.politikgeschichte/" + rawId));
    }
}
