/*
 * Holds a row made of a text label and a loader button. The label is set through setLabel, and the
 * button is handed out so other code can configure it.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.LoaderButton;

public class ButtonViewHolder extends RecyclerView.ViewHolder {
    private final TextView label;
    private final LoaderButton button;

    public ButtonViewHolder(View view) {
        super(view);
        this.label = view.findViewById(ViewIds.button_item_label);
        this.button = view.findViewById(ViewIds.button_item_loader_button);
    }

    /**
     * Replaces the label text on each call. A recycled holder keeps the previous text until this
     * runs again.
     */
    public void setLabel(String labelText) {
        this.label.setText(labelText);
    }

    public LoaderButton getButton() {
        return button;
    }
}
