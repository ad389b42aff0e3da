package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * A business chat by id and name, with a checked flag for the access dialogs.
 */
public class BusinessChatText {
    private long id;
    private String chatName;
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
