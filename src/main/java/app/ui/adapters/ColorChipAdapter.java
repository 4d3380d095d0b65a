/*
 * Builds one rounded chip view per label, colouring each from parallel per-position lists of fill
 * colours, labels and drawables, plus optional text colours and selection flags. getView makes a
 * new chip on each call. It then applies the fill, an optional stroke and text colour, an optional
 * text size and height, a highlight and a click listener. A tap looks up that position's click
 * value and, only when the context is a MainActivity2, opens the attachment fragment with that
 * value and the click source. Every list is read at the same position, so each must hold at least
 * as many entries as labels.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.views.widgets.LogoBannerView;

import java.util.List;

/**
 * Base color chip adapter.
 */
public class ColorChipAdapter extends BaseAdapter {

	/**
	 * Text size applied in getView only when above zero; 0 keeps the chip's own default size.
	 */
	protected int textSizeSp;
	private final Context context;
	private final List<Integer> fillColors;
	private final List<String> labels;
	private final List<Drawable> drawables;
	private final List<String> clickValues;
	private final String clickSource;
	private List<Integer> textColors;
	/**
	 * Fixed chip height in pixels; 0 means getView sets no height.
	 */
	private int heightPx = 0;
	/**
	 * Per-position highlight flags; once set, they need an entry for every label position, or
	 * List.get throws during getView.
	 */
	private List<Boolean> selectedFlags;

	public ColorChipAdapter(final Context context, final List<Integer> fillColors, final List<String> labels,
	        final List<Drawable> drawables, final List<String> clickValues, final String clickSource) {
		this.context = context;
		this.fillColors = fillColors;
		this.labels = labels;
		this.drawables = drawables;
		this.clickValues = clickValues;
		this.clickSource = clickSource;
	}

	private void onItemClick(final int position, final View v) {
		dispatchClick(position);
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	protected LogoBannerView createChip() {
		return new LogoBannerView(context);
	}

	protected void dispatchClick(final int position) {
		if (context instanceof MainActivity2) {
			MainActivity2 mainActivity = (MainActivity2) context;
			// clickValues is read only here, at tap time, so it needs an entry for every position
			// the user can tap.
			mainActivity.showAttachmentFragment(clickValues.get(position), clickSource);
		}
	}

	/**
	 * Updates the current value of binary selection flags.
	 *
	 * @param selectedFlags New selected flags by item index.
	 */
	public void setSelectedFlags(final List<Boolean> selectedFlags) {
		this.selectedFlags = selectedFlags;
	}

	public void applyTextColor(final LogoBannerView chip, final int position) {
		chip.setTextColor(textColors.get(position));
	}

	public void setTextColors(final List<Integer> textColors) {
		this.textColors = textColors;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public View getView(final int position, final View convertView, ViewGroup parent) {
		LogoBannerView chip = createChip();

		chip.setText(labels.get(position));

		GradientDrawable shapeDrawable = new GradientDrawable();
		shapeDrawable.setColor(fillColors.get(position));
		// GradientDrawable takes the radius in pixels, so the corners are 8 px whatever the screen
		// density.
		shapeDrawable.setCornerRadius(8);

		if (textColors != null) {
			applyTextColor(chip, position);
			// The outline reuses the position's text colour as a 1 px stroke, so chips get a
			// border only when text colours were set.
			shapeDrawable.setStroke(1, textColors.get(position));
		}

		chip.setBackground(shapeDrawable);

		if (textSizeSp > 0) {
			applyTextSize(chip);
		}

		chip.setDrawable(drawables.get(position));

		if (heightPx > 0) {
			chip.setHeight(heightPx);
		}

		// Highlight selected items.
		if (selectedFlags != null && selectedFlags.get(position)) {
			chip.highlight();
		}

		if (labels.size() == 1) {
			chip.setGravity(14);
		}

		// position is captured per chip, so each listener dispatches for the row it was built for.
		chip.setOnClickListener(v -> onItemClick(position, v));

		return chip;
	}

	public void applyTextSize(final LogoBannerView chip) {
		chip.setTextSize(textSizeSp);
	}

	ColorChipAdapter(final Context context, final List<Integer> fillColors,
	        final List<String> labels, final List<Drawable> drawables, final List<String> clickValues,
	        final int fixedHeightResId, final int textSizeSp) {
		// Both package-private constructors pass a null click source, so dispatchClick forwards
		// null as the source.
		this(context, fillColors, labels, drawables, clickValues, null);

		// getDimensionPixelSize turns the dimension resource into whole pixels; e.g. 40dp at
		// density 2.0 gives 80.
		heightPx = context.getResources().getDimensionPixelSize(fixedHeightResId);
		this.textSizeSp = textSizeSp;
	}

	ColorChipAdapter(final Context context, final List<Integer> fillColors,
	        final List<String> labels, final List<Drawable> drawables, final List<String> clickValues,
	        final int fixedHeightResId) {
		this(context, fillColors, labels, drawables, clickValues, null);

		heightPx = context.getResources().getDimensionPixelSize(fixedHeightResId);
	}
}
