package quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager;

import java.util.Set;

/**
 * Listener which is aimed to update the UI Adapters regarding which and whether models have been
 * downloaded or not.
 */
public interface DownloadedModelsChangedListener {
  /**
   * languageTags holds the tags of the models currently downloaded.
   */
  void onDownloadedModelsChanged(Set<String> languageTags);
}
