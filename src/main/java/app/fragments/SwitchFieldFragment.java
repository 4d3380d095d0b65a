/*
 * Shows a form field row with an icon, title, value, subtitle and hint texts, a switch, and a
 * button whose visibility follows the switch. onCreateView only inflates the layout into rootView.
 * initViews, called separately afterwards, looks up the views and wires the listeners, so the
 * getters return null until it has run. Button clicks go to the subclass through onButtonClick.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.CustomSwitch;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.health.forms.HealthBaseFragment;

/**
 * Fragment to be used when a field must have a switch presence, with optional edition.
 */
public abstract class SwitchFieldFragment extends HealthBaseFragment {
    private ImageView iconView;
    private CustomFontTextView titleView;
    private CustomFontTextView valueView;
    private CustomFontTextView subtitleView;
    private CustomFontTextView hintView;
    /**
     * Set by onCreateView; initViews reads every child view from it.
     */
    private View rootView;

    public ImageView getIconView() {
        return iconView;
    }

    public CustomFontTextView getTitleView() {
        return titleView;
    }

    public CustomFontTextView getSubtitleView() {
        return subtitleView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_switch_field, container, false);
        return rootView;
    }

    public abstract void onButtonClick(View sender);

    @Override
    public void initViews() {
        // Must run after onCreateView, because rootView is null before then.
        final CustomSwitch switchView = (CustomSwitch) rootView.findViewById(ViewIds.switch_field);
        final Button button = (Button) rootView.findViewById(ViewIds.field_button);
        titleView = (CustomFontTextView) rootView.findViewById(ViewIds.title_text);
        valueView = (CustomFontTextView) rootView.findViewById(ViewIds.value_text);
        subtitleView = (CustomFontTextView) rootView.findViewById(ViewIds.subtitle_text);
        hintView = (CustomFontTextView) rootView.findViewById(ViewIds.hint_text);

        iconView = (ImageView) rootView.findViewById(ViewIds.icon_image);

        // Only later switch changes toggle the button; its first visibility comes from the layout.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Recolours the track on each change, and shows the button while checked and
                // removes it from layout while unchecked.
                switchView.updateTrackColor(isChecked);
                button.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Hand to subclasses.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
    }

    public CustomFontTextView getValueView() {
        return valueView;
    }

    public CustomFontTextView getHintView() {
        return hintView;
    }
}
