package ru.fenvoto.zemzem.android.pub.v1.data.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenvoto.zemzem.android.pub.v1.data.events.ReceiveSmsEvent;

/**
 * Receives incoming SMS (registered in the manifest) and posts the sign-in code that a message
 * holds as a sticky ReceiveSmsEvent, which the phone confirmation screen fills in.
 */
public class SmsReceiver extends BroadcastReceiver {

    private static final Pattern CODE = Pattern.compile("\\b\\d{6}\\b");

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (message != null) body.append(message.getMessageBody());
        }
        Matcher code = CODE.matcher(body);
        if (code.find()) {
            EventBus.getDefault().postSticky(new ReceiveSmsEvent(code.group()));
        }
    }
}
