/*
 * Binds beneficiaries into DemandItemViewHolder rows, showing the avatar, name, birth date and,
 * when present, the social welfare number and coverage start. Choosing a beneficiary writes its
 * identifier to AppSession and AppPreferences, resets and reloads refunds, refreshes
 * MainActivity2's fragments and then calls the optional PushInitializer. In selection mode the
 * remove and edit buttons open a messaging form only when showRemove is set, and otherwise show a
 * toast naming the current beneficiary. With showProducts, each row's footer is rebuilt with one
 * box per product, giving its name and a start date prefixed as past or upcoming.
 */
package app.ui.adapters;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.Product;
import com.selvivan.henner.core.push.PushInitializer;

import app.adapters.DemandItemViewHolder;
import app.common.AppPreferences;
import app.common.DensityUtils;
import app.common.ImageUtils;
import app.demands.DemandType;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * One row per beneficiary. With showSelection, the checkbox is hidden and the remove and edit
 * buttons trigger remove and edit. Otherwise a tap or a check makes that beneficiary the current
 * one.
 */
public class BeneficiaryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<Beneficiary> beneficiaries;
    private final boolean showSelection;
    private final boolean showRemove;
    /**
     * Passed unchanged to the messaging form as its origin.
     */
    private final String source;
    /**
     * May be null; it is only called at the end of selectBeneficiary.
     */
    private final PushInitializer listener;
    private final boolean showProducts;

    public BeneficiaryListAdapter(final Context context, List<Beneficiary> beneficiaries,
                                  final boolean showSelection, final boolean showRemove, final String source,
                                  final PushInitializer listener, boolean showProducts) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.showSelection = showSelection;
        this.showRemove = showRemove;
        this.source = source;
        this.listener = listener;
        this.showProducts = showProducts;
    }

    /**
     * Only a check triggers selection, so unchecking a box never clears the current beneficiary.
     */
    private void onSelectionChanged(Beneficiary beneficiary, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectBeneficiary(beneficiary);
        }
    }

    /**
     * The session id is set before refunds are cleared and reloaded, so the reload uses the new
     * beneficiary. Preferences are initialised with a null name before the default id is written,
     * and the fragments refresh and listener run last, once the session and preferences agree.
     */
    private void selectBeneficiary(Beneficiary beneficiary) {
        AppSession.getInstance().setCurrentBeneficiaryId(beneficiary.getIdentifier());
        AppSession.getInstance().clearRefundValues();
        AppSession.getInstance().updateRefunds();
        AppPreferences.init(context, null);
        AppPreferences.setDefaultBeneficiaryId(beneficiary.getIdentifier());
        if (context instanceof MainActivity2) {
            ((MainActivity2) context).refreshFragments();
        }
        if (listener != null) {
            listener.init();
        }
    }

    /**
     * The form gets no beneficiary, only the demand type's file name, category and title, this
     * adapter's source and -1L.
     */
    private void openBeneficiaryAction(boolean isEdit) {
        if (context instanceof MainActivity2) {
            if (isEdit) {
                ((MainActivity2) context).openMessagingForm(DemandType.EDIT_BENEFICIARY.getFileName(),
                        source, -1L, DemandType.EDIT_BENEFICIARY.getCategoryId(), DemandType.EDIT_BENEFICIARY.getTitleRes());
            } else {
                ((MainActivity2) context).openMessagingForm(DemandType.REMOVE_BENEFICIARY.getFileName(),
                        source, -1L, DemandType.REMOVE_BENEFICIARY.getCategoryId(), DemandType.REMOVE_BENEFICIARY.getTitleRes());
            }
        }
    }

    /**
     * Builds a vertical box with 12dp padding on every side, holding the product name in bold at
     * 16sp and its start date at 14sp. Size unit 2 is TypedValue.COMPLEX_UNIT_SP.
     */
    private LinearLayout createProductRow(Product product) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(DensityUtils.dpToPx(context, 12.0F), DensityUtils.dpToPx(context, 12.0F),
                DensityUtils.dpToPx(context, 12.0F), DensityUtils.dpToPx(context, 12.0F));
        row.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableIds.productBackground));
        LinearLayout.LayoutParams pms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView prodName = new TextView(context);
        prodName.setText(product.getProduit());
        prodName.setTextColor(ContextCompat.getColor(context, ColorRes.productTextColor));
        prodName.setTextSize(2, 16.0F);
        prodName.setTypeface(prodName.getTypeface(), Typeface.BOLD);

        TextView date = new TextView(context);
        String dateStr = null;
        // With a start date the text is the past or upcoming prefix followed by the date as
        // dd/MM/yyyy. Without one the date view is given null and shows nothing.
        if (product.getDateDebutEffet() != null) {
            dateStr = formatDate(product.getDateDebutEffet())
                    + product.getDateDebutEffet().toString("dd/MM/yyyy");
        }
        date.setText(dateStr);
        date.setTextColor(ContextCompat.getColor(context, ColorRes.productTextColor));
        date.setTextSize(2, 14.0F);
        row.addView(prodName, pms);
        row.addView(date, pms);
        return row;
    }

    /**
     * A null list adds nothing, and null entries are skipped.
     */
    private void addProductRows(LinearLayout container, List<Product> products) {
        if (products != null) {
            for (Product product : products) {
                if (product != null) {
                    container.addView(createProductRow(product));
                }
            }
        }
    }

    /**
     * A date equal to now counts as past. now() is read separately for the two checks, and the
     * label keeps a trailing space so the date can follow it directly.
     */
    private String formatDate(LocalDateTime itemDate) {
        String label = itemDate.isBefore(LocalDateTime.now()) || itemDate.isEqual(LocalDateTime.now()) ?
                context.getResources().getString(ResourceIds.pastDatePrefix) + " " :
                context.getResources().getString(ResourceIds.upcomingDatePrefix) + " ";
        return label;
    }

    /**
     * The toast is built in onBindViewHolder, so its message names the beneficiary that was
     * current when the row was bound.
     */
    private void onRemoveClicked(Toast message, View view) {
        if (showRemove) {
            openBeneficiaryAction(false);
        } else {
            message.show();
        }
    }

    /**
     * Edit is gated on showRemove as well, so both buttons either open their forms or both show
     * the same toast.
     */
    private void onEditClicked(Toast message, View view) {
        if (showRemove) {
            openBeneficiaryAction(true);
        } else {
            message.show();
        }
    }

    /**
     * A tap selects the beneficiary directly, whatever the checkbox state.
     */
    private void onItemClicked(Beneficiary beneficiary, View view) {
        selectBeneficiary(beneficiary);
    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns DemandItemViewHolder.
        DemandItemViewHolder itemViewHolder = (DemandItemViewHolder) holder;

        Beneficiary beneficiary = beneficiaries.get(position);
        itemViewHolder.getIconView().setImageDrawable(ImageUtils.createDrawableForType(context,
                beneficiary.getFirstName(), beneficiary.getLastName(), beneficiary.getRelationship()));
        itemViewHolder.getTitleView().setText(beneficiary.formatName(false));
        itemViewHolder.getSubtitleView().setText(beneficiary.getBirthDate()
                .toString(context.getString(ResourceIds.birthDatePattern)));

        // StringUtils.isEmpty treats null as empty, so a missing or blank number takes the else
        // branch.
        String socialWelfareNumber = beneficiary.getSocialWelfare().getNni();
        if (!StringUtils.isEmpty(socialWelfareNumber)) {
            String socialWelfareInfo = String.format(context.getString(ResourceIds.socialWelfareNumberFormat),
                    socialWelfareNumber);
            // A missing coverage start leaves the date view visible but empty while the number is
            // still shown.
            String socialWelfareDate = beneficiary.getCoverageStart() == null ? "" : String.format(context.getString(ResourceIds.socialWelfareDateFormat),
                    beneficiary.getCoverageStart().toString(context.getString(ResourceIds.birthDatePattern)));
            itemViewHolder.getSocialWelfareNumberView().setText(socialWelfareInfo);
            itemViewHolder.getCoverageDateView().setText(socialWelfareDate);
            itemViewHolder.getSocialWelfareNumberView().setVisibility(View.VISIBLE);
            itemViewHolder.getCoverageDateView().setVisibility(View.VISIBLE);
        } else {
            // Both texts are cleared as well as hidden, so a recycled row keeps nothing from the
            // beneficiary it showed before.
            itemViewHolder.getSocialWelfareNumberView().setText("");
            itemViewHolder.getCoverageDateView().setText("");
            itemViewHolder.getSocialWelfareNumberView().setVisibility(View.GONE);
            itemViewHolder.getCoverageDateView().setVisibility(View.GONE);
        }

        if (showSelection) {
            itemViewHolder.getCheckBox().setVisibility(View.GONE);
            itemViewHolder.getRootLayout().setVisibility(View.VISIBLE);

            // Needs a current beneficiary in AppSession, since its formatted name fills the
            // restriction message.
            String message = String.format(context.getString(ResourceIds.beneficiaryChangeRestricted),
                    AppSession.getInstance().getCurrentBeneficiary().formatName(false));
            Toast mesToast = Toast.makeText(context, message, Toast.LENGTH_LONG);

            itemViewHolder.getRemoveButton().setOnClickListener(view -> onRemoveClicked(mesToast, view));
            itemViewHolder.getEditButton().setOnClickListener(view -> onEditClicked(mesToast, view));
        } else {
            // Detach the listener of a recycled row before changing its checked state.
            itemViewHolder.getCheckBox().setOnCheckedChangeListener(null);
            // Only the row whose identifier equals the session's current id is checked, so at most
            // one box is checked after binding.
            itemViewHolder.getCheckBox().setChecked(beneficiary.getIdentifier()
                    .equals(AppSession.getInstance().getCurrentBeneficiaryId()));
            itemViewHolder.itemView.setOnClickListener(view -> onItemClicked(beneficiary, view));
            // The listener is set again only after setChecked, so the programmatic check above
            // cannot call selectBeneficiary.
            itemViewHolder.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> onSelectionChanged(beneficiary, buttonView, isChecked));
        }

        if (showProducts) {
            itemViewHolder.getDivider().setVisibility(View.VISIBLE);
            itemViewHolder.getCountLabel().setVisibility(View.VISIBLE);
            itemViewHolder.getFooterLayout().setVisibility(View.VISIBLE);
            // The footer is emptied before products are added, so a recycled row does not pile up
            // product boxes from earlier binds.
            itemViewHolder.getFooterLayout().removeAllViews();
            addProductRows(itemViewHolder.getFooterLayout(), beneficiary.getProducts());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.beneficiaryItem, parent, false);

        return new DemandItemViewHolder(view);
    }
}
