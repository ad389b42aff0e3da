/*
 * Checks fields marked Phone with the same two branches as PhoneOrEmptyRule, but empty input is
 * not accepted. The value must be non-null, since startsWith is called on it directly.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator;

import android.telephony.PhoneNumberUtils;

import com.mobsandgeeks.saripaar.AnnotationRule;

/** For Phone validation. */
class PhoneRule extends AnnotationRule<Phone, String> {

    /**
     * Constructor.
     *
     * @param phoneAnnotation
     *            respect the contract of AnnotationRule
     */
    PhoneRule(Phone phoneAnnotation) {
        super(phoneAnnotation);
    }

    @Override
    public boolean isValid(String s) {
        // For example, "+7912345678" has only 11 characters and fails.
        if (s.startsWith("+79")) {
            return s.substring(1).matches("[0-9]+") && s.length() == 12;
        } else {
            return s.length() >= 11 && PhoneNumberUtils.isGlobalPhoneNumber(s);
        }
    }
}
