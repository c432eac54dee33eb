// Stand-in for ML Kit's digital-ink library (not served here): the candidates of one recognition.
package com.google.mlkit.vision.digitalink;

import java.util.List;

public final class RecognitionResult {

    private final List<RecognitionCandidate> candidates;

    RecognitionResult(List<RecognitionCandidate> candidates) {
        this.candidates = candidates;
    }

    public List<RecognitionCandidate> getCandidates() {
        return candidates;
    }
}
