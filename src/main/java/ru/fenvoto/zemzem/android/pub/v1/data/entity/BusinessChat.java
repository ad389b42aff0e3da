/*
 * Mutable model of one chat entry: name, member and unread-message counts, logo, id and chat type,
 * plus two independent boolean flags for opened and selected state. It has plain accessors only,
 * with no validation or derived values. Counts start at 0, and the flags start false until set.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;

public class BusinessChat {
    private String chatName;
    private int membersCount;
    /**
     * Exposed as isOpened/setOpened, so the "is" prefix is dropped in the setter name.
     */
    private boolean isOpened;
    private int newMessagesCount;
    private long id;
    private String logo;
    /**
     * Like isOpened, exposed as isSelected/setSelected; nothing here ties it to isOpened.
     */
    private boolean isSelected;
    /**
     * Null until setTypeChat is called; TypeChat supplies a string resource id for its label.
     */
    private TypeChat typeChat;


    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public int getNewMessagesCount() {
        return newMessagesCount;
    }

    public void setNewMessagesCount(int newMessagesCount) {
        this.newMessagesCount = newMessagesCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public TypeChat getTypeChat() {
        return typeChat;
    }

    public void setTypeChat(TypeChat typeChat) {
        this.typeChat = typeChat;
    }
}
