package lib.listeners;

/** Receives the action chosen on a list row. */
public interface ItemActionListener<T> {
    void onItemAction(T item, int position);
}
