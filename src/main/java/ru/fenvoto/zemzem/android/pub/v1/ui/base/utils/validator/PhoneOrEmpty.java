package ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Валидация на пустое поле ввода телефона или верный номер */
@ValidateUsing(PhoneOrEmptyRule.class)
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface PhoneOrEmpty {

    /**
     * Message which will be used when validation fails.
     *
     * @return message
     */
    String message() default "Неверный номер";

    /**
     * Resource id for the message which will be used when validation fails.
     *
     * @return messageResId
     */
    int messageResId() default -1;

    /**
     * The sequence number of this rule. Rules are tried in the ascending order
     * of their {@code sequence} unless the {@code validationOrder} is
     * specifically set.
     *
     * <p>
     *
     * <b>Note:</b> Provide {@code sequence} values incrementally (1, 2, 3) &
     * <b>not</b> (1, 5, 10). This would make things much easier when you want
     * to say - insert a rule between 2 and 3 later.
     *
     * @return sequence
     */
    int sequence() default -1;
}
