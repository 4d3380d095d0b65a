/*
 * Feeds an address autocomplete field with place predictions, optionally headed by the user's own
 * postal address. setPredictions rebuilds two parallel lists: suggestions holds the objects and
 * suggestionLabels their display strings, with the user details first when present. getView,
 * getItem and getSuggestionText read the object list by position. The Filter does no matching: it
 * republishes the current labels whatever the typed text, and that step notifies the view.
 * geocodeAddress is a separate helper that turns typed text into coordinates.
 */
package app.ui.adapters;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvivan.henner.core.models.user.PostalAndMobileDetails;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.AutocompletePrediction;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PlaceSuggestionAdapter extends BaseAdapter implements Filterable {

    private final PostalAndMobileDetails userDetails;
    /**
     * Display labels parallel to suggestions. Both lists are null until setPredictions first runs,
     * and resetData creates them together.
     */
    private ArrayList<String> suggestionLabels;
    /**
     * Holds either the PostalAndMobileDetails at index 0 or AutocompletePrediction objects; the
     * casts elsewhere rely on nothing else being stored.
     */
    private ArrayList<Object> suggestions;

    private final Filter suggestionFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Gives the text placed in the field for a chosen result. For the user entry that is
            // the address and country label; otherwise it is the prediction's primary and
            // secondary text.
            if (resultValue instanceof PostalAndMobileDetails) {
                PostalAndMobileDetails item = (PostalAndMobileDetails) resultValue;

                return item.getAddress() + " " + (item.getCountryLabel());
            } else {
                AutocompletePrediction item = (AutocompletePrediction) resultValue;
                return item.getPrimaryText(null) + " " + item.getSecondaryText(null);
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint is ignored. The filter returns the labels as they are, or null before
            // any predictions were set.
            if (suggestionLabels == null) {
                return null;
            } else {
                List<String> data = suggestionLabels;
                FilterResults filterResults = new FilterResults();
                filterResults.values = data;
                filterResults.count = data.size();
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null && results.values instanceof Collection<?>) {
                // results.values is the suggestionLabels list itself, so it is copied before
                // clearing. Clearing first would empty the results and leave the list blank.
                Collection<String> newItems = new ArrayList<>();
                newItems.addAll((Collection<String>) results.values);

                // An empty result leaves both the list and the view as they were, with no notify.
                if (results.count > 0) {
                    suggestionLabels.clear();

                    for (String item : newItems) {
                        suggestionLabels.add(item);
                    }
                    notifyDataSetChanged();
                }
            }
        }
    };

    public PlaceSuggestionAdapter(PostalAndMobileDetails userDetails) {
        this.userDetails = userDetails;
    }

    private void resetData() {
        if (suggestions == null) {
            suggestions = new ArrayList<>();
            suggestionLabels = new ArrayList<>();
        } else {
            suggestions.clear();
            suggestionLabels.clear();
        }
    }

    public LatLng geocodeAddress(Context context, String searchText) {
        Geocoder geocoder = new Geocoder(context);

        try {
            // Asks for up to five matches and uses only the first. Geocoder can throw, for example
            // an IOException when the service is unreachable; the catch below logs it and the
            // method returns null.
            List<Address> addresses = geocoder.getFromLocationName(searchText, 5);
            if (addresses == null || addresses.isEmpty()) {
                if (context != null) {
                    Toast.makeText(context, context.getString(ResourceIds.address_not_found), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
            Address address = addresses.get(0);

            float lat = (float) address.getLatitude();
            float lng = (float) address.getLongitude();
            return new LatLng(address.getLatitude(), address.getLongitude());
        } catch (Exception e2) {
            Log.e(PlaceSuggestionAdapter.class.getSimpleName(), e2.getLocalizedMessage(), e2);
        }
        return null;
    }

    @Override
    public int getCount() {
        // Returns zero before setPredictions has run, so the list asks for no rows while the lists
        // are still null.
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public Filter getFilter() {
        return suggestionFilter;
    }

    @Override
    public Object getItem(int position) {
        // Needs setPredictions to have run first, since suggestions is null until then.
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public String getSuggestionText(int position) {
        if (getItem(position) instanceof PostalAndMobileDetails) {
            PostalAndMobileDetails details = (PostalAndMobileDetails) getItem(position);
            // The user row yields its address and postal code here, while its filter label uses
            // the country label instead.
            return details.getAddress() + ", " + details.getPostalCode();
        }
        AutocompletePrediction suggestion = (AutocompletePrediction) getItem(position);
        return suggestion.getPrimaryText(null) + ", " + suggestion.getSecondaryText(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_place_suggestion, parent, false);
        }

        CustomFontTextView primaryTextView = (CustomFontTextView) convertView.findViewById(ViewIds.suggestion_primary_text);
        CustomFontTextView secondaryTextView = (CustomFontTextView) convertView.findViewById(ViewIds.suggestion_secondary_text);

        View separator = convertView.findViewById(ViewIds.suggestion_separator);
        ImageView addIcon = (ImageView) convertView.findViewById(ViewIds.suggestion_icon);

        LinearLayout userView = (LinearLayout) convertView.findViewById(ViewIds.suggestion_user_layout);

        // Row 0 shows the user's address only when user details exist; every other row must hold
        // an AutocompletePrediction.
        if (position != 0 || userDetails == null) {
            separator.setVisibility(View.GONE);

            AutocompletePrediction prediction = (AutocompletePrediction) getItem(position);
            primaryTextView.setText(prediction.getPrimaryText(null));
            secondaryTextView.setText(prediction.getSecondaryText(null));

            // Marks the fifth prediction in both cases: with the user row at 0 it sits at position
            // 5, and without it at position 4.
            if (position == 5 || (position == 4 && userDetails == null)) {
                addIcon.setVisibility(View.VISIBLE);
            } else {
                addIcon.setVisibility(View.GONE);
            }
        } else {
            userView.setVisibility(View.VISIBLE);
            primaryTextView.setText(userDetails.getAddress());
            secondaryTextView.setText(userDetails.getPostalCode() + ", " + userDetails.getCountryLabel());

            // The separator under the user row shows only when at least one prediction follows it.
            separator.setVisibility(suggestions.size() > 1 ? View.VISIBLE : View.GONE);
            addIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Each prediction item is cast to AutocompletePrediction, so any other type fails here. This
     * method does not notify the view; in this class that happens in the filter's publishResults.
     */
    public <T> void setPredictions(List<T> predictions) {
        resetData();

        if (userDetails != null) {
            suggestions.add(userDetails);
            suggestionLabels.add(userDetails.getAddress() + " " + userDetails.getCountryLabel());
        }

        if (predictions != null) {
            for (T item : predictions) {
                suggestions.add(item);

                AutocompletePrediction suggestion = (AutocompletePrediction) item;
                suggestionLabels.add(suggestion.getPrimaryText(null) + " " + suggestion.getSecondaryText(null));
            }
        }
    }

}
