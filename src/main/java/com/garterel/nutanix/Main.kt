/*
 * Runs a single DataProvider command for the Nutanix collector from the command line and prints
 * its result. The first argument selects a lambda from COMMANDS. Each later argument is split into
 * a key and a value and added to one ConnectionInfo. The provider is built with that
 * ConnectionInfo and StandardErrorLogger, so its log lines go to standard error. Exit status 2
 * means the command was missing or unknown, and 1 means an ExUnoException.
 */
package com.garterel.nutanix

import com.garterel.exuno.DataProvider
import com.garterel.exuno.common.ExUnoException
import com.garterel.exuno.logging.ILogger
import com.garterel.exuno.request.ConnectionInfo
import kotlin.system.exitProcess

/**
 * The DataProvider commands this start accepts, each mapped to the call it makes.
 */
private val COMMANDS: Map<String, (DataProvider) -> Any> = linkedMapOf(
        "info" to { provider ->
            listOf(provider.collectorType, provider.collectorLabel, provider.collectorDescription,
                    provider.collectorVersion, provider.collectorPublisher, provider.interfaceVersion).joinToString("\n")
        },
        "describeConnectionInfo" to { it.describeConnectionInfo() },
        "validateConnectionInfo" to { it.validateConnectionInfo() },
        "testConnection" to { it.testConnection() },
        "collect" to { it.collect() },
        "describeCollectionResult" to { it.describeCollectionResult() },
        "describeTestConnectionResult" to { it.describeTestConnectionResult() },
        "describeSupportedVersions" to { it.describeSupportedVersions() },
        "getTargetVersions" to { it.getTargetVersions() })

/**
 * Writes info, warning, error and fatal messages to standard error, each after its level; debug and trace are off.
 */
private object StandardErrorLogger : ILogger {

    // A null message prints as "null". When a throwable is given, its stack trace also goes to
    // standard error, after the message line.
    private fun log(level: String, message: String?, t: Throwable? = null) {
        System.err.println("$level $message")
        t?.printStackTrace()
    }

    override fun isFatalEnabled() = true

    override fun isErrorEnabled() = true

    override fun isWarnEnabled() = true

    override fun isInfoEnabled() = true

    override fun isDebugEnabled() = false

    override fun isTraceEnabled() = false

    override fun fatal(message: String?) = log("FATAL", message)

    override fun fatal(message: String?, t: Throwable?) = log("FATAL", message, t)

    override fun error(message: String?) = log("ERROR", message)

    override fun error(message: String?, t: Throwable?) = log("ERROR", message, t)

    override fun warn(message: String?) = log("WARN", message)

    override fun warn(message: String?, t: Throwable?) = log("WARN", message, t)

    override fun info(message: String?) = log("INFO", message)

    override fun info(message: String?, t: Throwable?) = log("INFO", message, t)

    override fun debug(message: String?) {}

    override fun debug(message: String?, t: Throwable?) {}

    override fun trace(message: String?) {}

    override fun trace(message: String?, t: Throwable?) {}
}

/**
 * Runs one DataProvider command against the Nutanix collector and prints its result to standard output.
 *
 * @param args the command, then `key=value` connection parameters, e.g. `collect host=localhost port=9440`
 */
fun main(args: Array<String>) {
    // An empty args array and an unknown command name both give null here, so both lead to the
    // usage message.
    val command = args.firstOrNull()?.let { COMMANDS[it] }
    if (command == null) {
        // COMMANDS is a linkedMapOf, so the choices are listed in the order they are declared.
        System.err.println("usage: Main <${COMMANDS.keys.joinToString("|")}> [key=value ...]")
        exitProcess(2)
    }
    val connectionInfo = ConnectionInfo()
    // The split is at the first '=' only, and an argument without one gets an empty value: "a=b=c"
    // gives ("a", "b=c"), and "verbose" gives ("verbose", "").
    args.drop(1).forEach { connectionInfo.add(it.substringBefore('='), it.substringAfter('=', "")) }
    try {
        println(command(DataProvider("nutanix", NutanixDataCollector(), connectionInfo, StandardErrorLogger)))
    } catch (e: ExUnoException) {
        System.err.println(e.message)
        exitProcess(1)
    }
}
