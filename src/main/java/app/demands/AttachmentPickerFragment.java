/*
 * Shows the attachments held in the shared AppSession and lets the user add more from the camera
 * or the gallery, depending on the inherited attachmentType. The category and message id come back
 * from saved state. A message id of zero means editing, so the add and done buttons get listeners;
 * any other id hides both buttons. Pressing done logs an event, gives unnamed attachments a
 * default name and navigates back.
 */
package app.demands;

import org.apache.commons.lang3.StringUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.fragments.AttachmentFragment;
import app.ui.adapters.AttachmentAdapter2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import java.util.List;

public class AttachmentPickerFragment extends app.fragments.AttachmentFragment {

    private long attachmentMessageId;
    private String attachmentCategory;

    @Override
    protected String getAttachmentTag() {
        return "MessagingAttachmentFragment";
    }

    @Override
    protected List<Attachment> getAttachments() {
        return AppSession.getInstance().getAttachments();
    }

    @Override
    protected void loadAttachmentType(Bundle savedInstanceState) {
        super.loadAttachmentType(savedInstanceState);
        if (savedInstanceState != null) {
            attachmentCategory = savedInstanceState.getString("attachmentCategory");
            // Defaults to 0 when the key is absent, which both initViews and onViewCreated treat
            // as the editing case.
            attachmentMessageId = savedInstanceState.getLong("attachmentMessageId", 0l);
        }
    }

    private void onPrimaryButtonClicked(View view) {
        if ("takePicture".equals(attachmentType)) {
            requestCameraAccess();
        } else {
            requestGalleryAccess();
        }
    }

    private void onDoneClicked(View view) {
        AnalyticsTracker.logEvent(getContext(), NavScreen.MyDemands.getLabel(), UserAction.Click.getLabel(), "Prendre une photo - " + attachmentCategory);
        // i advances for every attachment, named or not, so a default name carries the item's
        // 1-based position: with three attachments where only the second has a name, the others
        // get numbers 1 and 3.
        int i = 1;
        // set default names for demand attachments if not provided
        for (Attachment attachment : AppSession.getInstance().getAttachments()) {
            if (StringUtils.isEmpty(attachment.getName())) {
                // The name is set on the session's own objects, so it is kept after the back
                // navigation below.
                attachment.setName(getString(ResourceIds.attachmentDefaultName, i));
            }
            i++;
        }
        getActivity().onBackPressed();
    }

    @Override
    protected void initViews() {
        FloatingActionButton addBtn = (FloatingActionButton) rootView.findViewById(ViewIds.addButton);
        LoaderButton doneBtn = (LoaderButton) rootView.findViewById(ViewIds.validateButton);
        ListView listView = (ListView) rootView.findViewById(ViewIds.listView);
        attachmentAdapter = new AttachmentAdapter2(getActivity(), (List<Attachment>) getAttachments(), attachmentMessageId);
        listView.setAdapter(attachmentAdapter);
        if (attachmentMessageId == 0l) {
            addBtn.setOnClickListener(this::onPrimaryButtonClicked);
            doneBtn.setOnClickListener(this::onDoneClicked);
        } else {
            addBtn.setVisibility(View.GONE);
            doneBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Camera access is requested straight away only when editing a "takePicture" type with an
        // empty list; for example, reopening with one picture already taken asks for storage
        // access instead.
        if (attachmentMessageId != 0l || (!"takePicture".equals(attachmentType) || !AppSession.getInstance().getAttachments().isEmpty())) {
            requestStorageAccess();
        } else {
            requestCameraAccess();
        }
    }
}
