package app.demands;

import com.henner.R;

import java.util.Locale;

/**
 * Forms sent through the messaging service (a reply in a conversation is a new message).
 */
public enum MessagingCategory {
    NEW_MESSAGE(R.string.my_demands_grid_new_message);

    private final int categoryId;

    MessagingCategory(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The asset path of the form, "forms/new_message.json".
     */
    public String getFileName() {
        return "forms/" + name().toLowerCase(Locale.ROOT) + ".json";
    }

    /**
     * The title the form screen shows as its category.
     */
    public int getCategoryId() {
        return categoryId;
    }
}
