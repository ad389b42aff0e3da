package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * A business chat as a user's group: id and name only.
 */
public class Group {

    private long id;
    private String name;

    public Group() {
    }

    public Group(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
