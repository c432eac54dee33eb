package quadevo.handwriting.keyboard.GoogleMLHandwriting.RecognitionTask;

import com.google.mlkit.vision.digitalink.Ink;

/** The ink of one recognition and the text it was recognised as. */
public class RecognizedInk {
    public final Ink ink;
    public final String text;

    public RecognizedInk(Ink ink, String text) {
        this.ink = ink;
        this.text = text;
    }
}
