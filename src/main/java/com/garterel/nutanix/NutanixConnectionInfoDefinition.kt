/*
 * Declares the connection parameters a Nutanix target accepts and reads one of them back.
 * getConnectionInfoDefinition assembles a new definition tree on each call: host and port at the
 * top, then credentials, event and advanced groups, with defaults, bounds and relevance rules
 * attached to each parameter. The key constants in the companion object are the names used to look
 * those parameters up in a ConnectionInfo, and getThreadPoolSize shows that lookup with its
 * fallback.
 */
package com.garterel.nutanix

import com.garterel.exuno.common.ExUnoDate
import com.garterel.exuno.definition.BooleanParameterDefinition
import com.garterel.exuno.definition.BoundedIntegerParameterDefinition
import com.garterel.exuno.definition.ConnectionInfoDefinition
import com.garterel.exuno.definition.EnumParameterDefinition
import com.garterel.exuno.definition.GroupDefinition
import com.garterel.exuno.definition.HostnameParameterDefinition
import com.garterel.exuno.definition.IConnectionInfoDefinition
import com.garterel.exuno.definition.ParameterDefinition
import com.garterel.exuno.definition.PortParameterDefinition
import com.garterel.exuno.definition.TimestampParameterDefinition
import com.garterel.exuno.request.ConnectionInfo

class NutanixConnectionInfoDefinition {

    companion object {

        /**
         * Parameter keys; they must match the names given to the definitions below, because a
         * ConnectionInfo is read by these strings.
         */
        val PROMOTE_DISKS = "promote_disks"

        /**
         * Takes its key string from NutanixConstants, so this parameter's key is the same string
         * NutanixConstants holds.
         */
        val MINIMUM_EVENT_SEVERITY = NutanixConstants.MINIMUM_EVENT_SEVERITY

        val TIMEOUT_SECONDS = "timeout_seconds"
        val THREAD_POOL_SIZE = "thread_pool_size"

        /**
         * Serves both as the declared default of the thread pool parameter and as the read
         * fallback in getThreadPoolSize, which keeps the two at 2.
         */
        val DEFAULT_THREAD_POOL_SIZE = 2

        /**
         * Port defaults to 9440 when omitted. Max events, event cutoff time and minimum severity
         * are relevant only while collect_events is not None, so choosing None makes all three
         * irrelevant. Severity defaults to the audit value and collect_events defaults to
         * Unresolved. Timeout is bounded to 10..75 with a default of 15; the thread pool size has
         * a minimum of 1 and no declared maximum.
         */
        fun getConnectionInfoDefinition(): IConnectionInfoDefinition {
            return ConnectionInfoDefinition()
                    .with(HostnameParameterDefinition("host", "Host")
                            .acceptFqdn()
                            .acceptShortName()
                            .acceptIpv4()
                            .acceptIpv6())
                    .with(PortParameterDefinition("port", "Port")
                            .asOptionalWithDefault(9440))
                    .with(GroupDefinition("credentials", "Credentials")
                            .asCredentialSet()
                            .with(ParameterDefinition("username", "Username"))
                            .with(ParameterDefinition("password", "Password")
                                    .asSensitive()))
                    .with(GroupDefinition("event_parameters", "Event Parameters")
                            .with(EnumParameterDefinition("collect_events", "Collect Events")
                                    .withValidValue("None", "None")
                                    .withValidValue("All", "All")
                                    .withValidValue("Unresolved", "Unresolved")
                                    .asOptionalWithDefault("Unresolved"))
                            .with(BoundedIntegerParameterDefinition("max_events", "Max Events")
                                    .withMin(1)
                                    .withMax(1000)
                                    .asOptionalWithDefault(1000)
                                    .relevantIfNot("collect_events", "None"))
                            .with(TimestampParameterDefinition("event_cutoff_time", "Event Cutoff Time")
                                    .asOptionalWithDefault(ExUnoDate.Time.ONE_YEAR_AGO)
                                    .relevantIfNot("collect_events", "None"))
                            .with(EnumParameterDefinition(MINIMUM_EVENT_SEVERITY, "Minimum Event Severity")
                                    .withValidValue(NutanixConstants.AUDIT_EVENT_SEVERITY, NutanixConstants.AUDIT_EVENT_SEVERITY)
                                    .withValidValue(NutanixConstants.INFO_EVENT_SEVERITY, NutanixConstants.INFO_EVENT_SEVERITY)
                                    .withValidValue(NutanixConstants.WARNING_EVENT_SEVERITY, NutanixConstants.WARNING_EVENT_SEVERITY)
                                    .withValidValue(NutanixConstants.CRITICAL_EVENT_SEVERITY, NutanixConstants.CRITICAL_EVENT_SEVERITY)
                                    .asOptionalWithDefault(NutanixConstants.AUDIT_EVENT_SEVERITY)
                                    .relevantIfNot("collect_events", "None")))
                    .with(GroupDefinition("advanced", "Advanced")
                            .asAdvanced()
                            .with(BooleanParameterDefinition(PROMOTE_DISKS, "Promote Disks")
                                    .asOptionalWithDefault(true))
                            .with(BoundedIntegerParameterDefinition(TIMEOUT_SECONDS, "Timeout in Seconds")
                                    .asOptionalWithDefault(15)
                                    .withMin(10)
                                    .withMax(75))
                            .with(BoundedIntegerParameterDefinition(THREAD_POOL_SIZE, "Thread Pool Size")
                                    .withMin(1)
                                    .asOptionalWithDefault(DEFAULT_THREAD_POOL_SIZE)
                                    .withDescription("The maximum threads to allow the thread pool to create. This roughly translates to maximum concurrent connections to the target API.")))

        }

        /**
         * Passes DEFAULT_THREAD_POOL_SIZE to getInteger as the fallback value; because the
         * declared default is the same constant, a ConnectionInfo with or without applied defaults
         * resolves to 2 when the user gave no size.
         */
        fun getThreadPoolSize(connectionInfo: ConnectionInfo): Int {
            return connectionInfo.getInteger(THREAD_POOL_SIZE, DEFAULT_THREAD_POOL_SIZE)
        }

    }
}
