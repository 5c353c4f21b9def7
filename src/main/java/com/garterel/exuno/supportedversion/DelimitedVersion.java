package com.garterel.exuno.supportedversion;

import java.math.BigInteger;
import java.util.regex.Pattern;

/**
 * A version string that is split by a delimiter.  Example: "2.6.4" has a "." delimiter.
 */
public class DelimitedVersion implements IVersion
{
    private String version;
    private String delimiter;


    public DelimitedVersion (String version, String delimiter)
    {
        this.version = version;
        this.delimiter = delimiter;
    }


    /**
     * Compares this DelimitedVersion with another version.  A version with more parts is greater; versions with the
     * same number of parts are compared part by part, as numbers where both parts are digits and as strings otherwise.
     *
     * Example: 2.5.6.8 is greater than 2.5.7
     *
     * @param o the other version to compare
     * @return negative if this version is lower than {@code o}, positive if it is higher, zero if equal.
     */
    @Override
    public int compareTo (IVersion o)
    {
        // The other version is split with this object's delimiter, so both sides must use the same
        // delimiter for parts to line up.
        String[]  otherVersionParts = o.toString().split (Pattern.quote (delimiter));
        // Pattern.quote makes the delimiter literal; without it "." would be a regex matching
        // every character.
        String[]  versionParts      = version.split (Pattern.quote (delimiter));

        // this number of version parts exceeds the number of other parts so it's higher
        if (versionParts.length > otherVersionParts.length)
        {
            return 1;
        }
        // this number of version parts is less than the number of other parts so it's lower
        else if (versionParts.length < otherVersionParts.length)
        {
            return -1;
        }
        // same number of version parts.  Compare them part by part.
        else
        {
            // Both arrays have the same length here, so indexing the other array cannot overflow.
            for (int i=0; i<versionParts.length; i++)
            {
                String  versionPart      = versionParts[i];
                String  otherVersionPart = otherVersionParts[i];
                // Digit parts compare as numbers, so "2.10" is higher than "2.9".
                int     result           = versionPart.matches ("\\d+") && otherVersionPart.matches ("\\d+")
                        ? new BigInteger (versionPart).compareTo (new BigInteger (otherVersionPart))
                        : versionPart.compareTo (otherVersionPart);

                // compare result determines the order
                if (result != 0)
                {
                    return result;
                }
            }

            return 0;
        }
    }


    @Override
    public String toString() {
        return version;
    }
}
