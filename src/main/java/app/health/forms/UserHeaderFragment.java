/*
 * Builds a profile header in code, with no layout file: a vertical, horizontally centred
 * LinearLayout that holds an avatar ImageView and then a TextView with the full name. ImageUtils
 * fills the avatar from the two names and the picture argument. The arguments are read only when
 * the view is created.
 */
package app.health.forms;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvivan.henner.core.models.user.FamilyRelation;

import app.common.ImageUtils;

/**
 * One health profile's header: avatar (photo or initials) and full name, from the "name",
 * "firstname" and "picture" arguments.
 */
public class UserHeaderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments become an empty bundle, so both names default to empty strings and
        // picture reads as null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String name = args.getString("name", "");
        String firstname = args.getString("firstname", "");

        LinearLayout header = new LinearLayout(inflater.getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView avatar = new ImageView(inflater.getContext());
        ImageUtils.setAvatarImageForName(inflater.getContext(), avatar, firstname, name,
                FamilyRelation.OTHER, args.getString("picture"));
        header.addView(avatar);

        TextView fullName = new TextView(inflater.getContext());
        // Trim drops the joining space when a part is empty: firstname "Ana" with no name gives
        // "Ana".
        fullName.setText((firstname + " " + name).trim());
        header.addView(fullName);
        return header;
    }
}
