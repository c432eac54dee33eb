// Stand-in for ML Kit's digital-ink library (com.google.mlkit:digital-ink-recognition, not served
// here): a small fixed set of model identifiers, parsed from their BCP 47 language tags.
package com.google.mlkit.vision.digitalink;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DigitalInkRecognitionModelIdentifier {

    private static final Set<DigitalInkRecognitionModelIdentifier> ALL = new LinkedHashSet<>();

    static {
        for (String tag : Arrays.asList("en-US", "en-GB", "fr-FR", "de-DE", "es-ES", "hi-IN", "ja-JP",
                "sr-Latn", "zxx-Zsym-x-autodraw", "zxx-Zsye-x-emoji", "zxx-Zsym-x-shapes")) {
            ALL.add(new DigitalInkRecognitionModelIdentifier(tag));
        }
    }

    private final String languageTag;
    private String languageSubtag;
    private String regionSubtag;
    private String scriptSubtag;

    private DigitalInkRecognitionModelIdentifier(String languageTag) {
        this.languageTag = languageTag;
        String[] subtags = languageTag.split("-");
        languageSubtag = subtags[0];
        // After the language: a four-letter script, a two-letter region; "x" starts private use.
        for (int i = 1; i < subtags.length && !subtags[i].equals("x"); i++) {
            if (subtags[i].length() == 4) {
                scriptSubtag = subtags[i];
            } else if (subtags[i].length() == 2) {
                regionSubtag = subtags[i];
            }
        }
    }

    public static Set<DigitalInkRecognitionModelIdentifier> allModelIdentifiers() {
        return Collections.unmodifiableSet(ALL);
    }

    /** Returns the identifier of that tag, or null when no model is held for it. */
    public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag) {
        for (DigitalInkRecognitionModelIdentifier identifier : ALL) {
            if (identifier.languageTag.equals(languageTag)) {
                return identifier;
            }
        }
        return null;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public String getLanguageSubtag() {
        return languageSubtag;
    }

    public String getRegionSubtag() {
        return regionSubtag;
    }

    public String getScriptSubtag() {
        return scriptSubtag;
    }

    /** Whether this identifier names a model that can be held: every one of the fixed set can. */
    public boolean isValid() {
        return ALL.contains(this);
    }

    @Override
    public String toString() {
        return languageTag;
    }
}
