package quadevo.handwriting.keyboard.MainMenu.SavedItems.RecyclerViewSavedItems;

/**
 * One saved text as the list shows it.
 */
public class ModelRV {
    private final String data;

    public ModelRV(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
