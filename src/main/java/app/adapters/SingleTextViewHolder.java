/*
 * Wraps a single text view found at construction. setTitle is the public way to change its text
 * and forwards to a private setter.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class SingleTextViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;

    public SingleTextViewHolder(View view) {
        super(view);
        this.textView = view.findViewById(ViewIds.single_text);
    }

    private void setText(String str) {
        this.textView.setText(str);
    }

    /**
     * This replaces the text on every call, so a recycled holder keeps its old text until this
     * runs again.
     */
    public void setTitle(String str) {
        setText(str);
    }
}
