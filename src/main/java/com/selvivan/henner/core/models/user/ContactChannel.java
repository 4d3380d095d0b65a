/*
 * Defines three contact channel codes, with a converter that maps each code to and from its
 * constant name as a JSON string.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum ContactChannel {
    COU,
    SMS,
    MAI;

    public static class ContactChannelConverter extends StringBasedTypeConverter<ContactChannel> {

        @Override
        public ContactChannel getFromString(String s) {
            // valueOf throws on null or on any name outside the three constants.
            return valueOf(s);
        }

        @Override
        public String convertToString(ContactChannel contactChannel) {
            return contactChannel == null ? null : contactChannel.name();
        }
    }
}
