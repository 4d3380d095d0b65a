/*
 * Lets the user pick one of the current beneficiary's contracts and passes the choice to a
 * subclass through onContractChosen. selectContract builds one display label per contract, then
 * branches on the count: none gives a null choice, one is chosen directly, and several open a
 * single-choice dialog whose tap dismisses it and reports the tapped contract.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.AppSession;

import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public abstract class ContractSelector {

  private Context context;

  public void selectContract(Context context) {
    // Stored so subclasses can reach it through getContext inside onContractChosen, which may run
    // later, when a dialog row is tapped.
    this.context = context;

    final List<Contract> contracts = AppSession.getInstance().getCurrentBeneficiary().getContracts();
    List<String> contractsDisplayLabel = new ArrayList<>();
    for (Contract contract : contracts) {
      contractsDisplayLabel.add(contract.getDisplayLabel(context));
    }

    if (contractsDisplayLabel.isEmpty()) {
      onContractChosen(null);
    } else if (contracts.size() > 1) {
      // The -1 checked item means no row starts selected, and the dialog has no buttons, so a
      // choice is made only by tapping a row.
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
        .setTitle(context.getString(ResourceIds.contract_selection_title))
        .setSingleChoiceItems(contractsDisplayLabel.toArray(new String[contractsDisplayLabel.size()]), -1, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int contractIndex) {
            dialogInterface.dismiss();
            // contractIndex matches the contracts list because the labels were added in the same
            // order.
            onContractChosen(contracts.get(contractIndex));
          }
        });

      alertDialogBuilder.show();
    } else {
      onContractChosen(contracts.get(0));
    }
  }

  public abstract void onContractChosen(Contract contract);

  public Context getContext() {
    return context;
  }
}
