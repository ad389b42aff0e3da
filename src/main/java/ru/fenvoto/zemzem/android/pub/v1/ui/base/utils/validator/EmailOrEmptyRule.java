/*
 * Checks fields marked EmailOrEmpty. An empty field passes, and otherwise the text must be a valid
 * email address.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator;

import android.text.TextUtils;

import com.mobsandgeeks.saripaar.AnnotationRule;

import commons.validator.routines.EmailValidator;

/** For EmailOrEmpty validation. */
class EmailOrEmptyRule extends AnnotationRule<EmailOrEmpty, String> {

    /**
     * Constructor.
     *
     * @param emailOrEmptyAnnotation
     *            respect the contract of AnnotationRule
     */
    EmailOrEmptyRule(EmailOrEmpty emailOrEmptyAnnotation) {
        super(emailOrEmptyAnnotation);
    }

    @Override
    public boolean isValid(String s) {
        if (TextUtils.isEmpty(s)) {
            return true;
        }
        // Whether local addresses are accepted comes from the annotation's allowLocal value.
        return EmailValidator.getInstance(mRuleAnnotation.allowLocal()).isValid(s);
    }
}
