package com.google.mlkit.vision.digitalink;

import java.util.concurrent.Executor;

/**
 * Configurer for {@link DigitalInkRecognizer}.
 *
 * @hide
 */
public abstract class DigitalInkRecognizerOptions {

    /**
     * Digital Ink Recognition model definition to be used for recognition.
     *
     * @hide
     */
    public abstract DigitalInkRecognitionModel model();

    /**
     * Max number of results returned by recognizer. Default is 10.
     *
     * @hide
     */
    public abstract int maxResultCount();

    /**
     * Executor associated with this recognizer.
     *
     * @hide
     */
    public abstract Executor executor();

    /**
     * Constructs a new builder for {@link DigitalInkRecognizerOptions}.
     *
     * @hide
     */
    public static Builder builder(DigitalInkRecognitionModel model) {
        // The model is set first and the result count defaults to 10. The executor stays unset
        // unless setExecutor is called, and callers may still override the count.
        DigitalInkRecognizerOptionsBuilder builder = new DigitalInkRecognizerOptionsBuilder();
        builder.setModel(model);
        builder.setMaxResultCount(10);
        return builder;
    }

    /**
     * Builder associated with {@link DigitalInkRecognizerOptions}.
     *
     * @hide
     */
    public abstract static class Builder {

        /**
         * Sets the maximum number of decoding hypotheses that the DigitalInkRecognizer needs to
         * return. Default is 10.
         *
         * @hide
         */
        public abstract Builder setMaxResultCount(int maxResultCount);

        /**
         * Optional {@link Executor} on which the DigitalInkRecognizer listener will run.
         *
         * @hide
         */
        public abstract Builder setExecutor(Executor executor);

        /**
         * Creates an instance of {@link DigitalInkRecognizerOptions} with the defined settings.
         *
         * @hide
         */
        public abstract DigitalInkRecognizerOptions build();
    }
}
