package ru.fenvoto.zemzem.android.pub.v1.data.events;

/**
 * Posted (sticky) when an SMS with a sign-in code arrives; the text is the code.
 */
public class ReceiveSmsEvent {

    private final String textMessage;

    public ReceiveSmsEvent(String textMessage) {
        this.textMessage = textMessage;
    }

    public String getTextMessage() {
        return textMessage;
    }
}
