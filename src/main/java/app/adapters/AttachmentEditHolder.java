/*
 * Swipeable list row that lets the user rename one attachment and send edit, delete or swipe
 * actions for it. bindClicks wires the three buttons to the ActionListener with string tags and
 * installs one text watcher that writes each edit into the session's attachment list at
 * boundPosition. bind records that position, fills the name field and sets up the edit button.
 * Each click listener keeps the position it was given, so bindClicks must run again whenever the
 * row is reused for another position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import app.listeners.EditorDoneListener;
import app.resources.ColorRes;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.views.widgets.CustomEditText;

import java.util.List;

public class AttachmentEditHolder extends ListHolder<Attachment> {

  private final CustomEditText nameEdit;
  private final Button editButton;
  private final Button deleteButton;
  private final ImageView swipeIcon;
  private final Context context;
  /**
   * Background read from the layout so bind can put it back after a ".pdf" row replaced it with
   * the disabled color.
   */
  private final Drawable editBackground;
  private TextWatcher nameWatcher;
  private int boundPosition;
  private Attachment attachment;

  public AttachmentEditHolder(View itemView, Context context) {
    super(itemView);
    nameEdit = itemView.findViewById(ViewIds.editText);
    editButton = itemView.findViewById(ViewIds.editButton);
    deleteButton = itemView.findViewById(ViewIds.deleteButton);
    swipeIcon = itemView.findViewById(ViewIds.swipeIcon);
    editBackground = editButton.getBackground();
    this.context = context;
  }

  @Override
  public void bindClicks(final ActionListener listener, final int position) {
    // The empty listener takes taps on the row body without forwarding them, so they never reach
    // onItemClick.
    getSwipeableContainerView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    editButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onAction(position, v, "edit");
      }
    });
    deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onAction(position, v, "delete");
      }
    });
    swipeIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onAction(position, v, "swipe");
      }
    });
    // Edits are written to the session's attachment list at the bound position, not to the
    // bound item.
    nameEdit.removeTextChangedListener(nameWatcher);
    nameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The session list must have an entry at boundPosition, or get throws.
        Attachment attachment = AppSession.getInstance().getAttachments().get(boundPosition);
        // Example: typing "invoice" with a local path of ".pdf" stores the name "invoice.pdf" and
        // the file path "invoice".
        attachment.setName(s.toString() + attachment.getLocalPath());
        attachment.setFilePath(s.toString());
        nameEdit.setError(null);
      }
    };
    nameEdit.addTextChangedListener(nameWatcher);

    getNameEdit().setOnEditorActionListener(new EditorDoneListener() {
      @Override
      public void onDone() {
        // Focus moves to the field's grandparent, pulling it off the edit text, and that view's
        // window token is used to hide the keyboard; the field must sit two levels deep.
        View rootView = (View) getNameEdit().getParent().getParent();
        rootView.requestFocus();
        InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
      }
    });
  }

  @Override
  public void bind(List<Attachment> list, int position) {

    attachment = list.get(position);

    // If bindClicks already ran, this setText fires the watcher, which rewrites name and filePath
    // from this text at this binding's position.
    boundPosition = position;
    getNameEdit().setText(attachment.getFilePath());
    // Only an exactly empty path matches; a null path does not. The posted request runs again once
    // the current bind has returned.
    if ("".equals(attachment.getFilePath())) {
      nameEdit.requestFocus();
      new Handler().post(new Runnable() {
        @Override
        public void run() {
          getNameEdit().requestFocus();
          final InputMethodManager imm = (InputMethodManager) context.getSystemService(
              Context.INPUT_METHOD_SERVICE);
          imm.showSoftInput(getNameEdit(), InputMethodManager.SHOW_FORCED);
        }
      });
    }
    // Recycled holders can arrive in either state, so both branches set the background and the
    // clickability.
    if (".pdf".equals(attachment.getLocalPath())) {
      editButton.setBackground(
          new ColorDrawable(context.getResources().getColor(ColorRes.disabledButton)));
      editButton.setClickable(false);
    } else {
      editButton.setBackground(editBackground);
      editButton.setClickable(true);
    }
  }

  public CustomEditText getNameEdit() {
    return nameEdit;
  }
}
