package quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.DigitalInkRecognition;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;

import quadevo.handwriting.keyboard.GoogleMLHandwriting.DigitalInkMain.DigitalInkMainActivity;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.RecognitionTask.RecognitionTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Builds the strokes that the DrawingView hands in into ink, recognises it with the active model and
 * downloads models. Activities and the keyboard build it before their Context is attached, so the
 * constructor only keeps the Context.
 */
public class StrokeManager {

    private static final String TAG = "MLKD.StrokeManager";

    // How long the writer may pause before what was written is recognised as one piece.
    private static final long RECOGNITION_PAUSE_MS = 1000;

    /** The latest recognition, whichever manager started it. */
    public static RecognitionTask recognitionTask;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable recognizeAfterPause = new Runnable() {
        @Override
        public void run() {
            recognize();
        }
    };

    private Ink.Builder inkBuilder = Ink.builder();
    private Ink.Stroke.Builder strokeBuilder;
    private DigitalInkRecognitionModel model;
    private DigitalInkRecognizer recognizer;
    private boolean clearCurrentInkAfterRecognition = true;
    private boolean triggerRecognitionAfterInput = true;
    private ContentChangedListener contentChangedListener;
    private DownloadedModelsChangedListener downloadedModelsChangedListener;

    public StrokeManager(Context context) {
        this.context = context;
    }

    public void setClearCurrentInkAfterRecognition(boolean clearCurrentInkAfterRecognition) {
        this.clearCurrentInkAfterRecognition = clearCurrentInkAfterRecognition;
    }

    public void setTriggerRecognitionAfterInput(boolean triggerRecognitionAfterInput) {
        this.triggerRecognitionAfterInput = triggerRecognitionAfterInput;
    }

    public void setContentChangedListener(ContentChangedListener contentChangedListener) {
        this.contentChangedListener = contentChangedListener;
    }

    public void setDownloadedModelsChangedListener(DownloadedModelsChangedListener downloadedModelsChangedListener) {
        this.downloadedModelsChangedListener = downloadedModelsChangedListener;
    }

    /** Adds a touch of the pad to the current ink: down starts a stroke, up ends it. */
    public boolean addNewTouchEvent(MotionEvent event) {
        Ink.Point point = Ink.Point.create(event.getX(), event.getY(), System.currentTimeMillis());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(recognizeAfterPause);
                strokeBuilder = Ink.Stroke.builder();
                strokeBuilder.addPoint(point);
                return true;
            case MotionEvent.ACTION_MOVE:
                strokeBuilder.addPoint(point);
                return true;
            case MotionEvent.ACTION_UP:
                strokeBuilder.addPoint(point);
                inkBuilder.addStroke(strokeBuilder.build());
                strokeBuilder = null;
                if (triggerRecognitionAfterInput) {
                    recognize();
                } else if (context instanceof DigitalInkMainActivity) {
                    // The pad has no recognise key, so its writing is recognised once the writer
                    // pauses; elsewhere recognition runs when recognize is called.
                    handler.postDelayed(recognizeAfterPause, RECOGNITION_PAUSE_MS);
                }
                return true;
            default:
                return false;
        }
    }

    /** Recognises the current ink; the task gives its text, or null with no downloaded model active. */
    public Task<String> recognize() {
        if (recognizer == null) {
            Log.i(TAG, "No downloaded model is active");
            return Tasks.forResult(null);
        }
        recognitionTask = new RecognitionTask(recognizer, inkBuilder.build());
        return recognitionTask.run()
                .addOnSuccessListener(text -> {
                    // Null when the task was cancelled or nothing was recognised.
                    if (text == null) {
                        return;
                    }
                    if (clearCurrentInkAfterRecognition) {
                        resetCurrentInk();
                        if (contentChangedListener != null) {
                            contentChangedListener.onContentChanged();
                        }
                    }
                    if (context instanceof DigitalInkMainActivity) {
                        DigitalInkMainActivity.stringBuilder.append(text);
                        DigitalInkMainActivity.editText.setText(DigitalInkMainActivity.stringBuilder);
                    }
                })
                .addOnFailureListener(e -> Log.e(TAG, "Recognition failed", e));
    }

    /** Drops the current ink and a recognition that waits for the writer's pause. */
    public void resetCurrentInk() {
        inkBuilder = Ink.builder();
        strokeBuilder = null;
        handler.removeCallbacks(recognizeAfterPause);
    }

    /** Drops the current ink and any pending recognition. */
    public void reset() {
        resetCurrentInk();
        if (recognitionTask != null && !recognitionTask.done()) {
            recognitionTask.cancel();
        }
    }

    /** Makes the model of that tag active; it gets a recogniser once it is downloaded. */
    public void setActiveModel(String languageTag) {
        DigitalInkRecognitionModelIdentifier identifier = DigitalInkRecognitionModelIdentifier.fromLanguageTag(languageTag);
        recognizer = null;
        if (identifier == null) {
            model = null;
            return;
        }
        model = DigitalInkRecognitionModel.builder(identifier).build();
        initializeRecognizer();
    }

    private void initializeRecognizer() {
        final DigitalInkRecognitionModel requested = model;
        RemoteModelManager.getInstance().isModelDownloaded(requested).addOnSuccessListener(downloaded -> {
            // Another model may have been made active meanwhile.
            if (downloaded && requested == model) {
                recognizer = DigitalInkRecognition.getClient(DigitalInkRecognizerOptions.builder(requested).build());
            }
        });
    }

    /** Downloads the active model, then tells the listener and sets up the recogniser. */
    public void download() {
        if (model == null) {
            return;
        }
        RemoteModelManager.getInstance().download(model, new DownloadConditions.Builder().build())
                .addOnSuccessListener(unused -> {
                    refreshDownloadedModelsStatus();
                    initializeRecognizer();
                })
                .addOnFailureListener(e -> Log.e(TAG, "Model download failed", e));
    }

    /** Tells the listener the language tags of the downloaded models. */
    public void refreshDownloadedModelsStatus() {
        RemoteModelManager.getInstance().getDownloadedModels(DigitalInkRecognitionModel.class)
                .addOnSuccessListener(models -> {
                    Set<String> tags = new HashSet<>();
                    for (DigitalInkRecognitionModel downloaded : models) {
                        tags.add(downloaded.getModelIdentifier().getLanguageTag());
                    }
                    if (downloadedModelsChangedListener != null) {
                        downloadedModelsChangedListener.onDownloadedModelsChanged(tags);
                    }
                });
    }
}
