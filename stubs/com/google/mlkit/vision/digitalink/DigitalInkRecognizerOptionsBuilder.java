// Stand-in for ML Kit's digital-ink library (not served here): the builder that
// DigitalInkRecognizerOptions.builder creates.
package com.google.mlkit.vision.digitalink;

import java.util.concurrent.Executor;

/**
 * Stores the model, result count and executor, and copies them into an anonymous options object at
 * build. Any field left unset stays null or 0, with no check.
 */
final class DigitalInkRecognizerOptionsBuilder extends DigitalInkRecognizerOptions.Builder {

    private DigitalInkRecognitionModel model;
    private int maxResultCount;
    private Executor executor;

    final DigitalInkRecognizerOptionsBuilder setModel(DigitalInkRecognitionModel model) {
        this.model = model;
        return this;
    }

    @Override
    public DigitalInkRecognizerOptions.Builder setMaxResultCount(int maxResultCount) {
        this.maxResultCount = maxResultCount;
        return this;
    }

    @Override
    public DigitalInkRecognizerOptions.Builder setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    @Override
    public DigitalInkRecognizerOptions build() {
        final DigitalInkRecognitionModel model = this.model;
        final int maxResultCount = this.maxResultCount;
        final Executor executor = this.executor;
        return new DigitalInkRecognizerOptions() {
            @Override
            public DigitalInkRecognitionModel model() {
                return model;
            }

            @Override
            public int maxResultCount() {
                return maxResultCount;
            }

            @Override
            public Executor executor() {
                return executor;
            }
        };
    }
}
