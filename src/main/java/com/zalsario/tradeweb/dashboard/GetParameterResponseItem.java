/*
 * Holds one parameter as text, with the getter binding it to the JSON key "Value".
 */
package com.zalsario.tradeweb.dashboard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetParameterResponseItem {
 private String Value;

    @JsonProperty("Value")
    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
