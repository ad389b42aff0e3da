/*
 * Checks fields marked CustomEmail. Null or empty input passes; anything else must be a valid
 * email address with the allow-local flag off.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator;

import com.mobsandgeeks.saripaar.AnnotationRule;

import commons.validator.routines.EmailValidator;

/** For CustomEmail validation. */
class CustomEmailRule extends AnnotationRule<CustomEmail, String> {

    /**
     * Constructor.
     *
     * @param customEmail
     *            respect the contract of AnnotationRule
     */
    CustomEmailRule(CustomEmail customEmail) {
        super(customEmail);
    }

    @Override
    public boolean isValid(String s) {
        return s == null || s.isEmpty() || EmailValidator.getInstance(false).isValid(s);
    }
}
