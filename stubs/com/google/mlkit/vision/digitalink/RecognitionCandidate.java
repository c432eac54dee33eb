// Stand-in for ML Kit's digital-ink library (not served here): one recognised text.
package com.google.mlkit.vision.digitalink;

public final class RecognitionCandidate {

    private final String text;

    RecognitionCandidate(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
