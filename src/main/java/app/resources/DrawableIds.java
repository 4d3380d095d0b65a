/*
 * Mirrors drawable resource ids from the app's R class as static int fields, each named like the R
 * field it copies, so an id read here equals the one in R. A field is an id, not an image:
 * ContextCompat.getDrawable or setImageResource loads it, and each load returns a drawable for the
 * current configuration. The private constructor keeps the class from being instantiated.
 */
package app.resources;

/**
 * Drawable ids of com.henner.R, under the names the code uses.
 */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int activationIcon = com.henner.R.drawable.activationIcon;
    /**
     * allergy_default_icon is a separate resource from the seven ic_allergy icons listed further
     * down; name order places it first.
     */
    public static final int allergy_default_icon = com.henner.R.drawable.allergy_default_icon;
    public static final int attachmentIcon = com.henner.R.drawable.attachmentIcon;
    public static final int authentBackground = com.henner.R.drawable.authentBackground;
    /**
     * The names of the four background drawables match ColorRes' colorDisabled, colorEnabled,
     * colorMailOnly and colorPending, yet nothing here links a drawable to its colour. Each class
     * keeps its own ids.
     */
    public static final int backgroundDisabled = com.henner.R.drawable.backgroundDisabled;
    public static final int backgroundEnabled = com.henner.R.drawable.backgroundEnabled;
    public static final int backgroundMailOnly = com.henner.R.drawable.backgroundMailOnly;
    public static final int backgroundPending = com.henner.R.drawable.backgroundPending;
    public static final int cardBackground = com.henner.R.drawable.cardBackground;
    public static final int closedIcon = com.henner.R.drawable.closedIcon;
    public static final int curesIcon = com.henner.R.drawable.curesIcon;
    public static final int defaultIcon = com.henner.R.drawable.defaultIcon;
    public static final int disabledField = com.henner.R.drawable.disabledField;
    public static final int dropDownArrow = com.henner.R.drawable.dropDownArrow;
    public static final int edit_text_cursor = com.henner.R.drawable.edit_text_cursor;
    public static final int editableFieldBackground = com.henner.R.drawable.editableFieldBackground;
    public static final int exceedingIcon = com.henner.R.drawable.exceedingIcon;
    /**
     * These two share names with the colour ids in ColorRes, but they are drawable ids with values
     * of their own.
     */
    public static final int fingerprintError = com.henner.R.drawable.fingerprintError;
    public static final int fingerprintSuccess = com.henner.R.drawable.fingerprintSuccess;
    public static final int hearing_logo = com.henner.R.drawable.hearing_logo;
    public static final int hourglass = com.henner.R.drawable.hourglass;
    /**
     * The seven allergy icons follow name order. Any code that chooses one by category needs its
     * own mapping, as these ids carry no category.
     */
    public static final int ic_allergy_acaris = com.henner.R.drawable.ic_allergy_acaris;
    public static final int ic_allergy_animal = com.henner.R.drawable.ic_allergy_animal;
    public static final int ic_allergy_bug = com.henner.R.drawable.ic_allergy_bug;
    public static final int ic_allergy_food = com.henner.R.drawable.ic_allergy_food;
    public static final int ic_allergy_matiere = com.henner.R.drawable.ic_allergy_matiere;
    public static final int ic_allergy_mould = com.henner.R.drawable.ic_allergy_mould;
    public static final int ic_allergy_pollen = com.henner.R.drawable.ic_allergy_pollen;
    public static final int ic_clear = com.henner.R.drawable.ic_clear;
    public static final int ic_document = com.henner.R.drawable.ic_document;
    public static final int ic_network_care_other = com.henner.R.drawable.ic_network_care_other;
    public static final int ic_network_care_partner = com.henner.R.drawable.ic_network_care_partner;
    public static final int ic_network_care_resmed = com.henner.R.drawable.ic_network_care_resmed;
    /**
     * Six suffixed refund-status icons sit beside ic_refund_status_default. A status without its
     * own field has no icon here other than that default.
     */
    public static final int ic_refund_status_at = com.henner.R.drawable.ic_refund_status_at;
    public static final int ic_refund_status_default = com.henner.R.drawable.ic_refund_status_default;
    public static final int ic_refund_status_ec = com.henner.R.drawable.ic_refund_status_ec;
    public static final int ic_refund_status_ej = com.henner.R.drawable.ic_refund_status_ej;
    public static final int ic_refund_status_es = com.henner.R.drawable.ic_refund_status_es;
    public static final int ic_refund_status_tr = com.henner.R.drawable.ic_refund_status_tr;
    public static final int ic_refund_status_ug = com.henner.R.drawable.ic_refund_status_ug;
    public static final int ic_visibility = com.henner.R.drawable.ic_visibility;
    public static final int icBackCookie = com.henner.R.drawable.icBackCookie;
    public static final int icBackPassword = com.henner.R.drawable.icBackPassword;
    /**
     * The page icons follow name order, so Fourth comes before Second and Third. Likewise,
     * menuIconFirst to menuIconThird below are independent ids that may not be consecutive, so
     * pick them by an explicit mapping.
     */
    public static final int iconFirstPage = com.henner.R.drawable.iconFirstPage;
    public static final int iconFourthPage = com.henner.R.drawable.iconFourthPage;
    public static final int iconSecondPage = com.henner.R.drawable.iconSecondPage;
    public static final int iconThirdPage = com.henner.R.drawable.iconThirdPage;
    /**
     * indicatorDot and pagerIndicatorDot are two separate resources despite their similar names.
     */
    public static final int indicatorDot = com.henner.R.drawable.indicatorDot;
    public static final int infoIcon = com.henner.R.drawable.infoIcon;
    public static final int kalixia_logo = com.henner.R.drawable.kalixia_logo;
    public static final int login_icon = com.henner.R.drawable.login_icon;
    public static final int manageAlertsIcon = com.henner.R.drawable.manageAlertsIcon;
    public static final int menuIconFirst = com.henner.R.drawable.menuIconFirst;
    public static final int menuIconSecond = com.henner.R.drawable.menuIconSecond;
    public static final int menuIconThird = com.henner.R.drawable.menuIconThird;
    public static final int openedIcon = com.henner.R.drawable.openedIcon;
    public static final int optician_logo = com.henner.R.drawable.optician_logo;
    public static final int optiqIcon = com.henner.R.drawable.optiqIcon;
    public static final int pagerIndicatorDot = com.henner.R.drawable.pagerIndicatorDot;
    public static final int prevIcon = com.henner.R.drawable.prevIcon;
    public static final int productBackground = com.henner.R.drawable.productBackground;
    public static final int prothIcon = com.henner.R.drawable.prothIcon;
    public static final int sante_clair_logo = com.henner.R.drawable.sante_clair_logo;
    public static final int soinsIcon = com.henner.R.drawable.soinsIcon;
    /**
     * The five tab icons are listed by name, so their order here is not the tab order.
     */
    public static final int tabAccount = com.henner.R.drawable.tabAccount;
    public static final int tabHealth = com.henner.R.drawable.tabHealth;
    public static final int tabHome = com.henner.R.drawable.tabHome;
    public static final int tabPelviFen = com.henner.R.drawable.tabPelviFen;
    public static final int tabRefunds = com.henner.R.drawable.tabRefunds;
    /**
     * warning is a drawable id, different from the colour id ColorRes.warning of the same name.
     */
    public static final int warning = com.henner.R.drawable.warning;
}
