/*
 * Robolectric tests of demand forms: a free request opened from the services grid, and a reply
 * written from an existing conversation. Fields are reached by their position in the form's
 * container, so the tests rely on the order the form builds them. In the free request the send
 * control is child 4, after the contract picker, subject and message. In the reply the message is
 * child 0 and the send control is child 2. After sending, the conversation list or thread is read
 * to find the new message.
 */
package app.demands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job D10: demand forms built from their JSON description and sent as messages. */
public class DemandFormTest extends AppTest {

    @Test
    public void freeRequestFromTheServicesGridStartsAConversation() {
        MainActivity main = logIn("1000001", "Henner2024!");
        openDemandService(main, 5);
        assertTrue(current(main) instanceof DemandFormFragment);
        ViewGroup fields = current(main).getView().findViewById(R.id.title_info_container);

        // Nothing is sent while a mandatory field is empty.
        fields.getChildAt(4).performClick();
        settle();
        assertTrue(current(main) instanceof DemandFormFragment);

        AutoCompleteTextView contract = (AutoCompleteTextView) fields.getChildAt(0);
        contract.performClick();
        settle();
        ListView contracts = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // The contract field's dropdown is a popup list; clicking its second item must copy that
        // adapter item into the field's text.
        contracts.performItemClick(contracts.getChildAt(1), 1, 1);
        assertEquals(contract.getAdapter().getItem(1), contract.getText().toString());
        ((TextView) fields.getChildAt(1)).setText("Change of address");
        ((TextView) fields.getChildAt(2)).setText("I moved to 3 Oxford Street, London.");
        fields.getChildAt(4).performClick();
        settle();

        // After sending, the app shows the conversation list, and row 1 holds the new
        // conversation.
        assertEquals("Your request has been sent.", ShadowToast.getTextOfLatestToast());
        RecyclerView list = current(main).getView().findViewById(R.id.recyclerView);
        assertEquals("Change of address", text(row(list, 1), R.id.conversation_subject));
        assertEquals("I moved to 3 Oxford Street, London.", text(row(list, 1), R.id.conversation_content));
    }

    @Test
    public void replyFromAThreadShowsInTheThread() {
        MainActivity main = logIn("1000001", "Henner2024!");
        main.openSupport();
        settle();
        RecyclerView list = current(main).getView().findViewById(R.id.recyclerView);
        // The click goes to the row's swipe container rather than to the row itself.
        conversation(list, "Your membership certificate").findViewById(R.id.swipeContainer).performClick();
        settle();
        // The thread's email button opens a reply form.
        current(main).getView().findViewById(R.id.emailButton).performClick();
        settle();
        assertTrue(current(main) instanceof DemandFormFragment);
        ViewGroup fields = current(main).getView().findViewById(R.id.title_info_container);
        ((TextView) fields.getChildAt(0)).setText("Thank you, could you also send it by post?");
        fields.getChildAt(2).performClick();
        settle();

        // With flags 0, popBackStackImmediate pops down to the myDemandsFragment entry but keeps
        // it, back at the list, so the thread can be reopened.
        main.getSupportFragmentManager().popBackStackImmediate("myDemandsFragment", 0);
        settle();
        list = current(main).getView().findViewById(R.id.recyclerView);
        conversation(list, "Your membership certificate").findViewById(R.id.swipeContainer).performClick();
        settle();
        ListView thread = current(main).getView().findViewById(R.id.listView);
        // The reply must be the thread's last message, shown under the member's name.
        View last = thread.getChildAt(thread.getChildCount() - 1);
        assertEquals("Thank you, could you also send it by post?", text(last, R.id.profile_fourth_text));
        assertEquals("DUPONT Marie", text(last, R.id.profile_first_text));
    }


    /** The conversation's row with that subject. */
    private static View conversation(RecyclerView list, String subject) {
        // Starts at position 1, skipping the list's first row. It throws rather than returning
        // null, so a missing subject fails the test with that subject named.
        for (int position = 1; position < list.getAdapter().getItemCount(); position++) {
            if (subject.equals(text(row(list, position), R.id.conversation_subject))) {
                return row(list, position);
            }
        }
        throw new AssertionError("no conversation " + subject);
    }
}
