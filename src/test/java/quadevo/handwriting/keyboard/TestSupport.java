/*
 * Gathers the helpers the tests share: restarting ML Kit, building and querying digital-ink
 * models, driving the paused main looper, sending touch strokes and counting drawn pixels. The
 * model helpers call idle() after each ML Kit request, so its task has finished before its result
 * is read. They depend on startMlKit() having run earlier in the test.
 */
package quadevo.handwriting.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

/** What the tests share: ML Kit started as the system starts it, models, touches and pixels. */
final class TestSupport {

    private TestSupport() {
    }

    /** Starts ML Kit's init provider for this test's application, after dropping the last one's. */
    static void startMlKit() throws Exception {
        // Clears, by reflection, every static field of MlKitContext that holds an MlKitContext, so
        // the provider set up next initializes again against this test's application.
        for (Field field : MlKitContext.class.getDeclaredFields()) {
            if (field.getType() == MlKitContext.class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // The authority is the application id followed by .mlkitinitprovider.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "quadevo.handwriting.keyboard.mlkitinitprovider");
    }

    static DigitalInkRecognitionModel model(String tag) {
        return DigitalInkRecognitionModel.builder(DigitalInkRecognitionModelIdentifier.fromLanguageTag(tag)).build();
    }

    static void download(String tag) {
        // Uses default download conditions and idles so the task completes before returning; the
        // task's result is not checked.
        RemoteModelManager.getInstance().download(model(tag), new DownloadConditions.Builder().build());
        idle();
    }

    static boolean isDownloaded(String tag) {
        Task<Boolean> downloaded = RemoteModelManager.getInstance().isModelDownloaded(model(tag));
        idle();
        // getResult() throws on a task that has not completed, so idle() must run first.
        return downloaded.getResult();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** One stroke of the finger through the points {x0, y0, x1, y1, ...}. */
    static void stroke(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        // Index of the last point; for example, ten floats give five points, numbered 0 to 4.
        int last = xy.length / 2 - 1;
        for (int i = 0; i <= last; i++) {
            // The first point is DOWN, the last is UP and the rest are MOVE; a single pair of
            // coordinates sends only DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event shares the same down time and comes 10 ms after the one before, so they
            // form one gesture.
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, xy[2 * i], xy[2 * i + 1], 0);
            view.dispatchTouchEvent(event);
            // Each event is recycled after dispatch, since obtain() takes it from a pool.
            event.recycle();
        }
    }

    /** A closed loop, written as 'o'. */
    static void loop(View view) {
        // Five points go round a 40-pixel square from (100,100) and end at (100,102), just short
        // of the start.
        stroke(view, 100, 100, 140, 100, 140, 140, 100, 140, 100, 102);
    }

    /** How many pixels of the view, as it draws itself, have that colour. */
    static int pixelsOf(View view, int color) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // The full ARGB value is compared, so alpha must match too.
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }
}
