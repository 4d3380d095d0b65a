/*
 * Mirrors plurals resource ids from the app's R class as static int fields of the same names, with
 * a private constructor so the class holds constants only. Each id is meant for getQuantityString,
 * which picks the form from a count. When the pattern has a placeholder, the count must also be
 * passed again as a format argument.
 */
package app.resources;

/**
 * Plurals ids of com.henner.R, under the names the code uses.
 */
public final class PluralIds {

    private PluralIds() {
    }

    public static final int allergy_count = com.henner.R.plurals.allergy_count;
    public static final int attachmentCount = com.henner.R.plurals.attachmentCount;
    public static final int beneficiaries = com.henner.R.plurals.beneficiaries;
    public static final int display_invoices = com.henner.R.plurals.display_invoices;
    public static final int dorneDexCount = com.henner.R.plurals.dorneDexCount;
    public static final int exceedingInvoices = com.henner.R.plurals.exceedingInvoices;
    public static final int invoices = com.henner.R.plurals.invoices;
    public static final int pelviFenCount = com.henner.R.plurals.pelviFenCount;
    public static final int refundCount = com.henner.R.plurals.refundCount;
    public static final int treatmentCount = com.henner.R.plurals.treatmentCount;
    public static final int treatmentDays = com.henner.R.plurals.treatmentDays;
    public static final int unread_messages = com.henner.R.plurals.unread_messages;
    public static final int vaccineCount = com.henner.R.plurals.vaccineCount;
}
