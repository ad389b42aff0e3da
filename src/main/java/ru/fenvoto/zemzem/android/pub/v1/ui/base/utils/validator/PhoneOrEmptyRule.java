/*
 * Checks fields marked PhoneOrEmpty. Null or empty input passes.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.mobsandgeeks.saripaar.AnnotationRule;

/** For PhoneOrEmpty validation. */
class PhoneOrEmptyRule extends AnnotationRule<PhoneOrEmpty, String> {

    /**
     * Constructor.
     *
     * @param phoneOrEmptyAnnotation
     *            respect the contract of AnnotationRule
     */
    PhoneOrEmptyRule(PhoneOrEmpty phoneOrEmptyAnnotation) {
        super(phoneOrEmptyAnnotation);
    }

    @Override
    public boolean isValid(String s) {
        if (TextUtils.isEmpty(s)) return true;

        // With a "+79" prefix, the input needs exactly 12 characters, all digits after the plus;
        // "+79123456789" passes. Any other input needs at least 11 characters and must pass
        // isGlobalPhoneNumber.
        if (s.startsWith("+79")) {
            return s.substring(1).matches("[0-9]+") && s.length() == 12;
        } else {
            return s.length() >= 11 && PhoneNumberUtils.isGlobalPhoneNumber(s);
        }
    }
}
