/*
 * Holds one entry of a language list: a display label, an optional model tag, and a downloaded
 * flag that is set later. Entries made by createLabelOnly carry no tag and act as plain labels.
 * toString formats the entry: downloaded models get the prefix "   [D] " and other models get
 * three spaces. It also records what it last formatted in a static field, which getLastlable turns
 * into "null", "Not Downloaded" or the label. Sorting compares labels only.
 */
package quadevo.handwriting.keyboard.GoogleMLHandwriting.DigitalInkMain;

/**
 * Class holding language models which also indicates whether a model has been downloaded or not.
 */
public class ModelLanguageContainer implements Comparable<ModelLanguageContainer> {

  private final String label;
  private final String languageTag;
  /**
   * Shared by all instances and overwritten by every toString call, so it reflects whichever entry
   * was formatted most recently.
   */
  private static String LastLabel;

  private boolean downloaded;

  private ModelLanguageContainer(String label, String languageTag) {
    this.label = label;
    this.languageTag = languageTag;
  }

  public static ModelLanguageContainer createModelContainer(String label, String languageTag) {
    return new ModelLanguageContainer(label, languageTag);
  }

  public static ModelLanguageContainer createLabelOnly(String label) {
    return new ModelLanguageContainer(label, null);
  }


  public String getLanguageTag() {
    return languageTag;
  }

  public void setDownloaded(boolean downloaded) {
    this.downloaded = downloaded;
  }

  @Override
  public String toString() {

      if (languageTag == null) {
          LastLabel="null";
         return label;

      }
      if(downloaded) {
         LastLabel=label;
         return "   [D] " + label;

      }
      else{
          LastLabel="notDownloaded";
          return "   " + label;
      }

  }

  public static String getLastlable()
  {
      if(LastLabel=="null")
      {
          return "null";
      }
      else if(LastLabel=="notDownloaded")
      {
          return "Not Downloaded";
      }
      else{
          return LastLabel;
      }

  }

  @Override
  public int compareTo(ModelLanguageContainer other) {
    return label.compareTo(other.label);
  }
}
