package lib.items;

/** An action offered on a list row. */
public interface ActionItem {
}
