/*
 * Maps a five-letter service code to a color resource and to an icon drawable, with a second icon
 * set chosen when isAmo is true. Both methods share one code list: ACDEN and DENTA give the dental
 * resources, MEDGN and CONSU the general-medicine ones, and every unknown code falls to the other
 * resources. The case lists in the three switches have to stay alike, or a code would get a color
 * and an icon from different categories.
 */
package com.selvivan.henner.core.models;

import com.henner.R;

public final class ServiceCodeMapper {


    /**
     * Returns a color resource id. The key must not be null, since a switch on a null String
     * throws NullPointerException. Example: "PHARM" gives R.color.service_pharmacy and an unlisted
     * code gives R.color.service_other.
     */
    public static int getLabelResId(String key) {
        switch (key) {
            case "AUXME":
                return R.color.service_auxiliary;
            case "ACDEN":
            case "DENTA":
                return R.color.service_dental;
            case "OPTIQ":
                return R.color.service_optical;
            case "ANRAD":
                return R.color.service_radiology;
            case "MEDGN":
            case "CONSU":
                return R.color.service_general_medicine;
            case "PHARM":
                return R.color.service_pharmacy;
            case "HOSPI":
                return R.color.service_hospital;
            case "MEDSP":
                return R.color.service_specialist;
            default:
                return R.color.service_other;
        }
    }

    public static int getIconResId(String key, Boolean isAmo) {
        int res;
        // isAmo is unboxed here, so it must not be null.
        if (!isAmo) {
            switch (key) {
                case "AUXME":
                    res = R.drawable.ic_service_auxiliary;
                    break;
                case "ACDEN":
                case "DENTA":
                    res = R.drawable.ic_service_dental;
                    break;
                case "OPTIQ":
                    res = R.drawable.ic_service_optical;
                    break;
                case "ANRAD":
                    res = R.drawable.ic_service_radiology;
                    break;
                case "MEDGN":
                case "CONSU":
                    res = R.drawable.ic_service_general_medicine;
                    break;
                case "PHARM":
                    res = R.drawable.ic_service_pharmacy;
                    break;
                case "HOSPI":
                    res = R.drawable.ic_service_hospital;
                    break;
                case "MEDSP":
                    res = R.drawable.ic_service_specialist;
                    break;
                default:
                    res = R.drawable.ic_service_other;
                    break;
            }
        } else {
            // Same cases as the first switch, each mapped to its _amo variant; for example "OPTIQ"
            // with true gives ic_service_optical_amo, with false ic_service_optical.
            switch (key) {
                case "AUXME":
                    res = R.drawable.ic_service_auxiliary_amo;
                    break;
                case "ACDEN":
                case "DENTA":
                    res = R.drawable.ic_service_dental_amo;
                    break;
                case "OPTIQ":
                    res = R.drawable.ic_service_optical_amo;
                    break;
                case "ANRAD":
                    res = R.drawable.ic_service_radiology_amo;
                    break;
                case "MEDGN":
                case "CONSU":
                    res = R.drawable.ic_service_general_medicine_amo;
                    break;
                case "PHARM":
                    res = R.drawable.ic_service_pharmacy_amo;
                    break;
                case "HOSPI":
                    res = R.drawable.ic_service_hospital_amo;
                    break;
                case "MEDSP":
                    res = R.drawable.ic_service_specialist_amo;
                    break;
                default:
                    res = R.drawable.ic_service_other_amo;
                    break;
            }
        }
        return res;
    }


}
