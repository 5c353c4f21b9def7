package com.garterel.exuno.definition;

import com.garterel.exuno.common.DefinitionNotFoundException;
import com.garterel.exuno.result.ITestResult;

/**
 * Holds, per thread, the definitions a self-describing data collector gave, so that results can be
 * built by type alone, e.g. {@code withCriticalResult("get_request_to_endpoint", true)}.<br/>
 * <br/>
 * Each set replaces the previous definition; it is not a stack like {@link com.garterel.exuno.logging.ExUnoLogger}.
 */
public final class ExUnoDefinition {
    /**
     * Inheritable, so child threads see the definitions of the thread that started them.
     */
    private static final InheritableThreadLocal<ICollectionResultDefinition> THREAD_LOCAL_COLLECTION_RESULT_DEFINITION = new InheritableThreadLocal<>();
    /**
     * Inheritable: a child thread copies the reference when it is created. A later set in the
     * parent does not reach threads that already exist, such as pooled ones.
     */
    private static final InheritableThreadLocal<ITestConnectionResultDefinition> THREAD_LOCAL_TEST_CONNECTION_RESULT_DEFINITION = new InheritableThreadLocal<>();

    private ExUnoDefinition() {
        super();
    }

    /**
     * Sets the collection result definition for this thread.
     */
    public static void set(ICollectionResultDefinition collectionResultDefinition) {
        // Stays until replaced; nothing here removes it.
        THREAD_LOCAL_COLLECTION_RESULT_DEFINITION.set(collectionResultDefinition);
    }

    /**
     * Sets the test connection result definition for this thread.
     */
    public static void set(ITestConnectionResultDefinition testConnectionResultDefinition) {
        // Stays until replaced. Setting null makes toTestResult throw as if none was set.
        THREAD_LOCAL_TEST_CONNECTION_RESULT_DEFINITION.set(testConnectionResultDefinition);
    }

    /**
     * Creates a test result of the given type that passed or failed.
     *
     * @throws DefinitionNotFoundException when no definition of that type is set for this thread.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ITestResult> T toTestResult(String resultType, boolean passed) throws DefinitionNotFoundException {
        // T is inferred at the call site and erased here, so a wrong T fails with
        // ClassCastException in the caller, not here.
        return (T) getTestResultDefinition(resultType).toTestResult(passed);
    }

    /**
     * Creates a test result of the given type that passed or failed, with a message.
     *
     * @throws DefinitionNotFoundException when no definition of that type is set for this thread.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ITestResult> T toTestResult(String resultType, boolean passed, String message) throws DefinitionNotFoundException {
        return (T) getTestResultDefinition(resultType).toTestResult(passed, message);
    }

    /**
     * Creates a failed test result of the given type, caused by the given Throwable.
     *
     * @throws DefinitionNotFoundException when no definition of that type is set for this thread.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ITestResult> T toTestResult(String resultType, Throwable cause) throws DefinitionNotFoundException {
        return (T) getTestResultDefinition(resultType).toTestResult(cause);
    }

    /**
     * Creates a failed test result of the given type with a message, caused by the given Throwable.
     *
     * @throws DefinitionNotFoundException when no definition of that type is set for this thread.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ITestResult> T toTestResult(String resultType, String message, Throwable cause) throws DefinitionNotFoundException {
        return (T) getTestResultDefinition(resultType).toTestResult(message, cause);
    }

    private static ITestResultDefinition getTestResultDefinition(String resultType) throws DefinitionNotFoundException {
        // Only this thread's value, or the one it inherited, is seen; a set on an unrelated thread
        // is not.
        ITestConnectionResultDefinition testConnectionResultDefinition = THREAD_LOCAL_TEST_CONNECTION_RESULT_DEFINITION.get();
        if (testConnectionResultDefinition == null) {
            throw new DefinitionNotFoundException("No Test Connection Result Definition is set; unable to create test result of type '" + resultType + "'.");
        }
        return testConnectionResultDefinition.getTestResultDefinition(resultType);
    }
}
