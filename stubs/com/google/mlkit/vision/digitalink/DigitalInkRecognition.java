// Stand-in for ML Kit's digital-ink library (not served here): the entry point for recognisers.
package com.google.mlkit.vision.digitalink;

public final class DigitalInkRecognition {

    private DigitalInkRecognition() {
    }

    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
        return new DigitalInkRecognizer(options);
    }
}
