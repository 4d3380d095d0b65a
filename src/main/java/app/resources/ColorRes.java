/*
 * Mirrors colour resource ids from the app's R class as static int fields, each named like the R
 * field it copies, so an id read here equals the one read from R. A field holds an id, not a
 * colour: ContextCompat.getColor or a Resources lookup turns it into an ARGB value for the current
 * configuration. The private constructor keeps the class a holder of constants only.
 */
package app.resources;

/**
 * Colour resource ids of com.henner.R, under the names the code uses.
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int accentColor = com.henner.R.color.accentColor;
    public static final int accountInfoText = com.henner.R.color.accountInfoText;
    public static final int activationTint = com.henner.R.color.activationTint;
    public static final int addInvoiceText = com.henner.R.color.addInvoiceText;
    public static final int affiliateIcon = com.henner.R.color.affiliateIcon;
    public static final int alert = com.henner.R.color.alert;
    public static final int authentButton = com.henner.R.color.authentButton;
    public static final int avatar_background = com.henner.R.color.avatar_background;
    public static final int button_disabled = com.henner.R.color.button_disabled;
    public static final int buttonPrimary = com.henner.R.color.buttonPrimary;
    public static final int cardTextColor = com.henner.R.color.cardTextColor;
    public static final int colorDisabled = com.henner.R.color.colorDisabled;
    public static final int colorEnabled = com.henner.R.color.colorEnabled;
    public static final int colorMailOnly = com.henner.R.color.colorMailOnly;
    public static final int colorPending = com.henner.R.color.colorPending;
    public static final int defaultColor = com.henner.R.color.defaultColor;
    public static final int disabledButton = com.henner.R.color.disabledButton;
    public static final int dropDownBackground = com.henner.R.color.dropDownBackground;
    public static final int enabledField = com.henner.R.color.enabledField;
    /**
     * fingerprintError and fingerprintSuccess are colour ids. DrawableIds has drawables of the
     * same names with their own, different ids, so the two must not be swapped between classes.
     */
    public static final int fingerprintError = com.henner.R.color.fingerprintError;
    public static final int fingerprintSuccess = com.henner.R.color.fingerprintSuccess;
    public static final int firstLaunchRowText = com.henner.R.color.firstLaunchRowText;
    public static final int header_background = com.henner.R.color.header_background;
    public static final int headerTitle = com.henner.R.color.headerTitle;
    public static final int healthBookToolbarBackground = com.henner.R.color.healthBookToolbarBackground;
    public static final int healthBookToolbarText = com.henner.R.color.healthBookToolbarText;
    public static final int initials_text = com.henner.R.color.initials_text;
    public static final int labelColor = com.henner.R.color.labelColor;
    public static final int lightColor = com.henner.R.color.lightColor;
    /**
     * list_highlight and listHighlight are two separate resources, and so is rowHighlight;
     * changing one colour leaves the others as they were.
     */
    public static final int list_highlight = com.henner.R.color.list_highlight;
    public static final int listBackground = com.henner.R.color.listBackground;
    public static final int listHighlight = com.henner.R.color.listHighlight;
    /**
     * menuBgFirst to menuBgThird, like menuTintFirst, are independent ids. aapt gives no promise
     * that they are consecutive, so pick one by position through an explicit mapping rather than
     * by adding to the first.
     */
    public static final int menuBgFirst = com.henner.R.color.menuBgFirst;
    public static final int menuBgSecond = com.henner.R.color.menuBgSecond;
    public static final int menuBgThird = com.henner.R.color.menuBgThird;
    public static final int menuItemBackgroundColor = com.henner.R.color.menuItemBackgroundColor;
    public static final int menuTintFirst = com.henner.R.color.menuTintFirst;
    public static final int network_care_default = com.henner.R.color.network_care_default;
    public static final int network_care_partner = com.henner.R.color.network_care_partner;
    /**
     * The news accents follow name order, so fourth is listed before second and third; this order
     * says nothing about how they are used.
     */
    public static final int news_accent_first = com.henner.R.color.news_accent_first;
    public static final int news_accent_fourth = com.henner.R.color.news_accent_fourth;
    public static final int news_accent_second = com.henner.R.color.news_accent_second;
    public static final int news_accent_third = com.henner.R.color.news_accent_third;
    public static final int otherIcon = com.henner.R.color.otherIcon;
    public static final int pendingText = com.henner.R.color.pendingText;
    /**
     * primaryOne is its own resource, separate from the demands_primary colours that PrimaryColor
     * cycles through.
     */
    public static final int primaryOne = com.henner.R.color.primaryOne;
    public static final int primaryText = com.henner.R.color.primaryText;
    public static final int productTextColor = com.henner.R.color.productTextColor;
    public static final int relativeColor = com.henner.R.color.relativeColor;
    public static final int relativeIcon = com.henner.R.color.relativeIcon;
    public static final int rowHighlight = com.henner.R.color.rowHighlight;
    public static final int rowSecondary = com.henner.R.color.rowSecondary;
    /**
     * selectedTabBackground and unselectedTabBackground are a pair of separate ids, one for each
     * tab state.
     */
    public static final int selectedTabBackground = com.henner.R.color.selectedTabBackground;
    public static final int spouseIcon = com.henner.R.color.spouseIcon;
    public static final int subHeaderBackground = com.henner.R.color.subHeaderBackground;
    public static final int tileActive = com.henner.R.color.tileActive;
    public static final int tileInactive = com.henner.R.color.tileInactive;
    public static final int toolbarBackground = com.henner.R.color.toolbarBackground;
    public static final int toolbarText = com.henner.R.color.toolbarText;
    public static final int unread_badge_background = com.henner.R.color.unread_badge_background;
    public static final int unselectedTabBackground = com.henner.R.color.unselectedTabBackground;
    /**
     * warning shares its name with DrawableIds.warning but is a colour id, distinct from that
     * drawable's id.
     */
    public static final int warning = com.henner.R.color.warning;
}
