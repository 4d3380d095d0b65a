/*
 * Partner types, each with a label resource id and a numeric code from 1 to 10 in declaration
 * order. Only the code appears in JSON, where the nested converter turns it into text and back for
 * ResMedPartner's identifiantType.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import app.resources.ResourceIds;

public enum ResMedTypeEnum {
    HOSPITAL(ResourceIds.labelHospital, 1),
    MEDICAL_SALES(ResourceIds.labelMedicalSales, 2),
    HEALTH_CENTER(ResourceIds.labelHealthCenter, 3),
    DOCTOR(ResourceIds.labelDoctor, 4),
    PARAMEDICAL_PROFESSION(ResourceIds.labelParamedicalProfession, 5),
    DENTIST(ResourceIds.labelDentist, 6),
    MEDICAL_IMAGING(ResourceIds.labelMedicalImaging, 7),
    NETWORK(ResourceIds.labelNetwork, 8),
    VARIOUS(ResourceIds.labelVarious, 9),
    PHARMACY(ResourceIds.labelPharmacy, 10);

    private final int labelResId;
    private final int code;

    /**
     * The code, not the ordinal, is what goes into JSON, so reordering constants keeps the JSON
     * form as long as each code stays the same.
     */
    ResMedTypeEnum(int labelResId, int code){
        this.labelResId = labelResId;
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    public static class ResMedTypeEnumConverter extends StringBasedTypeConverter<ResMedTypeEnum> {

        @Override
        public String convertToString(ResMedTypeEnum object) {
            // Writes the code in decimal, for example PHARMACY as "10", and a null type as null.
            return object == null ? null : String.valueOf(object.getCode());
        }

        @Override
        public ResMedTypeEnum getFromString(String string) {
            // Scans the constants in order and returns the first one whose code equals the parsed
            // number, so "3" gives HEALTH_CENTER. A number outside 1 to 10 gives null, and text
            // that is not an integer makes Integer.parseInt throw NumberFormatException.
            for (ResMedTypeEnum type : ResMedTypeEnum.values()) {
                if (type.code == Integer.parseInt(string)) {
                    return type;
                }
            }
            return null;
        }
    }
}
