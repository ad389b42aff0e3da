/*
 * Carries one exchange rate as three strings through getter and setter pairs. The value is kept as
 * text, so any conversion to a number is left to the caller.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * An exchange rate: the currency's code, name and value as text.
 */
public class Currency {
    private String charCode;
    private String name;
    private String value;

    public String getCharCode() {
        return charCode;
    }

    public void setCharCode(String charCode) {
        this.charCode = charCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
