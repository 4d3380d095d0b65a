/*
 * Walks the member's demands: it checks the unread counter and the conversation subjects in the
 * support list, opens a thread on its last message, follows that message's attachment to a PDF
 * viewer intent, and then, back on the list, deletes a conversation. The list is looked up again
 * after each return to it, and every interaction is followed by settle so the posted work runs
 * before the next assertion.
 */
package com.selvivan.henner.inter.demands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import app.demands.AttachmentPickerFragment;
import app.demands.MessageThreadFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job D9: my demands — conversations, a thread read with its attachment, a conversation deleted. */
public class MyDemandsTest extends AppTest {

    @Test
    public void conversationsThreadAttachmentAndDelete() {
        MainActivity main = logIn("1000001", "Henner2024!");
        main.openSupport();
        settle();
        RecyclerView list = current(main).getView().findViewById(R.id.recyclerView);
        // Row 0 holds the unread counter, and the conversation subjects start at row 1.
        assertEquals("1 unread message", text(row(list, 0), R.id.conversation_count_text));
        assertEquals("Refund of my glasses", text(row(list, 1), R.id.conversation_subject));
        assertEquals("Your membership certificate", text(row(list, 2), R.id.conversation_subject));

        // The thread opens on its last message, which is marked read.
        row(list, 1).findViewById(R.id.swipeContainer).performClick();
        settle();
        assertTrue(current(main) instanceof MessageThreadFragment);
        ListView thread = current(main).getView().findViewById(R.id.listView);
        // The last laid-out child of the thread is the message the thread opened on.
        View last = thread.getChildAt(thread.getChildCount() - 1);
        assertEquals("Henner International", text(last, R.id.profile_first_text));
        assertEquals("1 attachment", text(last, R.id.profile_fifth_text));

        // Its attachment is fetched and handed to a viewer.
        last.findViewById(R.id.profile_fifth_text).performClick();
        settle();
        assertTrue(current(main) instanceof AttachmentPickerFragment);
        ListView attachments = current(main).getView().findViewById(R.id.listView);
        attachments.getChildAt(0).performClick();
        settle();
        // Robolectric does not start the viewer; it only records the intent, which is read here.
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());

        // Back on the list nothing is unread; deleting the first conversation leaves the other.
        main.getSupportFragmentManager().popBackStackImmediate("myDemandsFragment", 0);
        settle();
        // The recycler is looked up again, because the view from before the thread was opened may
        // no longer be the one shown.
        list = current(main).getView().findViewById(R.id.recyclerView);
        assertEquals("0 unread message", text(row(list, 0), R.id.conversation_count_text));
        row(list, 1).findViewById(R.id.conversation_delete_button).performClick();
        settle();
        assertEquals("The message has been deleted.", ShadowToast.getTextOfLatestToast());
        // There were three rows before the delete and two after it: the counter row and the
        // remaining conversation.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Your membership certificate", text(row(list, 1), R.id.conversation_subject));
    }
}
