package com.selvivan.henner.inter.demands;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.models.user.Authorizations;
import com.selvivan.henner.inter.network.adapter.MyDemandsAdapter;
import com.henner.R;

import app.ui.adapters.ConversationAdapter;

import java.util.List;

/**
 * Lists the user's conversations through MyDemandsAdapter and adds the child-proof button and the
 * support call.
 */
public class ConversationListFragment extends app.demands.ConversationListFragment {

    @Override
    protected ConversationAdapter createAdapter(Context context,
                                                List<Conversation> list) {
        return new MyDemandsAdapter(context, list, this);
    }

    @Override
    protected void bindConversations(List<Conversation> conversationListRSArray) {
        // Runs after the parent binds the list. The view may already be gone, which is why there
        // is a null check.
        super.bindConversations(conversationListRSArray);
        if ( getView() != null ) {
            Authorizations authorizations = AppSession.getInstance().getAuthorizations();
            // The child-proof button is shown only when authorizations are loaded and allow the
            // school-certificate form. It is hidden otherwise, including when authorizations are
            // null.
            if ( authorizations != null && authorizations.getAfficherFormulaireCertificatScolarite() ) {
                getView().findViewById(R.id.ctl_lb_send_child_proof).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.ctl_lb_send_child_proof).setOnClickListener(this::onDorneDexClicked);
            } else {
                getView().findViewById(R.id.ctl_lb_send_child_proof).setVisibility(View.GONE);
            }
        }
    }

    private void onDorneDexClicked(View view) {
        navigator.showInvoices();
    }

    /**
     * Without CALL_PHONE this only requests the permission under code 291 and dials nothing.
     * onRequestPermissionsResult calls back in once it is granted, and opens the dialer otherwise.
     */
    public void callSupport(){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number comes from the tel string resource, formatted with the session's support
        // phone number.
        intent.setData(Uri.parse(getString(R.string.tel,AppSession.getInstance().getSupportPhoneNumber())));
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 291);
        }else
            startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int... grantResults) {
        switch (requestCode){
            // 291 must match the request code used in callSupport. Only a single granted result
            // retries the call; a denial or an empty result opens the dialer directly.
            case 291:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callSupport();
                } else {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.tel,
                            AppSession.getInstance().getSupportPhoneNumber()))));
                }
                break;
            default:break;
            }
    }
}
