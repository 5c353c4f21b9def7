package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for host name typed parameters.
 *
 * A value passes when it has one of the accepted forms: a fully qualified domain name, a short
 * host name, an IPv4 address or an IPv6 address. Only the forms enabled with the accept methods
 * are accepted, so with none enabled every value fails. No DNS lookup is made.
 *
 * @see ParameterDefinition
 */
public class HostnameParameterDefinition extends ParameterDefinition {

    /**
     * One DNS label: 1 to 63 letters, digits or dashes, not starting or ending with a dash.
     */
    private static final String LABEL = "[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?";
    /**
     * Needs at least two labels, so "prism" never matches, and neither does a trailing dot.
     */
    private static final String FQDN = LABEL + "(\\." + LABEL + ")+";
    /**
     * 0 to 255 without leading zeros: "0" passes, "01" and "256" fail.
     */
    private static final String OCTET = "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])";
    /**
     * Exactly four octets; String.matches must match the whole value.
     */
    private static final String IPV4 = OCTET + "(\\." + OCTET + "){3}";
    /**
     * Only the characters of an IPv6 literal, with at least one colon; the groups are not checked.
     */
    private static final String IPV6 = "[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*";

    /**
     * False until an accept method is called; protected, so subclasses may set them directly.
     */
    protected boolean fqdnAccepted;
    protected boolean shortNameAccepted;
    protected boolean ipv4Accepted;
    protected boolean ipv6Accepted;

    public HostnameParameterDefinition(String parameterName, String parameterLabel) {
        super(parameterName, parameterLabel);
        this.type = Type.HOSTNAME;
    }

    /**
     * Accepts fully qualified domain names such as "prism.example.com", at most 253 characters.
     */
    public HostnameParameterDefinition acceptFqdn() {
        this.fqdnAccepted = true;
        return this;
    }

    /**
     * Accepts short host names such as "prism".
     */
    public HostnameParameterDefinition acceptShortName() {
        this.shortNameAccepted = true;
        return this;
    }

    /**
     * Accepts IPv4 addresses such as "10.0.0.1".
     */
    public HostnameParameterDefinition acceptIpv4() {
        this.ipv4Accepted = true;
        return this;
    }

    /**
     * Accepts IPv6 addresses such as "fe80::1".
     */
    public HostnameParameterDefinition acceptIpv6() {
        this.ipv6Accepted = true;
        return this;
    }

    @Override
    protected ITestResult validateComponent(String component) {
        // The parent's result is returned only when it fails; a passing one is replaced below.
        ITestResult emptyResult = super.validateComponent(component);
        if(emptyResult.failed()) {
            return emptyResult;
        }
        else if((fqdnAccepted && component.length() <= 253 && component.matches(FQDN))
                || (shortNameAccepted && component.matches(LABEL))
                || (ipv4Accepted && component.matches(IPV4))
                || (ipv6Accepted && component.matches(IPV6))) {
            String message = getPassingMessage()+" Value is a valid host name.";
            return new ExUnoTestResult(parameterName, getTestDescription(), true, message)
                    .withReferenceToParameter(parameterName);
        }
        else {
            String message = getFailingMessage()+" Value is not one of the accepted forms: "+getAcceptedForms();
            // Logged at error level on every failing validation.
            ExUnoLogger.error(message);
            return new ExUnoTestResult(parameterName, getTestDescription(), false, message)
                    .withReferenceToParameter(parameterName);
        }
    }

    /**
     * Returns the accepted forms as text, e.g. "FQDN, Short Name".
     */
    private String getAcceptedForms() {
        List<String> forms = new ArrayList<>();
        if(fqdnAccepted) forms.add("FQDN");
        if(shortNameAccepted) forms.add("Short Name");
        if(ipv4Accepted) forms.add("IPv4");
        if(ipv6Accepted) forms.add("IPv6");
        // Empty when no form is accepted, so the failing message then ends with ": ".
        return String.join(", ", forms);
    }

    @Override
    public String toString() {
        return toString(0);
    }

    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying Hostname Parameter Definition for: ", parameterName);
        String indent = ExUnoIndenter.getIndent(spaces);
        StringBuilder paramString = new StringBuilder(super.toString(spaces));
        // Shows an empty list when no form is accepted.
        paramString.append("\n").append(indent).append("  Accepts:        ").append(getAcceptedForms());

        return paramString.toString();
    }

}
