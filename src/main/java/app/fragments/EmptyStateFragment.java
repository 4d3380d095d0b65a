/*
 * Shows one page of a first-access sequence. onCreateView inflates the page layout and reads the
 * "position" argument, and bindState fills the icon, title and description from resource arrays
 * for that position. Only the fourth page shows the action button. Its click clears the
 * first-access preference, hides the host's toolbar and asks the host to show the basic
 * authentication fragment, so the host must be a BaseAuthentActivity or the casts in
 * onActionClicked throw ClassCastException.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.views.widgets.CustomButton;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.resources.ArrayRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.AppPreferences;

public class EmptyStateFragment extends Fragment {

    /**
     * Root view: used to access all inner views.
     */
    private View rootView;

    /**
     * Generic click listener.
     */
    private final View.OnClickListener clickListener = this::onActionClicked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before bindState runs, because bindState looks up every child view
        // through it.
        rootView =  inflater.inflate(LayoutIds.fragmentEmptyState, container, false);

        Bundle bundle = getArguments();
        // With no arguments, the position is 0, which falls into the default branch and shows the
        // first page.
        int position = (bundle != null) ? bundle.getInt("position") : 0;

        bindState(position);

        return rootView;
    }


    /**
     * Show the page content for the given position.
     *
     * @param position the position of the page.
     */
    private void bindState(int position) {
        // Retrieve the views.
        ImageView icon = (ImageView) rootView.findViewById(ViewIds.icon);
        TextView title = (CustomFontTextView) rootView.findViewById(ViewIds.title);
        TextView description = (CustomFontTextView) rootView.findViewById(ViewIds.description);
        Button button = (CustomButton) rootView.findViewById(ViewIds.actionButton);
        // The listener is attached on every page, but the button is visible only on position 3, so
        // only that page can trigger onActionClicked.
        button.setOnClickListener(clickListener);

        // Retrieve strings.
        String[] titles = getContext().getResources().getStringArray(ArrayRes.pageTitles);
        // The switch indexes both arrays from 0 to 3, so each needs at least four entries.
        // Otherwise the case with the higher index throws ArrayIndexOutOfBoundsException.
        String[] description_strings = getContext().getResources().getStringArray(ArrayRes.pageDescriptions);

        // Change content according to the position.
        switch (position) {
            // The default branch covers position 0 and any value outside 1 to 3, so -1 or 7 also
            // shows the first page.
            default:
                icon.setImageResource(DrawableIds.iconFirstPage);
                title.setText(titles[0]);
                description.setText(description_strings[0]);
                button.setVisibility(View.GONE);
                break;

            case 1:
                icon.setImageResource(DrawableIds.iconSecondPage);
                title.setText(titles[1]);
                description.setText(description_strings[1]);
                button.setVisibility(View.GONE);
                break;

            case 2:
                icon.setImageResource(DrawableIds.iconThirdPage);
                title.setText(titles[2]);
                description.setText(description_strings[2]);
                button.setVisibility(View.GONE);
                break;

            case 3:
                icon.setImageResource(DrawableIds.iconFourthPage);
                title.setText(titles[3]);
                description.setText(description_strings[3]);
                // This is the only branch that makes the button visible, and that button ends the
                // first-access flow.
                button.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Handles the click on the action button.
     *
     * @param v the clicked view.
     */
    private void onActionClicked(View v) {
        // To not display the first-access pages again.
        AppPreferences.clearAppFirstAccess();

        // Be sure that toolbar is hidden.
        ((BaseAuthentActivity) getContext()).getToolbar2().setVisibility(View.GONE);

        // Display the basic authentication fragment.
        ((BaseAuthentActivity) getContext()).showBasicAuthFragment();
    }

}
