package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoIndenter;
import com.garterel.exuno.common.Nullable;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoTestResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The TestResultDefinition is an internal definition of a specific type of test result.<br/>
 * It creates {@link ExUnoTestResult}s carrying its type and type label, and holds key-value metadata.
 **/
public class TestResultDefinition implements ITestResultDefinition {
    /**
     * Underlying test result type for correlating results to definition
     **/
    private String type;

    /**
     * A label for logging
     **/
    private String typeLabel;

    /**
     * Key-Value pairs of Metadata
     **/
    private LinkedHashMap<String, String> metadata;

    /**
     * Constructor for a TestResultDefinition.<br/>
     * <br/>
     * The String output of this definition begins with the typeLabel.
     *
     * @param type      A {@link String} representing the type of the new TestResult
     * @param typeLabel A {@link String} label for the type
     */
    public TestResultDefinition(String type, String typeLabel) {
        this.type = type;
        this.typeLabel = typeLabel;
        this.metadata = new LinkedHashMap<>();
    }

    /**
     * Adds metadata to a TestResult.
     *
     * @param key   A key for the metadata which should be identical when querying it.
     * @param value A string value for the metadata
     * @return The updated {@link TestResultDefinition}
     */
    public TestResultDefinition withMetadata(String key, String value) {
        // A repeated key overwrites its earlier value, and the first insertion order is kept
        // because the map is a LinkedHashMap.
        this.metadata.put(key, value);
        return this;
    }

    /**
     * Merges every entry of the map into the metadata; a null map is ignored, and keys already
     * present take the new value.
     */
    public TestResultDefinition withMetadata(Map<String, String> map) {
        if (map != null) {
            metadata.putAll(map);
        }
        return this;
    }

    @Override
    public ExUnoTestResult toTestResult(boolean passed) {
        return new ExUnoTestResult(getType(), getTypeLabel(), passed);
    }

    @Override
    public ExUnoTestResult toTestResult(boolean passed, String message) {
        return new ExUnoTestResult(getType(), getTypeLabel(), passed, message);
    }

    @Override
    public ExUnoTestResult toTestResult(Throwable cause) {
        return new ExUnoTestResult(getType(), getTypeLabel(), cause);
    }

    @Override
    public ExUnoTestResult toTestResult(String message, Throwable cause) {
        return new ExUnoTestResult(getType(), getTypeLabel(), message, cause);
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getTypeLabel() {
        return this.typeLabel;
    }

    /**
     * Gets metadata for a key.
     *
     * @param key The key to lookup in the metadata.
     * @return The String value at that key.
     */
    @Nullable
    public String getMetadata(String key) {
        return this.metadata.get(key);
    }

    public Map<String, String> getMetadataMap() {
        // Returns the live map, so changes made by a caller change this definition's metadata.
        return this.metadata;
    }

    /**
     * A key mapped to a null value reports false here, the same as a key that is absent.
     */
    public boolean hasMetadata(String key) {
        return this.metadata.get(key) != null;
    }

    @Override
    public String toString() {
        return this.toString(0);
    }

    @Override
    public String toString(int spaces) {
        ExUnoLogger.trace("Stringifying TestResult");
        String indent = ExUnoIndenter.getIndent(spaces);
        // The output starts with the type label and puts the type on an indented second line; a
        // zero-space indent gives "label\n  Type:      type".
        StringBuilder testResultString = new StringBuilder(indent).append(typeLabel);
        testResultString.append("\n").append(indent).append("  Type:      ").append(type);
        return testResultString.toString();
    }

}
