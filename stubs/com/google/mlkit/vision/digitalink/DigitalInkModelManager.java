// Stand-in for ML Kit's digital-ink model manager (not served here). The download server can't be
// had: a download records the model as a file in the app's private storage, with no network, so it
// stays downloaded after a restart; the other calls read or remove that record.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * DownloadConditions are ignored here, unlike ML Kit, which waits for them (such as Wi-Fi) before
 * downloading. getDownloadedModels rebuilds the models from file names and skips any name that is
 * not one of the known tags.
 */
final class DigitalInkModelManager implements RemoteModelManagerInterface<DigitalInkRecognitionModel> {

    private static File modelsDir() {
        return new File(MlKitContext.getInstance().getApplicationContext().getFilesDir(), "digital_ink_models");
    }

    private static File modelFile(DigitalInkRecognitionModel model) {
        return new File(modelsDir(), model.getModelIdentifier().getLanguageTag());
    }

    static boolean isDownloaded(DigitalInkRecognitionModel model) {
        return modelFile(model).exists();
    }

    @Override
    public Task<Void> download(DigitalInkRecognitionModel model, DownloadConditions conditions) {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            modelsDir().mkdirs();
            modelFile(model).createNewFile();
            return null;
        });
    }

    @Override
    public Task<Boolean> isModelDownloaded(DigitalInkRecognitionModel model) {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> isDownloaded(model));
    }

    @Override
    public Task<Set<DigitalInkRecognitionModel>> getDownloadedModels() {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            Set<DigitalInkRecognitionModel> models = new HashSet<>();
            String[] tags = modelsDir().list();
            for (String tag : tags == null ? new String[0] : tags) {
                DigitalInkRecognitionModelIdentifier identifier = DigitalInkRecognitionModelIdentifier.fromLanguageTag(tag);
                if (identifier != null) {
                    models.add(DigitalInkRecognitionModel.builder(identifier).build());
                }
            }
            return models;
        });
    }

    @Override
    public Task<Void> deleteDownloadedModel(DigitalInkRecognitionModel model) {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            modelFile(model).delete();
            return null;
        });
    }
}
