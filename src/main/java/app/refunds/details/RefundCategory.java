package app.refunds.details;

/**
 * Names the five refund categories with their display labels and indexes; the three reimbursed
 * categories share one label, and each index equals the constant's declaration position.
 */
public enum RefundCategory {
    EXPENSES("DÉPENSÉS", 0),
    SOCIAL_WELFARE_REFUNDS("REMBOURSÉS", 1),
    HENNER_REFUNDS("REMBOURSÉS", 2),
    OTHER_REFUNDS("REMBOURSÉS", 3),
    TO_BE_PAID("RESTANT À CHARGE", 4);

    private final String label;

    private final int index;

    RefundCategory(String label, int index) {
        this.label = label;
        this.index = index;
    }

    /**
     * Any index from 5 up gives null.
     */
    public static RefundCategory fromIndex(int index) {
        return index < values().length ? values()[index] : null;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }
}
