package quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager;

/**
 * Listener which is aimed to update the UI Adapters.
 */
public interface StatusChangedListener {
  /**
   * Called when the recognizer status changes, so adapters can refresh.
   */
  void onStatusChanged();
}
