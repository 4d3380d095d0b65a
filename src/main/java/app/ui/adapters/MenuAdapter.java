/*
 * Builds a fixed menu of up to three rows from parallel resource arrays indexed by row position.
 * Optional caller-set values are shown in the third text, and row taps are forwarded to a
 * MenuListener by position. The row count depends on the session language and on itemCount.
 * updateItemCount reads statusProvider, so setStatusProvider must come first. Only the first two
 * value slots have setters, so the third row's value stays null.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.Language;

import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.core.FeatureFlags;
import app.adapters.DetailViewHolder;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Every array is indexed by row position. SUBTITLES has two entries where the others have
	 * three, so only rows 0 and 1 have a subtitle resource.
	 */
	private static final int[] BG_COLORS = new int[]{ColorRes.menuBgFirst, ColorRes.menuBgSecond, ColorRes.menuBgThird};
	private static final int[] ICONS = new int[]{DrawableIds.menuIconFirst, DrawableIds.menuIconSecond, DrawableIds.menuIconThird};
	private static final int[] TITLES = new int[]{ResourceIds.menuTitleFirst, ResourceIds.menuTitleSecond, ResourceIds.menuTitleThird};
	private static final int[] SUBTITLES = new int[]{ResourceIds.menuSubtitleFirst, ResourceIds.menuSubtitleSecond};
	private static final int[] TINT_COLORS = new int[]{ColorRes.menuTintFirst, ColorRes.menuTintFirst, ColorRes.accentColor};
	private static final int[] DESCRIPTIONS = new int[]{ResourceIds.menuDescriptionFirst, ResourceIds.menuDescriptionSecond, ResourceIds.menuDescriptionThird};

	private final Context context;
	private final MenuListener listener;
	private FeatureFlags statusProvider;
	/**
	 * Starts at 3 and changes only through updateItemCount, to 1 or 2.
	 */
	private int itemCount = 3;

	/**
	 * One slot per row. A null slot hides that row's second and third texts.
	 */
	private final String[] values = new String[3];

	public MenuAdapter(Context context, MenuListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
		// Captured as final for the click listener, so a tap dispatches by the position read at
		// bind time.
		final int pos = holder.getAdapterPosition();

		detailViewHolder.getDivider().setBackgroundColor(ContextCompat.getColor(context, BG_COLORS[pos]));
		detailViewHolder.getFirstText().setText(TITLES[pos]);
		detailViewHolder.getSecondText().setVisibility(values[pos] == null ? View.GONE : View.VISIBLE);
		// For position 2, SUBTITLES has no entry, so the second text is hidden whatever its value.
		if(SUBTITLES.length > position)
		    detailViewHolder.getSecondText().setText(SUBTITLES[pos]);
		else
            detailViewHolder.getSecondText().setVisibility(View.GONE);
		detailViewHolder.getThirdText().setVisibility(values[pos] == null ? View.GONE : View.VISIBLE);
		detailViewHolder.getThirdText().setText(values[pos] == null ? "" : values[pos]);
		detailViewHolder.getThirdText().setTextColor(ContextCompat.getColor(context, TINT_COLORS[pos]));
		detailViewHolder.getFourthText().setText(DESCRIPTIONS[pos]);

		// Row 1 always ends with a fixed subtitle shown and its value text hidden, whatever the
		// steps above set.
		if (pos == 1) {
			detailViewHolder.getSecondText().setVisibility(View.VISIBLE);
			detailViewHolder.getSecondText().setText(ResourceIds.menuSecondItemSubtitle);
			detailViewHolder.getThirdText().setVisibility(View.GONE);
		}

		detailViewHolder.getImageView().setImageDrawable(ContextCompat.getDrawable(context, ICONS[pos]));
		detailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener, taps do nothing.
				if (listener == null) return;

				switch (pos) {
					case 0:
						listener.onFirstAction();
						break;
					case 1:
						listener.onSecondAction();
						break;
					case 2:
						listener.onThirdAction();
						break;
				}
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.menuItemLayout, parent, false));
	}

	@Override
	public int getItemCount() {
		// itemCount applies only when the session language equals the French language name string. Any
		// other language gives one row.
		return context.getString(Language.French.getNameResId()).equals(AppSession.getInstance().getLanguage()) ? itemCount :
                context.getString(Language.German.getNameResId()).equals(AppSession.getInstance().getLanguage()) ? 1 :
                        context.getString(Language.Portuguese.getNameResId()).equals(AppSession.getInstance().getLanguage()) ? 1 :
                                context.getString(Language.Spanish.getNameResId()).equals(AppSession.getInstance().getLanguage()) ? 1 : 1;
	}

	public void setStatusProvider(FeatureFlags statusProvider) {
		this.statusProvider = statusProvider;
	}

	public void updateItemCount() {
	    // For example, a partner, international or insurer flavor gives 1 row, and any other gives
	    // 2. A null statusProvider throws NullPointerException here.
	    itemCount = statusProvider.isPartnerFlavor() || statusProvider.isInternationalFlavor() || statusProvider.isInsurerFlavor() ? 1 : 2;
	}

	/**
	 * Neither setter calls notify, so the caller must refresh the adapter to show a new value.
	 */
	public void setFirstValue(String value) {
		values[0] = value;
	}

	public void setSecondValue(String value) {
		values[1] = value;
	}

	/**
	 * One callback per row: positions 0, 1 and 2 map to the first, second and third action.
	 */
	public interface MenuListener {

		void onFirstAction();

		void onSecondAction();

		void onThirdAction();
	}

}
