/*
 * Fills a fixed six-cell grid of demand categories and decides what a tap on a cell does. getView
 * builds a TitledImageView per cell from DemandCategory. A tap builds an ordered map from section
 * title to a map of action titles and form file names, then tracks and retries, opens one
 * messaging form directly, or hands the map to MainActivity2 to list the choices. The tracker and
 * message host are injected in the constructor from the activity's component, so the Context must
 * be an InjectableActivity whose component value is an AppUtils. Several protected methods let
 * subclasses change titles, sections or the open action.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.selvivan.android.mvp.BasePresenter;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.views.widgets.TitledImageView;

import app.resources.StateAndMessagesDisplayer;
import app.resources.StateAndMessagesView;
import app.resources.StringIds;
import app.demands.DemandCategory;
import app.demands.DemandFilter;
import app.demands.DemandType;
import app.tracking.RefundsTracker;
import app.listeners.Retryable;

import lib.AppUtils;
import lib.activities.InjectableActivity;
import lib.injection.InjectionUtils;

import javax.inject.Inject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServicesGridAdapter extends BaseAdapter {

  private final Context context;

  /**
   * Filled by the injection call in the constructor; used only for the Obradex tracking event.
   */
  @Inject
  private RefundsTracker dataStore;
  @Inject
  private StateAndMessagesDisplayer host;

  protected Retryable callback;

  public ServicesGridAdapter(final Context context, Retryable callback) {
    this.context = context;

    // Injection runs before the injected fields are read anywhere; any other kind of Context fails
    // this cast chain with a ClassCastException.
    InjectionUtils.create(((AppUtils) ((InjectableActivity) context).getComponent().getValue())).inject(this);
    this.callback = callback;
  }

  @Override
  public int getCount() {
    // The grid always shows six cells; bindGridItem indexes DemandCategory.values() by position,
    // so that enum needs at least six constants.
    return 6;
  }

  @Override
  public Object getItem(final int position) {
    // No item objects are exposed; each cell is rebuilt from its position in getView.
    return null;
  }

  @Override
  public long getItemId(final int position) {
    return 0;
  }

  private void showActionDialog(int position, final View v) {
    // Taps do nothing unless the context is a MainActivity2.
    if (context instanceof MainActivity2) {
      final HashMap<Integer, Map<Integer, String>> actions = buildActionMap(position);

      // buildActionMap returns a LinkedHashMap, so index 0 is the first section inserted, and
      // every branch inserts at least one section. The activity title is set before the choice
      // below is made.
      int titleResId = resolveTitleResId(position, (int) actions.keySet().toArray()[0]);
      ((MainActivity2) this.context).setTitle(context.getString(titleResId));

      String actionResId = "";

      int key = -1;
      int size = 0;
      // After the loop, size holds the action count of the last section, while actionResId and key
      // come from the last non-empty section.
      for (final Map.Entry<Integer, Map<Integer, String>> action : actions.entrySet()) {
        size = action.getValue().values().size();
        if (size > 0) {
          actionResId = (String) action.getValue().values().toArray()[0];
          key = action.getKey();
        }
      }

      // Example: cell 5 adds one empty section, so size is 0; if that cell's title is the Obradex
      // title, the tracker fires and the Retryable is asked to retry instead of opening anything.
      if (size == 0 && DemandCategory.OBRADEX.getTitleRes() == titleResId) {
        dataStore.trackMyDemandsObradex();
        notifyCallback();
      } else if (size == 1 && actions.entrySet().size() == 1) {
        openItem(actionResId, titleResId, key);
      } else {
        ((MainActivity2) this.context).showMyDemandsList(actions, titleResId);
      }
    }
  }

  private void notifyCallback() {
    // The callback is called without a null check, so the adapter needs a Retryable when a retry
    // can happen.
    callback.retry();
  }

  protected void addSectionIfNotEmpty(Map<Integer, Map<Integer, String>> actions, Map<Integer, String> list) {
    // A non-empty list is always filed under the TP_CARD filter title, whatever it holds.
    if (!list.isEmpty()) {
      actions.put(DemandFilter.TP_CARD.getTitleRes(), list);
    }
  }

  protected void bindGridItem(final int position, final TitledImageView item) {
    DemandCategory category = DemandCategory.values()[position];
    // A zero color or icon resource leaves that part of the cell as built; the title is always
    // set.
    if (category.getColorRes() != 0) {
      item.getContainer().setBackgroundColor(ContextCompat.getColor(context, category.getColorRes()));
    }
    if (category.getIconRes() != 0) {
      item.getImageView().setBackground(ContextCompat.getDrawable(context, category.getIconRes()));
    }
    item.getTitle().setText(category.getTitleRes());
  }

  protected StateAndMessagesView createCallbacks() {
    // Passes every message, dialog, toast and tab-state call to the injected host unchanged.
    return new StateAndMessagesView<BasePresenter>() {
      @Override
      public void showDialogRes(final int messageResId) {
        host.showDialogRes(messageResId);
      }

      @Override
      public void showErrorMessage(final String errorMessage) {
        host.showErrorMessage(errorMessage);
      }

      @Override
      public void showToastRes(final int titleResId) {
        host.showToastRes(titleResId);
      }

      @Override
      public void showConfirmDialog(int titleResId, int messageResId, final DialogInterface.OnClickListener clickListener, int confirmMessageResId) {
        host.showConfirmDialog(titleResId, messageResId, clickListener, confirmMessageResId);
      }

      @Override
      public void showToast(final String message) {
        host.showToast(message);
      }

      @Override
      public void updateTabState(final String tabName, final boolean isLoading) {
        host.updateTabState(tabName, isLoading);
      }

      @Override
      public void showAlert(String s) {
        host.showAlert(s);
      }

      @Override
      public void showAlertRes(int titleResId) {
        host.showAlertRes(titleResId);
      }

      @Override
      public void showDialog(final String message, final DialogInterface.OnClickListener clickListener) {
        host.showDialog(message, clickListener);
      }
    };
  }

  protected int getTitleResId(int position) {
    return DemandCategory.values()[position].getTitleRes();
  }

  protected HashMap<Integer, Map<Integer, String>> buildActionMap(int position) {

    // Insertion order decides which section title comes first above and the order in which the
    // choices are listed.
    final HashMap<Integer, Map<Integer, String>> actionMap = new LinkedHashMap<>();
    final Map<Integer, String> actions = new LinkedHashMap<>();

    switch (position) {
      case 0:
        if (AppSession.getInstance().hasAuthorizationPaid()) {
          // The beneficiary's teletransmission state code picks the button label: "O" and "MAJ"
          // each have their own label, and any other value uses the default one.
          final String assuranceMaladie = AppSession.getInstance().getCurrentBeneficiary().getTeletransmissionStateCode();

          actions.put("O".equals(assuranceMaladie) ? StringIds.button_teletransmission_o :
                  "MAJ".equals(assuranceMaladie) ? StringIds.button_teletransmission_maj :
                          StringIds.button_teletransmission_t,
              "MAJ".equals(assuranceMaladie) ? null :
                  DemandType.TELETRANSMISSION.getFileName());

        }
        actions.put(DemandType.ADD_BENEFICIARY.getTitleRes(), DemandType.ADD_BENEFICIARY.getFileName());
        actions.put(DemandType.EDIT_BENEFICIARY.getTitleRes(), DemandType.EDIT_BENEFICIARY.getFileName());
        actions.put(DemandType.REMOVE_BENEFICIARY.getTitleRes(), DemandType.REMOVE_BENEFICIARY.getFileName());
        actions.put(DemandType.GUARANTEES.getTitleRes(), DemandType.GUARANTEES.getFileName());
        actionMap.put(getTitleResId(position), actions);
        break;
      case 1:
        actions.put(DemandType.BLANK_ESTIMATE.getTitleRes(), DemandType.BLANK_ESTIMATE.getFileName());
        actions.put(DemandType.FILLED_ESTIMATE.getTitleRes(), DemandType.FILLED_ESTIMATE.getFileName());
        actionMap.put(getTitleResId(position), actions);
        break;
      case 2:
        actions.put(DemandType.PEC.getTitleRes(), DemandType.PEC.getFileName());
        actionMap.put(getTitleResId(position), actions);
        break;
      // Cell 3 gets several sections, one per document filter, instead of one section keyed by the
      // cell title.
      case 3:
        addDocumentSections(actionMap);
        break;
      case 5:
        // this category has no sub-actions
        actionMap.put(getTitleResId(position), actions);
        break;
      // Position 4, and any position without its own case, offers only the free request form.
      default:
        actions.put(DemandType.FREE_REQUEST.getTitleRes(), DemandType.FREE_REQUEST.getFileName());
        actionMap.put(getTitleResId(position), actions);
        break;
    }
    return actionMap;
  }

  protected void addDocumentSections(Map<Integer, Map<Integer, String>> actionMap) {
    final Map<Integer, String> support_documents = new LinkedHashMap<>();
    support_documents.put(DemandType.HEALTH_CARD_PROOF.getTitleRes(), DemandType.HEALTH_CARD_PROOF.getFileName());
    support_documents.put(DemandType.RIB.getTitleRes(), DemandType.RIB.getFileName());
    support_documents.put(DemandType.PROOF_OF_ATTENDANCE.getTitleRes(), DemandType.PROOF_OF_ATTENDANCE.getFileName());
    support_documents.put(DemandType.BIRTH_CERTIFICATE.getTitleRes(), DemandType.BIRTH_CERTIFICATE.getFileName());
    actionMap.put(DemandFilter.SUPPORT_DOCUMENTS.getTitleRes(), support_documents);

    final Map<Integer, String> ask_documents = new LinkedHashMap<>();
    ask_documents.put(DemandType.DELISTING_CERTIFICATE.getTitleRes(), DemandType.DELISTING_CERTIFICATE.getFileName());
    ask_documents.put(DemandType.REPUBLISHING_ESTIMATE.getTitleRes(), DemandType.REPUBLISHING_ESTIMATE.getFileName());
    ask_documents.put(DemandType.PEC_REPUBLISHING.getTitleRes(), DemandType.PEC_REPUBLISHING.getFileName());
    // The affiliate certificate is offered only when the session has the F authorization.
    if (AppSession.getInstance().hasAuthorizationF()) {
      ask_documents.put(DemandType.DOWNLOAD_AFFILIATE_CERTIFICATE.getTitleRes(), DemandType.DOWNLOAD_AFFILIATE_CERTIFICATE.getFileName());
    }
    actionMap.put(DemandFilter.ASK_DOCUMENTS.getTitleRes(), ask_documents);

    final Map<Integer, String> infosComplaint = new LinkedHashMap<>();
    infosComplaint.put(DemandType.INFORMATIONS.getTitleRes(), DemandType.INFORMATIONS.getFileName());
    infosComplaint.put(DemandType.COMPLAINTS.getTitleRes(), DemandType.COMPLAINTS.getFileName());
    actionMap.put(DemandFilter.INFOS_COMPLAINTS.getTitleRes(), infosComplaint);

    final Map<Integer, String> sponsor = new LinkedHashMap<>();
    sponsor.put(DemandType.LEAVING_COMPANY.getTitleRes(), DemandType.LEAVING_COMPANY.getFileName());
    sponsor.put(DemandType.SET_UP_OWN_BUSINESS.getTitleRes(), DemandType.SET_UP_OWN_BUSINESS.getFileName());
    sponsor.put(DemandType.SUBSCRIBE_NEW_CONTRACT.getTitleRes(), DemandType.SUBSCRIBE_NEW_CONTRACT.getFileName());
    sponsor.put(DemandType.SPONSOR.getTitleRes(), DemandType.SPONSOR.getFileName());
    sponsor.put(DemandType.REFUND_COUNT.getTitleRes(), DemandType.REFUND_COUNT.getFileName());
    actionMap.put(DemandFilter.MORE_SERVICES.getTitleRes(), sponsor);

    final Map<Integer, String> imageCard = new LinkedHashMap<>();
    // The card return section appears only when the session has the M authorization, because
    // addSectionIfNotEmpty drops an empty map.
    if (AppSession.getInstance().hasAuthorizationM()) {
      imageCard.put(DemandType.TP_CARD_RETURN.getTitleRes(), DemandType.TP_CARD_RETURN.getFileName());
    }
    addSectionIfNotEmpty(actionMap, imageCard);
  }

  @Override
  public View getView(final int position, final View convertView, final ViewGroup parent) {
    // A new view is built on every call, and convertView is never reused.
    final TitledImageView item = new TitledImageView(parent.getContext());

    bindGridItem(position, item);
    item.setOnClickListener((v) -> {
      showActionDialog(position, v);
    });

    return item;
  }

  /**
   * Returns the title unchanged by default; the position is there for subclasses that override
   * this.
   */
  protected int resolveTitleResId(int position, int titleResId) {
    return titleResId;
  }

  /**
   * index is the section key from the action map; the null and -1L arguments go to
   * openMessagingForm unchanged.
   */
  protected void openItem(final String serviceQuery,
                          final int titleResId,
                          int index) {
    ((MainActivity2) context).openMessagingForm(serviceQuery, null, -1L, titleResId, index);
  }

}
