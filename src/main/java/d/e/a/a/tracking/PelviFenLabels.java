package d.e.a.a.tracking;

public final class PelviFenLabels {

    /**
     * Types 1, 2 and 3 have their own labels. Any other value, including 0 or a negative one,
     * falls back to PelviFenHS.
     */
    public static String labelFor(final int providerType) {

        String label;

        switch (providerType) {
            case 1:     label = AppScreen.PelviFenCB.getLabel(); break;
            case 2:     label = AppScreen.PelviFenItelis.getLabel(); break;
            case 3:     label = AppScreen.PelviFenResMed.getLabel(); break;
            default:    label = AppScreen.PelviFenHS.getLabel();
        }

        return label;
    }
}
