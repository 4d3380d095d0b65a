package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class ProfileViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final CustomFontTextView firstText;
    private final CustomFontTextView secondText;
    private final CustomFontTextView thirdText;
    private final CustomFontTextView fourthText;
    private final CustomFontTextView fifthText;

    public ProfileViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(ViewIds.profile_image);
        this.firstText = view.findViewById(ViewIds.profile_first_text);
        this.secondText = view.findViewById(ViewIds.profile_second_text);
        this.thirdText = view.findViewById(ViewIds.profile_third_text);
        this.fourthText = view.findViewById(ViewIds.profile_fourth_text);
        this.fifthText = view.findViewById(ViewIds.profile_fifth_text);
    }

    public CustomFontTextView getFifthText() {
        return fifthText;
    }

    public CustomFontTextView getFourthText() {
        return fourthText;
    }

    public CustomFontTextView getThirdText() {
        return thirdText;
    }

    public CustomFontTextView getSecondText() {
        return secondText;
    }

    public CustomFontTextView getFirstText() {
        return firstText;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
