package app.health.forms;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvivan.henner.core.views.widgets.CustomEditText;

import com.henner.R;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

/**
 * Base of the health book edit forms (allergy, treatment, vaccine). Edit mode means a new item:
 * every text field can be typed in and there is nothing to delete. Otherwise the stored item fills
 * the fields (onAddModeSetup), its key field stays as the subclass set it, and it can be deleted.
 */
public abstract class EditableItemFragment extends HealthBaseFragment implements View.OnClickListener {

    private boolean editMode;
    private UserAction trackingAction = UserAction.Add;
    private String trackingItem = "";

    protected abstract void onSaveClicked();

    protected abstract void onDeleteClicked();

    /**
     * Fills the fields from the stored item.
     */
    protected abstract void onAddModeSetup();

    protected void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    protected boolean isEditMode() {
        return editMode;
    }

    protected void setTrackingAction(UserAction action) {
        trackingAction = action;
    }

    protected void setTrackingItem(String item) {
        trackingItem = item;
    }

    /**
     * Binds the save and delete buttons; delete shows only for a stored item, whose values then
     * fill the fields.
     */
    protected void setupButtons(View rootView) {
        View saveButton = rootView.findViewById(R.id.health_edit_save);
        View deleteButton = rootView.findViewById(R.id.health_edit_delete);
        if (saveButton != null) {
            saveButton.setOnClickListener(this);
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
            deleteButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        }
        if (!editMode) {
            onAddModeSetup();
        }
    }

    /**
     * Returns true (error) when the value is empty, and marks the field.
     */
    protected boolean validateField(TextView field, String value) {
        if (value == null || value.trim().isEmpty()) {
            field.setError(getString(R.string.health_edit_mandatory_field));
            return true;
        }
        field.setError(null);
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new item is typed in full, including the key field that initViews disabled.
        if (editMode) {
            enableTexts(view);
        }
    }

    private void enableTexts(View view) {
        if (view instanceof CustomEditText) {
            view.setEnabled(true);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                enableTexts(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.health_edit_delete) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.Health.getLabel(), UserAction.Delete.getLabel(), trackingItem);
            onDeleteClicked();
        } else if (v.getId() == R.id.health_edit_save) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.Health.getLabel(), trackingAction.getLabel(), trackingItem);
            onSaveClicked();
        }
    }
}
