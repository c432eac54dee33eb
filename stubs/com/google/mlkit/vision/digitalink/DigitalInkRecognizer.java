// Stand-in for ML Kit's digital-ink recogniser (not served here). Real handwriting recognition
// can't be had, so the text is read from the ink itself: one character per stroke, in stroke
// order, from the stroke's shape. It fails while its model is not downloaded.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

import java.util.ArrayList;
import java.util.List;

public final class DigitalInkRecognizer {

    /** A stroke whose width and height both stay under this many pixels is a dot. */
    private static final float TINY_STROKE = 12f;

    private final DigitalInkRecognizerOptions options;

    DigitalInkRecognizer(DigitalInkRecognizerOptions options) {
        this.options = options;
    }

    public Task<RecognitionResult> recognize(Ink ink) {
        return Tasks.call(options.executor() != null ? options.executor() : TaskExecutors.MAIN_THREAD, () -> {
            if (!DigitalInkModelManager.isDownloaded(options.model())) {
                throw new MlKitException("The model is not downloaded", MlKitException.FAILED_PRECONDITION);
            }
            StringBuilder text = new StringBuilder();
            for (Ink.Stroke stroke : ink.getStrokes()) {
                text.append(shapeOf(stroke));
            }
            List<RecognitionCandidate> candidates = new ArrayList<>();
            if (options.maxResultCount() > 0) {
                candidates.add(new RecognitionCandidate(text.toString()));
            }
            return new RecognitionResult(candidates);
        });
    }

    private static char shapeOf(Ink.Stroke stroke) {
        List<Ink.Point> points = stroke.getPoints();
        Ink.Point first = points.get(0);
        Ink.Point last = points.get(points.size() - 1);
        float minX = first.getX(), maxX = first.getX(), minY = first.getY(), maxY = first.getY();
        for (Ink.Point point : points) {
            minX = Math.min(minX, point.getX());
            maxX = Math.max(maxX, point.getX());
            minY = Math.min(minY, point.getY());
            maxY = Math.max(maxY, point.getY());
        }
        float width = maxX - minX;
        float height = maxY - minY;
        float size = Math.max(width, height);
        if (size < TINY_STROKE) {
            return '.';
        }
        // A loop ends near where it began and spans both directions.
        double gap = Math.hypot(last.getX() - first.getX(), last.getY() - first.getY());
        if (gap < size / 4 && Math.min(width, height) > size / 3) {
            return 'o';
        }
        if (width >= 2 * height) {
            return '-';
        }
        if (height >= 2 * width) {
            return 'l';
        }
        return '/';
    }
}
