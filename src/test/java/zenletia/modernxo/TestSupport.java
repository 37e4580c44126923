package zenletia.modernxo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/** What the tests share: the app's preferences, Robolectric's media set-up and waits on the main looper. */
final class TestSupport {

    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MODERN_XO", Context.MODE_PRIVATE);
    }

    /** Robolectric's MediaPlayer.create answers null unless the raw sound has media info. */
    static void addSounds(int... raws) {
        for (int raw : raws) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://zenletia.modernxo/" + raw),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Lets animations and posted work of the next milliseconds run. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Waits, in real time, for work of other threads (the turn timer, loaders) that posts to the main looper. */
    static void waitUntil(long seconds, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
