package com.google.mlkit.vision.digitalink;

import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.ModelType;

/**
 * An immutable model that can be downloaded and used for digital ink recognition using the {@link
 * DigitalInkRecognizer}.
 *
 * @hide
 */
public class DigitalInkRecognitionModel extends RemoteModel {

    private final DigitalInkRecognitionModelIdentifier modelIdentifier;

    DigitalInkRecognitionModel(DigitalInkRecognitionModelIdentifier modelIdentifier) {
        // The name is the identifier's string form after a fixed prefix, so models with equal
        // identifiers get equal names. No hash is given.
        super(
                "digital_ink_recognition_model_" + modelIdentifier,
                /* modelHash= */ null,
                ModelType.DIGITAL_INK);
        this.modelIdentifier = modelIdentifier;
    }

    /**
     * Builder used for creating a {@link DigitalInkRecognitionModel} for a specific model identifier.
     *
     * @hide
     */
    public static Builder builder(DigitalInkRecognitionModelIdentifier modelIdentifier) {
        Builder builder = new Builder();
        builder.setIdentifier(modelIdentifier);
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DigitalInkRecognitionModel)) {
            return false;
        }
        // Equal models must match in the base-class fields as well as in the identifier.
        if (!super.equals(o)) {
            return false;
        }
        DigitalInkRecognitionModel that = (DigitalInkRecognitionModel) o;
        return Objects.equal(modelIdentifier, that.modelIdentifier);
    }

    @Override
    public int hashCode() {
        // Hashes the same two parts that equals compares, so equal models get equal hashes.
        return Objects.hashCode(super.hashCode(), modelIdentifier);
    }

    public final boolean isValid() {
        return modelIdentifier.isValid();
    }

    /**
     * The model identifier for this model.
     *
     * @hide
     */
    public DigitalInkRecognitionModelIdentifier getModelIdentifier() {
        return modelIdentifier;
    }

    /**
     * This class is used for creating {@link DigitalInkRecognitionModel} instances.
     *
     * @hide
     */
    public static class Builder {

        private DigitalInkRecognitionModelIdentifier modelIdentifier;

        /**
         * Create a {@link DigitalInkRecognitionModel} instance.
         *
         * @return the new {@link DigitalInkRecognitionModel} instance.
         * @throws IllegalArgumentException if the model identifier is not set.
         */
        public DigitalInkRecognitionModel build() {
            // builder(null) succeeds, and the failure shows up only here at build time.
            if (modelIdentifier == null) {
                throw new IllegalArgumentException("No model identifier set for model");
            }
            return new DigitalInkRecognitionModel(modelIdentifier);
        }

        /**
         * Package-private, so outside callers can set the identifier only through builder(...).
         */
        final Builder setIdentifier(DigitalInkRecognitionModelIdentifier modelIdentifier) {
            this.modelIdentifier = modelIdentifier;
            return this;
        }
    }
}
