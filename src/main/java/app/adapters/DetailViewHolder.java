/*
 * Caches a detail row made of an image, four text lines and a divider. Each is found by id once at
 * construction and returned unchanged by a getter, so the row can be filled without repeated
 * lookups.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public class DetailViewHolder extends RecyclerView.ViewHolder {
    private final View divider;
    private final ImageView imageView;
    private final TextView firstText;
    private final TextView secondText;
    private final TextView thirdText;
    private final TextView fourthText;

    public DetailViewHolder(View view) {
        super(view);
        // The divider has its own getter so its visibility or color can be set per row.
        this.divider = view.findViewById(ViewIds.detail_divider);
        this.imageView = view.findViewById(ViewIds.detail_image);
        this.firstText = view.findViewById(ViewIds.detail_first_text);
        this.secondText = view.findViewById(ViewIds.detail_second_text);
        this.thirdText = view.findViewById(ViewIds.detail_third_text);
        this.fourthText = view.findViewById(ViewIds.detail_fourth_text);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getSecondText() {
        return secondText;
    }

    public TextView getFourthText() {
        return fourthText;
    }

    public TextView getFirstText() {
        return firstText;
    }

    public TextView getThirdText() {
        return thirdText;
    }

    public View getDivider() {
        return divider;
    }
}
