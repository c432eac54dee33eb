/*
 * Runs one ML Kit digital ink recognition over a fixed Ink. The outcome is exposed three ways: the
 * text of the returned Task, the result() object, and a static value shared by all instances.
 * run() chains on the recognizer's success. A cancelled task, or one with no candidates, resolves
 * to null and leaves the stored result untouched. Otherwise the first candidate becomes the
 * result, the static value is overwritten and done becomes true.
 */
package quadevo.handwriting.keyboard.GoogleMLHandwriting.RecognitionTask;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.Ink;

import java.util.concurrent.atomic.AtomicBoolean;

/** Wrapper of a recognition call to the model. */
public class RecognitionTask {

  private static final String TAG = "MLKD.RecognitionTask";
  private final DigitalInkRecognizer recognizer;
  private final Ink ink;
  private RecognizedInk currentResult;
  private final AtomicBoolean cancelled;
  private final AtomicBoolean done;
  /**
   * Holds the string "null" until any task succeeds. After that it holds the text of the most
   * recent successful recognition from any instance.
   */
  public static String value = "null";


  public RecognitionTask( DigitalInkRecognizer recognizer, Ink ink) {
    this.recognizer = recognizer;
    this.ink = ink;
    this.currentResult = null;
    this.cancelled = new AtomicBoolean(false);
    this.done = new AtomicBoolean(false);
  }

  /** Cancels the task. */
  public void cancel() {
    cancelled.set(true);
  }

  /** Returns whether the task is finished successfully. */
  public boolean done() {
    return done.get();
  }

  /** Gets the recognition results, if available. */
  public RecognizedInk result() {
    return currentResult;
  }

  /** Starts the recognition task if not yet cancelled. */
  public Task<String> run() {
    Log.i(TAG, "RecoTask.run");
    return recognizer.recognize(ink).onSuccessTask(
            result -> {
              // Cancellation is checked only when the result arrives, so a cancelled task still
              // runs the recognizer. If recognize itself fails, this lambda is skipped and the
              // returned Task fails instead.
              if (cancelled.get() || result.getCandidates().isEmpty()) {
                return Tasks.forResult(null);
              }
              // Store the result.
              currentResult =
                      new RecognizedInk( this.ink, result.getCandidates().get(0).getText());
              Log.i(TAG, "result: " + this.currentResult.text+"--here");
              value=this.currentResult.text;

              done.set(true);

              return Tasks.forResult(currentResult.text);
            });
  }

  public  static  String MyValue()
  {
      return value;
  }
}
