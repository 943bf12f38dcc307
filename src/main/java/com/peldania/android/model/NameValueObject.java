/*
 * Carries one request parameter, a name with either a single value or a set of values; the
 * SdkUtils helpers store values already URL-encoded.
 */
package com.peldania.android.model;

import java.util.Set;

public class NameValueObject {
    private String name;
    private String value;
    /**
     * Read only when value is null; toQueryString then writes name=element once for each element.
     */
    private Set<String> valueSet;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValueSet(Set<String> valueSet) {
        this.valueSet = valueSet;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Set<String> getValueSet() {
        return valueSet;
    }

    @Override
    public String toString() {
        final String TAB = ", ";

        return "NameValueObject [" + "name=" + name +
                TAB + "value=" + value +
                TAB + "valueSet=" + valueSet +
                "]";
    }
}
