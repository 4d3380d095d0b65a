/*
 * Lists the user's conversations in a swipeable RecyclerView filled from HennerNetClient. Each
 * onResume runs a non-refresh load that binds a new adapter and new swipe managers. After a swipe
 * delete succeeds, a refresh load only swaps the adapter's items. Every load clears the in-app
 * loaded flag for this class and sets it again on success or error, while the host activity's
 * loading indicator is shown and then hidden. onResume creates a CompositeDisposable and onPause
 * clears it; retry attaches the presenter to a proxy that hands every call to the injected
 * displayer.
 */
package app.demands;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.selvivan.android.mvp.BasePresenter;
import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.push.TagManager;
import com.selvivan.henner.core.push.accengage.ScreenName;

import app.resources.FlowNavigation;
import app.resources.LayoutIds;
import app.resources.StateAndMessagesDisplayer;
import app.resources.ResourceIds;
import app.resources.StateAndMessagesView;
import app.resources.ViewIds;
import app.obradex.presenter.ObradexPresenter;
import app.fragments.BaseFragment;
import app.ui.adapters.ConversationAdapter;
import app.listeners.Retryable;
import app.adapters.ListHolder;

import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list fragment.
 */
public class ConversationListFragment extends BaseFragment implements Retryable {

    /**
     * Inflated in onCreateView; bindConversations looks up the RecyclerView inside it, so binding
     * needs the view to exist.
     */
    private View contentView;
    private ConversationAdapter conversationAdapter;
    /**
     * These two managers are kept so that the next bind can release them before it attaches new
     * ones.
     */
    private com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager touchGuardManager;
    private com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager swipeManager;

    protected CompositeDisposable compositeDisposable;

    @javax.inject.Inject
    private StateAndMessagesDisplayer viewDelegate;

    @javax.inject.Inject
    private ObradexPresenter obradexPresenter;

    @javax.inject.Inject
    private TagManager tagManager;

    @javax.inject.Inject
    protected FlowNavigation navigator;

    /**
     * The cast needs the list to really be an ArrayList at runtime; if the host is not a
     * MainActivity2, the click does nothing.
     */
    private void openMessageDetails(List<Message> conversation) {
        if (getContext() instanceof MainActivity2) {
            ((MainActivity2)getContext()).showMessaging((ArrayList<Message>) conversation);
        }
    }

    /**
     * Subclasses can override this to supply another adapter; the fragment passes itself as the
     * adapter's third argument.
     */
    protected ConversationAdapter createAdapter(Context context, List<Conversation> conversations) {
        return new ConversationAdapter(getContext(), conversations, this);
    }

    private void deleteConversation(long id) {
        // Returns without a request when the fragment is detached; otherwise the host must be a
        // BaseActivity2 for the loading indicator cast.
        if (getContext() == null) return;
        ((BaseActivity2)getContext()).showLoading(true);
        HennerNetClient.getInstance(getContext()).deleteMessage(id, new ResponseCallback<String>() {

            @Override
            public void onError(int statusCode, String message) {
                // The reply can arrive after the fragment has detached, so the context is checked
                // before any toast or indicator call.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    ((BaseActivity2) getContext()).showLoading(false);
                }
            }

            @Override
            public void onSuccess(String data, String message) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    ((BaseActivity2) getContext()).showLoading(false);
                    sendFragmentUpdate(0, 4);
                    // With refresh set to true, only the adapter's items are replaced and the
                    // current swipe wiring stays in place.
                    loadConversations(true);
                }
            }
        });
    }

    /**
     * Called only by non-refresh loads. It builds a new adapter and swipe managers each time, and
     * the listener below captures this conversations list.
     */
    protected void bindConversations(final List<Conversation> conversations) {
        RecyclerView list = (RecyclerView) contentView.findViewById(ViewIds.recyclerView);
        conversationAdapter = createAdapter(getContext(), conversations);
        LinearLayoutManager loManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        list.setHasFixedSize(false);
        list.setNestedScrollingEnabled(true);
        list.setLayoutManager(loManager);

        // Releasing the previous managers stops repeated binds, one for each onResume, from
        // leaving old managers attached to the same list.
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }
        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }

        com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager expandHelper = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        expandHelper.setInterceptVerticalScrollingWhileAnimationRunning(true);
        expandHelper.setEnabled(true);

        com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager wrapperAdapter = new com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager();
        conversationAdapter.setSwipeListener(new ListHolder.ActionListener() {

            @Override
            public void onAction(int position, View view, String action) {
                // Only the "delete" action is handled; any other action string throws.
                if (!"delete".equals(action)) {
                    throw new UnsupportedOperationException("event listener is not implemented for action: " + action);
                }
                // The conversation is deleted through the id of its first message, so each
                // conversation must hold at least one message.
                deleteConversation(conversations.get(position).getMessages().get(0).getId());
            }

            @Override
            public void onItemRemove(int position) {

            }

            @Override
            public void onItemClick(int position, View view) {
                openMessageDetails(conversations.get(position).getMessages());
            }
        });

        // The RecyclerView gets the wrapped adapter, not the raw one, so that swipe handling can
        // sit between the list and the items.
        RecyclerView.Adapter adapter = wrapperAdapter.createWrappedAdapter(conversationAdapter);
        SimpleItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();
        animator.setSupportsChangeAnimations(false);
        list.setLayoutManager(loManager);
        list.setAdapter(adapter);
        list.setItemAnimator(animator);

        // Both managers are attached after the wrapped adapter and the animator are set, with the
        // touch guard first.
        expandHelper.attachRecyclerView(list);
        wrapperAdapter.attachRecyclerView(list);
        // Stored so that the next bind or a later release can reach them.
        touchGuardManager = expandHelper;
        swipeManager = wrapperAdapter;
    }


    /**
     * Builds a new proxy on each call. Every method forwards its arguments unchanged to
     * viewDelegate.
     */
    protected StateAndMessagesView createViewProxy() {
        return new StateAndMessagesView<BasePresenter>() {


            @Override
            public void showDialogRes(int messageRes) {
                viewDelegate.showDialogRes(messageRes);
            }

            @Override
            public void showErrorMessage(String errorMessage) {
                viewDelegate.showErrorMessage(errorMessage);
            }

            @Override
            public void showToastRes(int resTitle) {
                viewDelegate.showToastRes(resTitle);
            }

            @Override
            public void showConfirmDialog(int message, int ok, DialogInterface.OnClickListener listener, int cancel) {
                viewDelegate.showConfirmDialog(message, ok, listener, cancel);
            }

            @Override
            public void showToast(String message) {
                viewDelegate.showToast(message);
            }

            @Override
            public void updateTabState(String tag, boolean isLoading) {
                viewDelegate.updateTabState(tag, isLoading);
            }

            @Override
            public void showAlert(String message) {
                viewDelegate.showAlert(message);
            }

            @Override
            public void showAlertRes(int messageRes) {
                viewDelegate.showAlertRes(messageRes);
            }

            @Override
            public void showDialog(String message, DialogInterface.OnClickListener listener) {
                viewDelegate.showDialog(message, listener);
            }
        };
    }

    private void loadConversations(boolean refresh) {
        if (getContext() == null) return;
        // The flag is keyed by the runtime class's simple name, so a subclass gets its own key.
        inAppMessages.setLoaded(getClass().getSimpleName(), false);
        ((BaseActivity2) getContext()).showLoading(true);
        HennerNetClient.getInstance(getContext()).fetchConversations(new ResponseCallback<List<Conversation>>() {
            @Override
            public void onError(int statusCode, String message) {
                if (getContext() != null) {
                    ((BaseActivity2) getContext()).showLoading(false);
                    // A toast shows only for status 204 with a non-blank message; any other error
                    // just hides the indicator.
                    if (204 == statusCode && StringUtils.isNotBlank(message)) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                inAppMessages.setLoaded(ConversationListFragment.this.getClass().getSimpleName(), true);
            }

            @Override
            public void onSuccess(List<Conversation> data, String message) {
                if (getContext() != null) {
                    // A refresh load expects conversationAdapter to exist already from an earlier
                    // non-refresh bind.
                    if (refresh) {
                        conversationAdapter.setItems(data);
                    } else {
                        bindConversations(data);
                    }
                    ((BaseActivity2) getContext()).showLoading(false);
                }
                inAppMessages.setLoaded(ConversationListFragment.this.getClass().getSimpleName(), true);
            }
        });
    }

    @Override
    public void retry() {
        // Depends on onResume having created compositeDisposable; the attachment is tracked there
        // so that onPause can clear it.
        compositeDisposable.add(obradexPresenter.attach(createViewProxy()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(LayoutIds.fragmentConversationList, container, false);
        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).setTitle(getString(ResourceIds.myDemandsTitle));
        }
        return contentView;
    }

    @Override
    public void onPause() {
        // Clearing disposes whatever retry added while the screen was visible; onResume then
        // creates a new container.
        compositeDisposable.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from scratch and rebinds the list, so returning from a thread shows
        // the current server state.
        loadConversations(false);
        if (getContext() != null) {
            AnalyticsTracker.logScreen(getActivity(), AppScreen.MyDemands.getLabel());
        }
        tagManager.addTag(ScreenName.MY_REQUEST.getScreenName());
        compositeDisposable = new CompositeDisposable();
    }
}
