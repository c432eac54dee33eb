// Stand-in for the digital-ink library's component registrar (not served here): it contributes the
// stand-in model manager to ML Kit's RemoteModelManager. The manifest names it.
package com.google.mlkit.vision.digitalink;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.common.model.RemoteModelManager;

import java.util.Collections;
import java.util.List;

public final class DigitalInkRecognitionRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.intoSet(
                new RemoteModelManager.RemoteModelManagerRegistration(
                        DigitalInkRecognitionModel.class, DigitalInkModelManager::new),
                RemoteModelManager.RemoteModelManagerRegistration.class));
    }
}
