package quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager;

/**
 * Listener which is aimed to update the UI Adapters.
 */
public interface ContentChangedListener {
  /**
   * Called when the recognized content changes, so adapters can refresh.
   */
  void onContentChanged();
}
