/*
 * Groups the three phonetic parts of a name as public nullable strings, with an all-null check and
 * a debug string.
 */
package com.google.zxing.client.result;

public class PhoneticName {

    public String  familyName;
    public String  givenName;
    public String  additionalName;


    public boolean isEmpty() {
        return familyName == null && givenName == null && additionalName == null;
    }


    /**
     * Labels add a phonetic prefix the field names lack, and a null part prints as 'null'.
     */
    @Override
    public String toString() {
        return "PhoneticName{" +
                "phoneticFamilyName='" + familyName + '\'' +
                ", phoneticGivenName='" + givenName + '\'' +
                ", phoneticAdditionalName='" + additionalName + '\'' +
                '}';
    }
}
